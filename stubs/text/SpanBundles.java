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
    public static android.os.Bundle bundleSpan(android.text.Spanned a0, text.AnnotationSpan a1, int a2, android.os.Bundle a3) {
        return null;
    }
    public static android.os.Bundle bundleSpan(android.text.Spanned a0, text.EmphasisSpan a1, int a2, android.os.Bundle a3) {
        return null;
    }
    public static android.os.Bundle bundleSpan(android.text.Spanned a0, text.SpeakerSpan a1, int a2, android.os.Bundle a3) {
        return null;
    }
    public static android.os.Bundle bundleSpan(android.text.Spanned a0, text.UprightTextSpan a1, int a2, android.os.Bundle a3) {
        return null;
    }
}
