/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package drm;

public class DrmInitData {
    public void put(DrmInitData other) {
    }
}
