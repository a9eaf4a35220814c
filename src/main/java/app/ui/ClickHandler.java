/*
 * One click listener class serves several activity buttons, chosen by an action code. Codes 0 and
 * 1 show the about dialog, 2 toggles the favorites filter, 3 reloads the catalog and replays the
 * current channel, 4 enters fullscreen, 5 and 6 run the given Runnable, 7 downloads or installs
 * the offered update, and any other code shows the overlay controls.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import app.dispatch.DispatchRunnable;

import tv.lansator.app.MainActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final Object target;

    public ClickHandler(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
        this.target = activity;
    }

    public ClickHandler(int action, Object target) {
        this.action = action;
        this.activity = null;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0, 1: activity.showAboutDialog();
                break;
            case 2: activity.favoritesOnly = !activity.favoritesOnly;
                // The label names the mode that the next click switches to.
                activity.favoritesButton.setText(activity.favoritesOnly ? "Show all" : "Favorites");
                activity.updateChannelList();
                break;
            case 3: activity.loadCatalog();
                // The channel is replayed only if one was playing; a new ChannelItem is built from
                // the stored id and name.
                if (!activity.playingId.isEmpty()) {
                    activity.playChannel(new ChannelItem(activity.playingId, activity.playingName), true);
                }
                break;
            case 4: activity.enterFullscreen();
                break;
            case 5, 6: ((Runnable) target).run();
                break;
            // A downloaded APK is installed; otherwise one download starts with both buttons off.
            case 7: UpdateChecker checker = (UpdateChecker) target;
                if (checker.apkFile != null) {
                    checker.installDownloadedApk();
                } else if (!checker.downloading && checker.policy != null) {
                    checker.downloading = true;
                    checker.dialog.setMessage("Downloading update…");
                    checker.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    checker.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
                    checker.executor.execute(new DispatchRunnable(checker, checker.policy, 15));
                }
                break;
            // The overlay controls are skipped while the activity is busy or before they exist.
            default: if (activity.overlayControls != null && !activity.isBusy) {
                    activity.overlayControls.show();
                }
        }
    }
}
