/*
 * Handles the update dialog's negative button. For a forced update it finishes the activity;
 * otherwise it sets defer_until 24 hours ahead to pause automatic prompts. In both cases it clears
 * the checker's dialog reference so a later applyUpdatePolicy can show a new dialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final UpdateChecker checker;
    public final boolean exitApp;

    public UpdateDialogClickListener(UpdateChecker checker, boolean exitApp) {
        this.exitApp = exitApp;
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        if (exitApp) checker.activity.finish();
        else checker.prefs.edit().putLong("defer_until", System.currentTimeMillis() + 24L * 60 * 60 * 1000).apply();
        checker.dialog = null;
    }
}
