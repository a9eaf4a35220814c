/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package playback;
import allocation.BufferAllocator;
import java.util.HashMap;


public class BufferLoadControl {
    public BufferLoadControl(BufferAllocator allocator, int minBufferAudioMs, int minBufferVideoMs, int maxBufferAudioMs,
            int maxBufferVideoMs, int bufferForPlaybackMs, int bufferForPlaybackLiveMs, int bufferForPlaybackAfterRebufferMs,
            int bufferForPlaybackAfterRebufferLiveMs, int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds,
            HashMap targetBufferBytesByPlayer) {
    }
    public BufferLoadControl() {
    }
    public static void assertAtLeast(int value, int minimum, String name, String minimumName) {
    }
}
