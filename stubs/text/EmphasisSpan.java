/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package text;

public class EmphasisSpan {
    public static String KEY_MARK_FILL;
    public static String KEY_MARK_SHAPE;
    public static String KEY_POSITION;
    public int markFill;
    public int markShape;
    public int position;
    public EmphasisSpan(int markShape, int markFill, int position) {
    }
}
