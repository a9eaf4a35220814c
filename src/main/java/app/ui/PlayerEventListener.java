/*
 * Turns player callbacks into changes on the main activity: the play flag, the status text,
 * keep-screen-on, and the hide, timeout and reconnect tasks posted on mainHandler. Buffering arms
 * a 30-second timeout that every later state change removes first. The first ready state after a
 * start logs startup latency. Errors either show a message or schedule a reconnect.
 */
package app.ui;

import android.os.Handler;
import android.os.SystemClock;

import playback.PlayerEngine;
import app.player.PlayerError;
import app.player.PlayerListener;

import tv.lansator.app.MainActivity;

/**
 * Forwards player callbacks to the host activity.
 */
public final class PlayerEventListener implements PlayerListener {
    public final MainActivity activity;

    public PlayerEventListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
        // Only reason 1, while the activity is resumed and not busy, updates playRequested. Any
        // other reason leaves it as it is.
        if (activity.isResumed && !activity.isBusy && reason == 1) {
            activity.playRequested = playWhenReady;
            if (playWhenReady) {
                PlayerEngine player = activity.player;
                player.verifyApplicationThread();
                // If verifyApplicationThread leaves an error on the player state, a reconnect is
                // scheduled.
                if (player.playbackInfo.playbackError != null) {
                    activity.scheduleReconnect();
                    return;
                }
                return;
            }
            // Pausing drops any pending reconnect and buffering timeout.
            activity.cancelReconnect();
            activity.mainHandler.removeCallbacks(activity.timeoutTask);
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        activity.playerView.setKeepScreenOn(isPlaying);
        Handler handler = activity.mainHandler;
        // The hide task is removed on every change and re-posted only while playing. It therefore
        // fires 30 s after playback starts and never while paused.
        handler.removeCallbacks(activity.hideTask);
        if (isPlaying) {
            activity.cancelReconnect();
            handler.postDelayed(activity.hideTask, 30000);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        Handler handler = activity.mainHandler;
        // Removing the timeout first keeps at most one pending and cancels it as soon as buffering
        // ends.
        handler.removeCallbacks(activity.timeoutTask);
        if (state == 3) {
            activity.statusText.setText("Now playing: " + activity.playingName);
            // playStartTime is reset to 0 after logging, so each start logs startup_ms once. For
            // example, a start at 10 000 ms and a ready state at 11 200 ms log 1200.
            if (activity.playStartTime > 0) {
                PlaybackUtils.log(SystemClock.elapsedRealtime() - activity.playStartTime, "startup_ms");
                activity.playStartTime = 0L;
                return;
            }
            return;
        }
        if (state != 2) {
            // State 4 reconnects only if playback is still requested. Other states do nothing
            // beyond removing the timeout.
            if (state == 4 && activity.playRequested) {
                activity.scheduleReconnect();
                return;
            }
            return;
        }
        PlaybackUtils.log(0L, "buffering");
        activity.statusText.setText("Buffering " + activity.playingName + "…");
        if (activity.isResumed && activity.playRequested) {
            handler.postDelayed(activity.timeoutTask, 30000);
        }
    }

    @Override
    public final void onPlayerError(PlayerError playerError) {
        PlaybackUtils.log(playerError.errorCode, "player_error");
        int errorCode = playerError.errorCode;
        // Codes from 4000 to 5999 show a message and do not retry. For example, 4003 shows the
        // message, while 2001 schedules a reconnect.
        if (errorCode >= 4000 && errorCode < 6000) {
            activity.statusText.setText("This stream format could not be played. Try another channel or tap Refresh.");
        } else {
            activity.scheduleReconnect();
        }
    }
}
