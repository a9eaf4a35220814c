/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package text;
import android.os.Bundle;


public class SpanBundles {
    public static String KEY_END;
    public static String KEY_FLAGS;
    public static String KEY_PARAMS;
    public static String KEY_START;
    public static String KEY_TYPE;
    public static android.os.Bundle bundleSpan(android.text.Spanned spanned, text.AnnotationSpan span, int kind, android.os.Bundle extras) {
        return null;
    }
    public static android.os.Bundle bundleSpan(android.text.Spanned spanned, text.EmphasisSpan span, int kind, android.os.Bundle extras) {
        return null;
    }
    public static android.os.Bundle bundleSpan(android.text.Spanned spanned, text.SpeakerSpan span, int kind, android.os.Bundle extras) {
        return null;
    }
    public static android.os.Bundle bundleSpan(android.text.Spanned spanned, text.UprightTextSpan span, int kind, android.os.Bundle extras) {
        return null;
    }
}
