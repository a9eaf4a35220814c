/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package text;
import android.os.Bundle;


public class SpanBundles {
    public static int KEY_END;
    public static int KEY_FLAGS;
    public static Bundle KEY_PARAMS;
    public static java.lang.String KEY_START;
    public static Object KEY_TYPE;
    public static <R> R bundleSpan(android.text.Spanned a0, text.AnnotationSpan a1, int a2, android.os.Bundle a3) {
        return null;
    }
    public static <R> R bundleSpan(android.text.Spanned a0, text.EmphasisSpan a1, int a2, android.os.Bundle a3) {
        return null;
    }
    public static <R> R bundleSpan(android.text.Spanned a0, text.SpeakerSpan a1, int a2, android.os.Bundle a3) {
        return null;
    }
    public static <R> R bundleSpan(android.text.Spanned a0, text.UprightTextSpan a1, int a2) {
        return null;
    }
}
