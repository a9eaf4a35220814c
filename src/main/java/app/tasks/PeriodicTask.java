/*
 * Repeating work posted on the main thread, chosen by kind: 7 refreshes the fullscreen controls'
 * progress, 8 reloads the catalog on the activity's refresh period, and 9 starts an update check.
 */
package app.tasks;

import app.ui.PlaybackControls;
import app.ui.UpdateCheckTask;
import app.ui.UpdateChecker;
import tv.lansator.app.MainActivity;

public final class PeriodicTask implements Runnable {
    public final int kind;
    public final Object target;

    public PeriodicTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                PlaybackControls controls = (PlaybackControls) target;
                PlaybackControls.refreshUi(controls);
                // The progress keeps ticking once a second while the bar is shown.
                if (controls.active && !controls.hidden && controls.getVisibility() == 0) {
                    controls.handler.postDelayed(this, 1000L);
                }
                break;
            }
            case 8: {
                MainActivity activity = (MainActivity) target;
                activity.loadCatalog();
                activity.mainHandler.postDelayed(this, 300000L);
                break;
            }
            case 9: {
                UpdateChecker checker = (UpdateChecker) target;
                if (checker.disposed) return;
                if (!checker.checking) {
                    checker.checking = true;
                    checker.executor.execute(new UpdateCheckTask(checker, 1));
                }
                checker.mainHandler.postDelayed(this, 21600000L);
                break;
            }
            default:
                break;
        }
    }
}
