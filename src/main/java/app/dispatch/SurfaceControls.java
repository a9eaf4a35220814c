/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public class SurfaceControls {
    public static void applyOnDraw(AttachedSurfaceControl surfaceControl, SurfaceControl.Transaction transaction) {
    }
}
