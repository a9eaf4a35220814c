/*
 * When the user cancels the update dialog, stores defer_until 86,400,000 ms (24 hours) ahead and
 * clears the checker's dialog reference, just as the "Later" button does.
 */
package app.ui;

import android.content.DialogInterface;

public final class UpdateDialogCancelListener implements DialogInterface.OnCancelListener {
    public final UpdateChecker c;

    public UpdateDialogCancelListener(UpdateChecker c) {
        this.c = c;
    }

    @Override
    public void onCancel(DialogInterface d) {
        c.prefs.edit().putLong("defer_until", System.currentTimeMillis() + 24L * 60 * 60 * 1000).apply();
        c.dialog = null;
    }
}
