/*
 * Stand-in for the image loader's GIF option keys; the stand-in decodes the first frame only.
 */
package gif;

public final class GifOptions {
    public static final String DISABLE_ANIMATION = "DisableAnimation";
}
