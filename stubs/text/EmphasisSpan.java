/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package text;

public class EmphasisSpan {
    public static Object KEY_MARK_FILL;
    public static Object KEY_MARK_SHAPE;
    public static Object KEY_POSITION;
    public Object markFill;
    public Object markShape;
    public Object position;
}
