/*
 * A Runnable that performs one of three UpdateChecker steps, chosen by the action code. Code 1
 * fetches and parses the version manifest on the calling thread with a blocking call. It then
 * posts the next step to the checker's main-looper handler: on success a DeferredTask that carries
 * the manifest and its raw text, and on any failure a task with code 2. Code 0 restores the update
 * dialog after a failed download, and any other code handles a failed check. Both of those first
 * check disposed, so they do nothing once the checker is torn down.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

import java.io.IOException;

import app.dispatch.DeferredTask;
import okhttp3.Request;
import okhttp3.Response;

public final class UpdateCheckTask implements Runnable {
    public final int action;
    public final UpdateChecker checker;

    public UpdateCheckTask(UpdateChecker checker, int action) {
        this.action = action;
        this.checker = checker;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                if (!checker.disposed) {
                    // Clearing the flag here, before the dialog check, lets a new download start
                    // even if no dialog is open.
                    checker.downloading = false;
                    AlertDialog dialog = checker.dialog;
                    if (dialog != null) {
                        dialog.setMessage("Could not download or verify the update. Check your internet and try again.");
                        checker.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                        checker.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
                        // Keeps a forced update undismissable. With current version 5 and minimum
                        // 7, the dialog stays non-cancelable.
                        checker.dialog.setCancelable(checker.currentVersionCode >= checker.policy.minSupportedVersionCode);
                    }
                }
                break;
            case 1:
                Handler handler = checker.mainHandler;
                try {
                    Request request = new Request.Builder()
                            .url("https://novaview.example/app/version.json")
                            .header("Cache-Control", "no-cache")
                            .build();
                    try (Response response = checker.httpClient.newCall(request).execute()) {
                        // A non-2xx status or a missing body is turned into an exception, so it
                        // takes the same failure path as a network error.
                        if (!response.isSuccessful() || response.body() == null) throw new IOException("Update service unavailable");
                        String text = response.body().string();
                        // The UpdateManifest constructor throws on bad JSON or metadata, so an
                        // invalid manifest also ends in the catch below.
                        final UpdateManifest manifest = new UpdateManifest(text);

                        handler.post(new DeferredTask(checker, manifest, text, 3));
                    }
                } catch (Exception e) {
                    // Action code 2 has no case of its own, so it reaches the default branch on
                    // the main thread.
                    handler.post(new UpdateCheckTask(checker, 2));
                }
                break;
            default:
                if (!checker.disposed) {
                    checker.checking = false;
                    // Applies the previously held policy again, so a forced-update block stays in
                    // place when the check fails.
                    checker.applyUpdatePolicy();
                    // The failure toast appears only for a check the user started, and the flag is
                    // cleared so it shows once.
                    if (checker.manualCheck) {
                        checker.manualCheck = false;
                        Toast.makeText(checker.activity, "Update check unavailable. Try again.", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
