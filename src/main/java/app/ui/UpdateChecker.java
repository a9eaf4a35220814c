/*
 * Holds the update state that UpdateCheckTask and the dialog listeners read and write: the
 * accepted manifest (policy), the open dialog, the downloaded APK and progress flags. The
 * constructor reads the installed version code and restores a cached policy from the "updates"
 * preferences. applyUpdatePolicy compares that version with the policy. Below the minimum it stops
 * playback and forces the dialog; when a newer version exists it shows the dialog subject to the
 * 24-hour deferral; otherwise it closes any dialog. installDownloadedApk passes the APK to the
 * system installer, first sending the user to the install-permission settings when needed.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.tasks.PeriodicTask;
import okhttp3.OkHttpClient;
import tv.lansator.app.MainActivity;

public final class UpdateChecker {
    public final MainActivity activity;
    public final MainActivityRef host;
    /**
     * Results from background work are posted through this handler so that UI and state changes
     * happen on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final SharedPreferences prefs;
    /**
     * Connect and read timeouts are 10 and 20 seconds, so a stalled server ends in the failure
     * path instead of hanging.
     */
    public final OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(new UserAgentInterceptor(1))
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .build();
    public final int currentVersionCode;
    /**
     * The dialog listeners set this to null when the dialog closes; applyUpdatePolicy uses it to
     * avoid stacking dialogs.
     */
    public AlertDialog dialog;
    public File apkFile;
    public UpdateManifest policy;
    public boolean checking;
    public boolean downloading;
    public final PeriodicTask callback = new PeriodicTask(9, this);
    public boolean awaitingInstallPermission;
    public boolean manualCheck;
    public boolean showDialogs;
    public boolean disposed;

    public UpdateChecker(MainActivity a, MainActivityRef h) {
        activity = a;
        host = h;
        prefs = a.getSharedPreferences("updates", Context.MODE_PRIVATE);
        try {
            // Without its own version code the checker cannot compare versions, so construction
            // fails outright.
            currentVersionCode = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        try {
            // When no valid cached policy exists, the exception is swallowed and policy stays
            // null, which means no forced block until a fetch succeeds.
            policy = new UpdateManifest(prefs.getString("policy", ""));
        } catch (Exception ignored) {
        }
    }

    public void applyUpdatePolicy() {
        if (disposed) return;
        // Forced when the installed version is below the minimum, for example current 5 against
        // minimum 7.
        boolean forced = policy != null && currentVersionCode < policy.minSupportedVersionCode;
        MainActivity a = host.activity;
        // isBusy tracks forced on every call, so it is cleared again once the app meets the
        // minimum.
        a.isBusy = forced;
        if (forced) {
            a.playRequested = false;
            a.cancelReconnect();
            a.loadGeneration++;
            if (a.stallTask != null) a.stallTask.cancel();
            a.player.stop();
            if (a.isFullscreen) a.exitFullscreen();
        }
        if (policy != null && policy.versionCode > currentVersionCode) {
            // Shows a dialog only when dialogs are enabled and none is visible, and only if the
            // update is forced, the user asked, or the deferral has expired. A missing defer_until
            // reads as 0, which never blocks.
            if (showDialogs && (dialog == null || !dialog.isShowing()) && (forced || manualCheck || System.currentTimeMillis() >= prefs.getLong("defer_until", 0))) {
                manualCheck = false;
                dialog = new AlertDialog.Builder(activity)
                        .setTitle(forced ? "Update required" : "Update available")
                        .setMessage("Version " + policy.versionName + " is available. Android will ask you to confirm installation.")
                        .setCancelable(!forced)
                        .setPositiveButton("Update now", null)
                        .setNegativeButton(forced ? "Exit" : "Later", new UpdateDialogClickListener(this, forced))
                        .create();
                dialog.setOnCancelListener(new UpdateDialogCancelListener(this));
                dialog.setOnShowListener(new UpdateDialogShowListener(this));
                dialog.show();
            }
        } else {
            // With no newer version, any leftover dialog is dismissed so it cannot offer an
            // outdated update.
            if (dialog != null) { dialog.dismiss(); dialog = null; }
            if (manualCheck) {
                manualCheck = false;
                Toast.makeText(activity, "App is up to date", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void installDownloadedApk() {
        if (apkFile == null || disposed) return;
        try {
            // Without install permission, the user is sent to this app's unknown-sources settings,
            // and the flag records that this happened.
            if (!activity.getPackageManager().canRequestPackageInstalls()) {
                awaitingInstallPermission = true;
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + activity.getPackageName())));
                return;
            }
            // The authority is the package name plus ".updates" and must match a FileProvider
            // entry, or this call throws and the catch below runs.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".updates", apkFile);
            activity.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (Exception e) {
            // Any failure, including no app able to install, clears the permission flag and shows
            // the download link instead.
            awaitingInstallPermission = false;
            Toast.makeText(activity, "Installer unavailable. Download the update at novaview.example/app/", Toast.LENGTH_LONG).show();
        }
    }

}
