/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package codec;
import android.media.MediaCodecInfo;


public class DecoderInfo {
    public MediaCodecInfo.CodecCapabilities codecInfo;
}
