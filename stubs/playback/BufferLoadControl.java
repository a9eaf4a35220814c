/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package playback;
import allocation.BufferAllocator;
import java.util.HashMap;


public class BufferLoadControl {
    public BufferLoadControl(allocation.BufferAllocator a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, boolean a10, java.util.HashMap a11) {
    }
    public BufferLoadControl() {
    }
    public static void assertAtLeast(int a0, int a1, java.lang.String a2, java.lang.String a3) {
    }
}
