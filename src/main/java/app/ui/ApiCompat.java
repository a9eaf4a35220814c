/*
 * Static wrappers, each holding a single Android platform call.
 */
package app.ui;

import android.media.RouteDiscoveryPreference;
import android.os.IBinder;
import android.view.WindowInsetsController;

import collect.FixedList;

public abstract class ApiCompat {

    public static RouteDiscoveryPreference.Builder createDiscoveryPreference(FixedList selector) {
        // false asks for passive route discovery rather than an active scan.
        return new RouteDiscoveryPreference.Builder(selector, false);
    }

    public static void queryIpcSizeLimit() {
        // The suggested IPC size limit is read and the value is discarded.
        IBinder.getSuggestedMaxIpcSizeBytes();
    }

    public static void setBarsBehavior(WindowInsetsController controller) {
        // Hidden system bars reappear briefly when the user swipes from a screen edge.
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void noOp() {
    }
}
