/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package util;
import dispatch.DeferredAction;


public class HandlerProxy {
    public Object handler;
    public void post(dispatch.DeferredAction a0) {
    }
    public static <R> R obtainHolder() {
        return null;
    }
}
