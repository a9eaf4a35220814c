/*
 * Stand-in for the image loader's disk cache strategies; the stand-in keeps a memory cache only.
 */
package engine;

public enum DiskCacheStrategy {
    ALL, NONE
}
