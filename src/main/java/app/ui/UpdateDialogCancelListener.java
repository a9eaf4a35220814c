/*
 * When the user cancels the update dialog, stores defer_until 86,400,000 ms (24 hours) ahead and
 * clears the checker's dialog reference, just as the "Later" button does.
 */
package app.ui;

import android.content.DialogInterface;

public final class UpdateDialogCancelListener implements DialogInterface.OnCancelListener {
    public final UpdateChecker checker;

    public UpdateDialogCancelListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        checker.prefs.edit().putLong("defer_until", System.currentTimeMillis() + 24L * 60 * 60 * 1000).apply();
        checker.dialog = null;
    }
}
