/*
 * Main-thread end of one installation report. Success saves the reported version, so later
 * starts skip the report; a failure schedules stateCallback again, waiting longer each time, for
 * at most five retries.
 */
package app.dispatch;

import app.ui.InstallationReporter;

public final class ResultTask implements Runnable {
    public final InstallationReporter reporter;
    public final boolean success;
    public final int code;

    public ResultTask(InstallationReporter reporter, boolean success, int code) {
        this.reporter = reporter;
        this.success = success;
        this.code = code;
    }

    @Override
    public void run() {
        InstallationReporter r = reporter;
        r.reportInFlight = false;
        r.reportCall = null;
        if (r.destroyed) return;
        if (success) {
            r.retryCount = 0;
            r.prefs.edit().putInt("reportedVersion", 10).apply();
        } else if (r.reportingEnabled && r.retryCount < 5) {
            r.retryCount++;
            r.mainHandler.postDelayed(r.stateCallback, 30000L * r.retryCount);
        }
    }
}
