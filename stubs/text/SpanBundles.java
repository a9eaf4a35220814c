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
    public static Bundle bundleSpan(android.text.Spanned spanned, AnnotationSpan span, int kind, Bundle extras) {
        return null;
    }
    public static Bundle bundleSpan(android.text.Spanned spanned, EmphasisSpan span, int kind, Bundle extras) {
        return null;
    }
    public static Bundle bundleSpan(android.text.Spanned spanned, SpeakerSpan span, int kind, Bundle extras) {
        return null;
    }
    public static Bundle bundleSpan(android.text.Spanned spanned, UprightTextSpan span, int kind, Bundle extras) {
        return null;
    }
}
