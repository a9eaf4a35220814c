/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package text;
import android.graphics.Bitmap;


public class Caption {
    public static byte[] KEY_BITMAP_BYTES;
    public static String KEY_BITMAP_HEIGHT;
    public static Object KEY_BITMAP_PARCELABLE;
    public static String KEY_LINE;
    public static String KEY_LINE_ANCHOR;
    public static String KEY_LINE_TYPE;
    public static Object KEY_MULTI_ROW_ALIGNMENT;
    public static String KEY_POSITION;
    public static String KEY_POSITION_ANCHOR;
    public static String KEY_SHEAR_DEGREES;
    public static String KEY_SIZE;
    public static Object KEY_SPANS;
    public static CharSequence KEY_TEXT;
    public static Object KEY_TEXT_ALIGNMENT;
    public static String KEY_TEXT_SIZE;
    public static String KEY_TEXT_SIZE_TYPE;
    public static String KEY_VERTICAL_TYPE;
    public static String KEY_WINDOW_COLOR;
    public static boolean KEY_WINDOW_COLOR_SET;
    public static String KEY_Z_INDEX;
    public Bitmap bitmap;
    public Object bitmapHeight;
    public Object line;
    public Object lineAnchor;
    public Object lineType;
    public Object multiRowAlignment;
    public Object position;
    public Object positionAnchor;
    public Object shearDegrees;
    public Object size;
    public CharSequence text;
    public Object textAlignment;
    public Object textSize;
    public Object textSizeType;
    public Object verticalType;
    public Object windowColor;
    public Object windowColorSet;
    public Object zIndex;
    public Caption(java.lang.CharSequence a0, android.text.Layout.Alignment a1, android.text.Layout.Alignment a2, android.graphics.Bitmap a3, float a4, int a5, int a6, float a7, int a8, int a9, float a10, float a11, float a12, boolean a13, int a14, int a15, float a16, int a17) {
    }
    public Caption() {
    }
}
