/*
 * Reports this installation to the server, sending a persistent id and version 10. The constructor
 * reads the id from the "lansator-installation" preferences, creating and saving a random UUID on
 * first run so the id survives restarts. reportInstallation returns early when the reporter is
 * destroyed, reporting is disabled, a report is in flight, or reportedVersion is already 10 or
 * higher. Otherwise it sends the POST asynchronously to a CallbackTask; a failure while building
 * the request posts a ResultTask with false to the main thread.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import tv.lansator.app.MainActivity;

import app.dispatch.TaskRunnable;
import app.dispatch.CallbackTask;
import app.dispatch.ResultTask;

public final class InstallationReporter {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SharedPreferences prefs;
    public final String installationId;
    /**
     * Short timeouts and no automatic retry on connection failure keep each attempt bounded at 15
     * seconds in total.
     */
    public final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(8L, TimeUnit.SECONDS)
            .readTimeout(8L, TimeUnit.SECONDS)
            .callTimeout(15L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build();
    public Call reportCall;
    public int retryCount;
    public boolean reportInFlight;
    public final TaskRunnable stateCallback = new TaskRunnable(9, this);
    public boolean reportingEnabled;
    public boolean destroyed;

    public InstallationReporter(MainActivity a) {
        // Uses the application context, so the preferences do not depend on this activity
        // instance.
        SharedPreferences p = a.getApplicationContext()
                .getSharedPreferences("lansator-installation", Context.MODE_PRIVATE);
        String id = p.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            p.edit().putString("id", id).apply();
        }
        prefs = p;
        installationId = id;
    }

    public void reportInstallation() {
        if (destroyed || !reportingEnabled || reportInFlight ||
                prefs.getInt("reportedVersion", 0) >= 10) return;
        try {
            JSONObject j = new JSONObject()
                    .put("id", installationId)
                    .put("version", 10);
            Request r = new Request.Builder()
                    .url("https://novaview.example/api/app/installation")
                    .header("User-Agent", "NovaView/2.0.4 (Android)")
                    .post(RequestBody.create(j.toString(), MediaType.get("application/json"))).build();
            // Set before enqueue, so a second call made while the request runs returns at the
            // guard above.
            reportInFlight = true;
            reportCall = httpClient.newCall(r);
            reportCall.enqueue(new CallbackTask(27, this));
        } catch (Exception ignored) {
            // Failures are delivered through the main handler, the same thread the other reporter
            // steps use.
            mainHandler.post(new ResultTask(this, false, 2));
        }
    }

}
