/*
 * Handles the two choices of a dialog on the main activity: item 0 starts a manual update check,
 * and item 1 deletes the playback diagnostics logs and confirms with a toast.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import tv.lansator.app.MainActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DialogActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Item 0 flags the check as manual and clears any deferral saved under "defer_until". The
        // toast appears even when no new check starts.
        if (which == 0) {
            UpdateChecker updateChecker = activity.updateChecker;
            if (updateChecker != null) {
                updateChecker.manualCheck = true;
                updateChecker.prefs.edit().remove("defer_until").apply();
                Toast.makeText(updateChecker.activity, "Checking for updates…", Toast.LENGTH_SHORT).show();
                // The checking flag allows only one check at a time, and no task is queued once
                // the checker is disposed.
                if (!updateChecker.checking && !updateChecker.disposed) {
                    updateChecker.checking = true;
                    updateChecker.executor.execute(new UpdateCheckTask(updateChecker, 1));
                }
            }
        }
        if (which == 1) {
            // Deletes the current and the previous diagnostics log.
            synchronized (PlaybackUtils.class) {
                File logFile = PlaybackUtils.logFile;
                if (logFile != null) {
                    logFile.delete();
                    new File(PlaybackUtils.logFile.getParentFile(), "playback-diagnostics.previous.log").delete();
                }
            }
            // The confirmation shows even when no log file was set, since only the deletion
            // depends on logFile.
            Toast.makeText(activity, "Diagnostic logs cleared", Toast.LENGTH_SHORT).show();
        }
    }
}
