/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package collect;

public class BuiltList {
    public <R> R get(int index) {
        return null;
    }
    public boolean isEmpty() {
        return false;
    }
}
