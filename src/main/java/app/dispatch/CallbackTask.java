/*
 * okhttp callback of the installation report: the outcome is handed to the reporter's main
 * handler as a ResultTask, so the reporter's state only changes on the main thread.
 */
package app.dispatch;

import java.io.IOException;

import app.ui.InstallationReporter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CallbackTask implements Callback {
    public final int kind;
    public final InstallationReporter reporter;

    public CallbackTask(int kind, InstallationReporter reporter) {
        this.kind = kind;
        this.reporter = reporter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        reporter.mainHandler.post(new ResultTask(reporter, false, 0));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (Response r = response) {
            reporter.mainHandler.post(new ResultTask(reporter, r.isSuccessful(), r.code()));
        }
    }
}
