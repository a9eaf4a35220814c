/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package callbacks;

public class SimpleRunnable implements Runnable {
    public SimpleRunnable(int a0) {
    }
    public SimpleRunnable() {
    }
    public void run() {
    }
}
