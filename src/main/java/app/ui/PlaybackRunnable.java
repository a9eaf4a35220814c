/*
 * Runnable that carries one step of channel playback, chosen by an action code. Action 0 fetches a
 * token page, extracts and checks the stream link, then posts action 1 (success) or action 2
 * (failure) to the UI thread. Action 1 replaces the player's playlist with that stream and starts
 * it; action 2 handles the error. Actions 0 to 2 compare index with main.loadGeneration, so work
 * for a superseded play request is dropped. Any other action delivers a listener event to each
 * holder in a set.
 */
package app.ui;

import android.net.Uri;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import call.CancellableTask;
import collect.ArrayFixedList;
import collect.FixedList;
import http.HttpResponse;
import http.ResponseBody;
import media.IllegalSeekException;
import media.MediaEntry;
import playback.PlaybackState;
import playback.PlayerEngine;
import player.PlaylistTimeline;
import player.SourceHolder;
import player.SourceListUpdate;
import player.SourceSnapshot;
import requests.HttpRequestBuilder;
import source.RandomShuffleOrder;
import source.StreamSource;
import support.ListenerEvent;
import support.ListenerHolder;
import support.TimeUtil;

import tv.lansator.app.MainActivity;

public final class PlaybackRunnable implements Runnable {
    public final int action;
    /**
     * A MainActivity for actions 0 to 2; otherwise a CopyOnWriteArraySet of ListenerHolder.
     */
    public final Object target;
    /**
     * The play request id for actions 0 to 2; for listener delivery, a flag added to each holder
     * unless it is -1.
     */
    public final int index;
    /**
     * A ChannelItem, stream URL string, Exception or ListenerEvent, depending on the action.
     */
    public final Object payload;

    public PlaybackRunnable(Object target, int index, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (action == 0) {
            MainActivity main = (MainActivity) target;
            if (index != main.loadGeneration) {
                return;
            }
            ChannelItem channel = (ChannelItem) payload;
            HttpRequestBuilder builder = new HttpRequestBuilder();
            // The channel name is URI-encoded so that spaces or ampersands cannot break the query
            // string.
            builder.url("https://streamhub.example/token.php?stream=" + Uri.encode(channel.name));
            CancellableTask task = new CancellableTask(main.client, builder.build());
            main.stallTask = task;
            task.timeout.set(20L, TimeUnit.SECONDS);
            // Checked again after the task is stored, so a request superseded in the meantime is
            // cancelled before any network I/O.
            if (index != main.loadGeneration) {
                task.cancel();
                return;
            }
            try {
                HttpResponse response = task.execute();
                try {
                    int code = response.code;
                    // 401 and 403 both become ChannelLoadException, which action 2 handles as
                    // denied access rather than as a reconnect case.
                    if (code == 401 || code == 403) {
                        throw new ChannelLoadException();
                    }
                    ResponseBody body = response.body;
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("Playback link unavailable");
                    }
                    Matcher matcher = MainActivity.SOURCE_PATTERN.matcher(body.string());
                    if (!matcher.find()) {
                        throw new IOException("Playback link missing");
                    }
                    // The link comes from page text where ampersands are escaped as &amp;, so the
                    // query separators are restored before parsing.
                    String streamUrl = matcher.group(1).replace("&amp;", "&");
                    Uri uri = Uri.parse(streamUrl);
                    // Only https links on the expected host are accepted; anything else fails as
                    // an IOException and goes to action 2, which schedules a reconnect.
                    if (!"https".equals(uri.getScheme()) || !"streamhub.example".equals(uri.getHost())) {
                        throw new IOException("Unexpected stream host");
                    }
                    main.runOnUiThread(new PlaybackRunnable(main, index, streamUrl, 1));
                } catch (Throwable e) {
                    try {
                        response.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                response.close();
            } catch (Exception e) {
                // Network, status and parse failures all post action 2 with the same request id.
                main.runOnUiThread(new PlaybackRunnable(main, index, e, 2));
            }
            return;
        }
        if (action == 1) {
            MainActivity main = (MainActivity) target;
            String streamUrl = (String) payload;
            // Skipped if the activity is destroyed, a newer play request exists or the activity is
            // busy.
            if (!main.isDestroyed() && index == main.loadGeneration && !main.isBusy) {
                // Replace the player's playlist with the single resolved stream
                PlayerEngine player = main.player;
                MediaEntry entry = MediaEntry.fromUri(streamUrl);
                // A one-entry list, so the new playlist holds only this stream.
                ArrayFixedList entries = FixedList.of(entry);
                player.verifyApplicationThread();
                ArrayList sources = new ArrayList<>();
                for (int i = 0; i < entries.count; i++) {
                    sources.add(player.mediaSourceFactory.createMediaSource((MediaEntry) entries.get(i)));
                }
                player.verifyApplicationThread();
                player.getCurrentWindowIndex(player.playbackInfo);
                player.getCurrentPosition();
                player.pendingOperationAcks++;
                ArrayList snapshots = player.sourceSnapshots;
                // Snapshots are cleared first, so the playlist is replaced rather than appended
                // to.
                snapshots.clear();
                ArrayList holders = new ArrayList<>();
                for (int i = 0; i < sources.size(); i++) {
                    SourceHolder holder = new SourceHolder((StreamSource) sources.get(i), player.useLazyPreparation);
                    holders.add(holder);
                    // Each snapshot goes in at its holder's index, so the timeline order matches
                    // the holders.
                    snapshots.add(i, new SourceSnapshot(holder.uid, holder.mediaSource));
                }
                RandomShuffleOrder shuffleOrder = player.shuffleOrder;
                int size = holders.size();
                // A new shuffle order covers the new entries and is seeded from the old order's
                // random generator.
                player.shuffleOrder = new RandomShuffleOrder(new Random(shuffleOrder.random.nextLong())).withInserted(size);
                PlaylistTimeline timeline = new PlaylistTimeline(snapshots, player.shuffleOrder);
                boolean empty = timeline.isEmpty();
                int windowCount = timeline.windowCount;
                if (!empty && -1 >= windowCount) {
                    throw new IllegalSeekException();
                }
                int firstWindow = timeline.getFirstWindowIndex(player.shuffleModeEnabled);
                // -9223372036854775807L stands for an unset position
                PlaybackState state = player.maskTimelineAndPosition(player.playbackInfo, timeline,
                        player.getPeriodPositionAfterTimelineChange(timeline, firstWindow, -9223372036854775807L));
                int playbackState = state.playbackState;
                // Masked state: 1 stays 1; an empty timeline or a first window past the end gives
                // 4; a first window of -1 keeps the current state; otherwise 2. For example,
                // current state 3 with one window starting at 0 gives 2.
                int maskedState = 2;
                if (playbackState == 1) {
                    maskedState = 1;
                } else if (!timeline.isEmpty()) {
                    if (firstWindow == -1) {
                        maskedState = playbackState;
                    } else if (firstWindow >= windowCount) {
                        maskedState = 4;
                    }
                } else {
                    maskedState = 4;
                }
                PlaybackState masked = PlayerEngine.withPlaybackState(state, maskedState);
                long positionUs = TimeUtil.msToUs(-9223372036854775807L);
                RandomShuffleOrder currentOrder = player.shuffleOrder;
                // Message 17 hands the holders, shuffle order, first window and unset start
                // position to the internal player's handler, while updatePlaybackInfo below
                // applies the masked state on this thread at once.
                player.internalPlayer.handler
                        .obtainMessage(17, new SourceListUpdate(holders, currentOrder, firstWindow, positionUs))
                        .sendToTarget();
                player.updatePlaybackInfo(masked, 0,
                        !player.playbackInfo.periodId.periodUid.equals(masked.periodId.periodUid)
                                && !player.playbackInfo.timeline.isEmpty(),
                        4, player.getCurrentPositionUs(masked), -1, false);
                main.player.prepare();
                PlayerEngine restarted = main.player;
                // Playback starts only if the activity is resumed and playback is still requested;
                // otherwise the stream is prepared paused.
                boolean playWhenReady = main.isResumed && main.playRequested;
                restarted.verifyApplicationThread();
                restarted.updatePlayWhenReady(1, playWhenReady);
                main.sessionStart = SystemClock.elapsedRealtime();
                // Removing the callback first keeps a single pending token refresh, which fires
                // 9,900,000 ms (2 h 45 min) after playback starts.
                main.mainHandler.removeCallbacks(main.restartTask);
                main.mainHandler.postDelayed(main.restartTask, 9900000L);
            }
        } else if (action == 2) {
            MainActivity main = (MainActivity) target;
            Exception error = (Exception) payload;
            if (!main.isDestroyed() && index == main.loadGeneration) {
                // Denied access stops further play requests until the user refreshes; any other
                // error schedules a reconnect.
                if (error instanceof ChannelLoadException) {
                    main.refreshPending = true;
                    main.playRequested = false;
                    main.statusText.setText("Unauthorized Network. Tap Refresh to check access.");
                    PlaybackUtils.log(0L, "access_denied");
                } else {
                    main.scheduleReconnect();
                }
            }
        } else {
            // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners may add or remove
            // holders during invoke without breaking the loop.
            for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) target) {
                // Released holders are skipped. Each other holder records the flag and is marked
                // as needing an iteration-finished event before the event runs.
                if (!holder.released) {
                    if (index != -1) {
                        holder.flags.add(index);
                    }
                    holder.needsIterationFinishedEvent = true;
                    ((ListenerEvent) payload).invoke(holder.listener);
                }
            }
        }
    }
}
