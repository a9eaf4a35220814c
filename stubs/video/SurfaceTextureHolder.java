/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package video;
import android.graphics.SurfaceTexture;
import android.view.Surface;


public class SurfaceTextureHolder {
    public Object listeners;
    public Surface surface;
    public SurfaceTexture texture;
}
