/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package codec;
import media.FormatHolder;


public class CodecSelector {
    public static <R> R getDecoderInfos(Object selector, FormatHolder format, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) {
        return null;
    }
}
