/*
 * Stand-in for the image loader's downsample strategies; the stand-in scales through the
 * transformation alone, so these only name the choice.
 */
package bitmap;

public enum DownsampleStrategy {
    FIT_CENTER, CENTER_INSIDE, CENTER_OUTSIDE
}
