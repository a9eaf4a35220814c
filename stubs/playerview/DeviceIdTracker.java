/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package playerview;
import android.content.Context;
import java.lang.ref.WeakReference;


public class DeviceIdTracker {
    public WeakReference<Context> contextRef;
    public java.util.function.IntConsumer listener;
}
