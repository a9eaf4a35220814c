/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package text;

public class AnnotationSpan {
    public static String KEY_POSITION;
    public static String KEY_TEXT;
    public int position;
    public String text;
    public AnnotationSpan(int position, String text) {
    }
}
