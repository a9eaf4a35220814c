/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package collect;

public class FixedMap {
    public boolean containsKey(boolean key) {
        return false;
    }
    public <R> R get(boolean key) {
        return null;
    }
}
