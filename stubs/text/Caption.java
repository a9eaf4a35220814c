/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package text;
import android.graphics.Bitmap;


/**
 * Holds a caption's text, bitmap and layout values, but its long constructor ignores every
 * argument, so each field keeps its default (null, 0 or false), and every key constant stays null,
 * unlike the library class this stands for, which stores the arguments and gives each key a fixed
 * string.
 */
public class Caption {
    public static String KEY_BITMAP_BYTES;
    public static String KEY_BITMAP_HEIGHT;
    public static String KEY_BITMAP_PARCELABLE;
    public static String KEY_LINE;
    public static String KEY_LINE_ANCHOR;
    public static String KEY_LINE_TYPE;
    public static String KEY_MULTI_ROW_ALIGNMENT;
    public static String KEY_POSITION;
    public static String KEY_POSITION_ANCHOR;
    public static String KEY_SHEAR_DEGREES;
    public static String KEY_SIZE;
    public static String KEY_SPANS;
    public static String KEY_TEXT;
    public static String KEY_TEXT_ALIGNMENT;
    public static String KEY_TEXT_SIZE;
    public static String KEY_TEXT_SIZE_TYPE;
    public static String KEY_VERTICAL_TYPE;
    public static String KEY_WINDOW_COLOR;
    public static String KEY_WINDOW_COLOR_SET;
    public static String KEY_Z_INDEX;
    public Bitmap bitmap;
    public float bitmapHeight;
    public float line;
    public int lineAnchor;
    public int lineType;
    public android.text.Layout.Alignment multiRowAlignment;
    public float position;
    public int positionAnchor;
    public float shearDegrees;
    public float size;
    public CharSequence text;
    public android.text.Layout.Alignment textAlignment;
    public float textSize;
    public int textSizeType;
    public int verticalType;
    public int windowColor;
    public boolean windowColorSet;
    public int zIndex;
    public Caption(CharSequence text, android.text.Layout.Alignment textAlignment, android.text.Layout.Alignment multiRowAlignment, Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType, float shearDegrees, int zIndex) {
    }
    public Caption() {
    }
}
