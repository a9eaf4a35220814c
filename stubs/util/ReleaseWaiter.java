/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package util;

public class ReleaseWaiter {
    public ReleaseWaiter(java.lang.Object a0) {
    }
    public ReleaseWaiter() {
    }
    public <R> R block(java.lang.Object a0) {
        return null;
    }
    public boolean block(long a0) {
        return false;
    }
}
