/*
 * Runnable that performs one MainActivity action chosen by an integer code. Most codes adjust
 * playback or channel-panel state through the activity. Code 6 instead blocks on a catalog
 * download, caches the raw JSON in preferences and returns the parsed list or the error through
 * runOnUiThread as DispatchRunnable codes 13 and 14.
 */
package app.ui;

import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.dispatch.DispatchRunnable;

import call.CancellableTask;
import http.HttpResponse;
import http.ResponseBody;
import requests.HttpRequestBuilder;

import tv.lansator.app.MainActivity;

public final class ActivityActionRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    public ActivityActionRunnable(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                activity.loadCatalog();
                break;
            case 1:
                MainActivity.finishSplash(activity);
                break;
            case 2: if (activity.player != null && activity.player.isPlaying()) {
                    // The reconnect backoff counter is reset only when the player is confirmed to
                    // be playing at the moment this runs.
                    activity.backoff.attempts = 0;
                }
                break;
            // The scheduled flag is cleared first, so it is false even when the replay conditions
            // below fail.
            case 3: activity.reconnectScheduled = false;
                if (activity.isResumed && activity.playRequested && !activity.isBusy && !activity.playingId.isEmpty()) {
                    // Passes false as playChannel's second argument, whereas the click listeners
                    // pass true.
                    activity.playChannel(new ChannelItem(activity.playingId, activity.playingName), false);
                }
                break;
            // Reconnects only while the player reports playback state 2 and the activity is
            // resumed and still wants playback.
            case 4: if (activity.isResumed && activity.playRequested && activity.player.getPlaybackState() == 2) {
                    activity.scheduleReconnect();
                }
                break;
            case 5: if (activity.isResumed && activity.playRequested && !activity.playingId.isEmpty()) {
                    activity.playChannel(new ChannelItem(activity.playingId, activity.playingName), false);
                }
                break;
            case 6: MainActivity main = activity;
                try {
                    HttpRequestBuilder builder = new HttpRequestBuilder();
                    builder.url("https://streamhub.example/api/catalog/channels");
                    builder.header("Cache-Control", "no-cache");
                    CancellableTask task = new CancellableTask(main.client, builder.build());
                    // The task is stored on the activity before it runs, so other code holding
                    // retryTask can reach the in-flight call.
                    main.retryTask = task;
                    task.timeout.set(20L, TimeUnit.SECONDS);
                    // If the activity is already destroyed, the call is cancelled without being
                    // executed.
                    if (main.isDestroyed()) {
                        task.cancel();
                        return;
                    }
                    HttpResponse response = task.execute();
                    String json;
                    try {
                        // A 403 becomes ChannelLoadException, so it reaches the error path as a
                        // distinct exception type.
                        if (response.code == 403) {
                            throw new ChannelLoadException();
                        }
                        ResponseBody body = response.body;
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("Channel list unavailable");
                        }
                        try (InputStream stream = body.source().inputStream()) {
                            try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                                byte[] buffer = new byte[4096];
                                int read;
                                // Reads in 4096-byte chunks, and the size check follows each
                                // write, so reading stops at most one chunk past the limit.
                                while ((read = stream.read(buffer)) != -1) {
                                    out.write(buffer, 0, read);
                                    // Refuse catalogs above roughly 2 MB
                                    if (out.size() > 2000000) {
                                        throw new IOException("Channel list too large");
                                    }
                                }
                                // The body is decoded as UTF-8 only after it has passed the size
                                // limit.
                                json = out.toString("UTF-8");
                            }
                        }
                    } catch (Throwable e) {
                        // Closes the response on any failure and keeps a failure from close as
                        // suppressed, as try-with-resources would.
                        try {
                            response.close();
                        } catch (Throwable suppressed) {
                            e.addSuppressed(suppressed);
                        }
                        throw e;
                    }
                    response.close();
                    // Parsing comes before caching, so if parseChannels throws, the catch below
                    // posts the error and catalog_cache is not written.
                    ArrayList parsed = main.parseChannels(json);
                    main.prefs.edit().putString("catalog_cache", json).apply();
                    main.runOnUiThread(new DispatchRunnable(main, parsed, 13));
                    return;
                } catch (Exception e) {
                    // Any exception, including the 403 and size errors, is sent to the UI thread
                    // as code 14.
                    main.runOnUiThread(new DispatchRunnable(main, e, 14));
                    return;
                }
            // Fullscreen toggle: an open panel closes; otherwise the overlay controls are shown
            // when they exist, and the panel opens only when they don't.
            case 7: if (activity.isFullscreen && !activity.isBusy && activity.channelPanel != null) {
                    if (activity.panelOpen) {
                        activity.hideChannelPanel();
                        return;
                    } else if (activity.overlayControls != null) {
                        activity.overlayControls.show();
                        return;
                    } else {
                        activity.showChannelPanel();
                        return;
                    }
                }
                break;
            case 8:
                activity.switchChannel(-1);
                break;
            case 9:
                activity.switchChannel(1);
                break;
            case 10:
                activity.exitFullscreen();
                break;
            case 11:
                activity.showChannelPanel();
                break;
            // Any code not listed closes the channel panel and resets the toggle's accessibility
            // label.
            default: activity.panelOpen = false;
                if (activity.channelPanel != null) {
                    activity.channelPanel.setVisibility(View.GONE);
                }
                if (activity.toggleButton != null) {
                    activity.toggleButton.setContentDescription("Show all channels");
                }
        }
    }
}
