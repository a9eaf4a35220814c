/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.loader;

public class ListPool {
    public ListPool(int capacity) {
    }
    public ListPool() {
    }
}
