/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package collect;

public class ArrayFixedList {
    public int count;
    public <R> R get(int a0) {
        return null;
    }
}
