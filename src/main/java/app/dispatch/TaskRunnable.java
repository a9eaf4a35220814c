/*
 * Posted work chosen by kind: 9 retries the installation report, 10 hides the fullscreen
 * controls after their idle delay, and 1 is the audio release notice, which has nothing left to do
 * once the track is released.
 */
package app.dispatch;

import android.view.View;

import app.ui.InstallationReporter;
import app.ui.PlaybackControls;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((InstallationReporter) target).reportInstallation();
                break;
            case 10: {
                PlaybackControls controls = (PlaybackControls) target;
                if (controls.getVisibility() == View.VISIBLE) {
                    // The pulse and progress stop with the bar.
                    controls.setVisibility(View.GONE);
                    controls.handler.removeCallbacks(controls.progressTask);
                    controls.pulseAnimator.cancel();
                    controls.idleRunnable.run();
                }
                break;
            }
            default:
                break;
        }
    }
}
