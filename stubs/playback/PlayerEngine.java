/*
 * Stand-in for the media player engine (a renderer and device, not rebuilt). It keeps the
 * playlist the app hands it through message 17, and on prepare opens the stream URL on its
 * playback thread through the app's HttpDataSourceFactory client: an answer gives buffering (2)
 * then ready (3), a failure a PlayerError and idle (1), each told to the app's listeners on the
 * main thread. Release (message 7) ends the playback thread. Rendering is not done.
 */
package playback;
import analytics.AnalyticsDispatcher;
import analytics.EventCollector;
import android.content.Context;
import android.view.Surface;
import engine.PlayerListener;
import java.util.ArrayList;
import media.AudioSettings;
import mediasource.SourceFactory;
import model.MediaTimeline;
import model.PeriodInfo;
import model.VideoDimensions;
import player.PlaylistTimeline;
import playerview.DeviceIdTracker;
import session.AudioSessionHolder;
import source.RandomShuffleOrder;
import text.Cues;
import util.HandlerProxyHolder;
import util.ListenerRegistry;
import util.PlayerBinding;


/**
 * Runs the player's state machine without decoding anything. On prepare it reads the whole stream
 * URL once on the playback thread, and any successful, non-empty answer counts as ready, whereas
 * the library's player reaches ready only by loading and preparing the media for its renderers.
 */
public class PlayerEngine {
    public AnalyticsDispatcher analytics;
    public EventCollector analyticsCollector;
    public AudioSettings audioAttributes;
    public java.util.concurrent.CopyOnWriteArraySet audioEventListeners;
    public AudioSessionHolder audioSession;
    public BandwidthMeter bandwidthMeter;
    public Context context;
    public Cues currentCues;
    public DeviceIdTracker deviceIdTracker;
    public HandlerProxyHolder handlerHolder;
    public InternalPlayer internalPlayer;
    public ListenerRegistry listeners;
    public long maskingPositionMs;
    public int maskingWindowIndex;
    public SourceFactory mediaSourceFactory;
    public NoisyReceiver noisyReceiver;
    public Surface ownedSurface;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingOperationAcks;
    public PeriodInfo period;
    public PlaybackState playbackInfo;
    public PlayerBinding playerBinding;
    public boolean released;
    public boolean shuffleModeEnabled;
    public RandomShuffleOrder shuffleOrder;
    public ArrayList sourceSnapshots;
    public UpdateHandler updateHandler;
    public boolean useLazyPreparation;
    public VideoDimensions videoDimensions;
    public java.util.concurrent.CopyOnWriteArraySet videoEventListeners;
    public StayAwakeLock wakeLock;
    public StayAwakeLock wifiLock;
    public PlayerEngine(PlayerBuilder builder) {
        listeners = new ListenerRegistry();
        playbackInfo = new PlaybackState();
        playbackInfo.playbackState = 1;
        playbackInfo.timeline = new MediaTimeline();
        playbackInfo.periodId = new source.PeriodId();
        playbackInfo.periodId.periodUid = new Object();
        internalPlayer = new InternalPlayer();
        android.os.HandlerThread thread = new android.os.HandlerThread("playback");
        thread.start();
        internalPlayer.playbackLooper = thread.getLooper();
        internalPlayer.handler = new util.HandlerProxy();
        internalPlayer.handler.handler = new android.os.Handler(thread.getLooper(), this::handleInternal);
        mediaSourceFactory = (SourceFactory) builder.mediaSourceFactory.value;
        sourceSnapshots = new ArrayList();
        shuffleOrder = new RandomShuffleOrder(new java.util.Random());
        useLazyPreparation = true;
        internalPlayer.releaseTimeoutMs = 500;
        noisyReceiver = new NoisyReceiver();
        wakeLock = new StayAwakeLock();
        wifiLock = new StayAwakeLock();
        playerBinding = new PlayerBinding();
        playerBinding.player = this;
        playerBinding.updater = new engine.QueueUpdater();
        updateHandler = new UpdateHandler();
        bandwidthMeter = new BandwidthMeter();
        analyticsCollector = new EventCollector();
        analyticsCollector.handler = new util.HandlerProxy();
        analyticsCollector.handler.handler = main;
    }

    private final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
    private volatile player.SourceListUpdate playlist;
    private int openGeneration;

    private boolean handleInternal(android.os.Message message) {
        if (message.what == 17) {
            playlist = (player.SourceListUpdate) message.obj;
        } else if (message.what == 0) {
            open(message.arg1);
        } else if (message.what == 7) {
            // Release: the playback thread ends and tells the waiting main thread.
            android.os.Looper.myLooper().quitSafely();
            ((util.ReleaseWaiter) message.obj).release();
        }
        return true;
    }

    /** Opens the current stream on the playback thread and reports the outcome on the main thread. */
    private void open(int generation) {
        player.SourceListUpdate list = playlist;
        if (list == null || list.holders.isEmpty()) return;
        source.StreamSource stream = (source.StreamSource) ((player.SourceHolder) list.holders.get(Math.max(list.firstWindow, 0))).mediaSource;
        int errorCode = 0;
        try (okhttp3.Response response = stream.dataSourceFactory.client.okHttp
                .newCall(new okhttp3.Request.Builder().url(stream.entry.uri).build()).execute()) {
            // A 4xx or 5xx status, a missing or empty body, or any other non-success fails here;
            // nothing parses the bytes, so a URL that answers with data which is not playable
            // media still reaches ready in this stub.
            if (!response.isSuccessful() || response.body() == null || response.body().bytes().length == 0) {
                errorCode = response.code() >= 400 ? 2004 : 2000;
            }
        } catch (java.io.IOException e) {
            errorCode = 2001;
        }
        int code = errorCode;
        main.post(() -> {
            if (generation != openGeneration || released) return;
            if (code == 0) {
                changeState(3);
            } else {
                app.player.PlayerError error = new app.player.PlayerError();
                error.errorCode = code;
                playbackInfo = copy(playbackInfo);
                playbackInfo.playbackError = error;
                for (app.player.PlayerListener l : listeners.listeners) l.onPlayerError(error);
                changeState(1);
            }
        });
    }

    private void changeState(int state) {
        boolean wasPlaying = isPlaying();
        if (playbackInfo.playbackState != state) {
            playbackInfo = withPlaybackState(playbackInfo, state);
            for (app.player.PlayerListener l : listeners.listeners) l.onPlaybackStateChanged(state);
        }
        if (wasPlaying != isPlaying()) {
            for (app.player.PlayerListener l : listeners.listeners) l.onIsPlayingChanged(isPlaying());
        }
    }

    static PlaybackState copy(PlaybackState s) {
        PlaybackState c = new PlaybackState();
        c.bufferedPositionUs = s.bufferedPositionUs;
        c.lastPositionUs = s.lastPositionUs;
        c.periodId = s.periodId;
        c.playWhenReady = s.playWhenReady;
        c.playbackError = s.playbackError;
        c.playbackState = s.playbackState;
        c.positionUs = s.positionUs;
        c.requestedPositionUs = s.requestedPositionUs;
        c.timeline = s.timeline;
        c.totalBufferedDurationUs = s.totalBufferedDurationUs;
        return c;
    }
    public PlayerEngine() {
    }
    public int currentWindowIndex() {
        return 0;
    }
    public long getBufferedPosition() {
        return 0;
    }
    public int getCurrentItemIndex() {
        return 0;
    }
    public long getCurrentPositionUs(PlaybackState state) {
        return 0;
    }
    /**
     * Position, duration and buffered position are fixed at 0 here, while the library's player
     * reports the real playback values in milliseconds.
     */
    public long getCurrentPosition() {
        return 0;
    }
    public MediaTimeline getCurrentTimeline() {
        return null;
    }
    public int getCurrentWindowIndex(PlaybackState state) {
        return 0;
    }
    public long getDuration() {
        return 0;
    }
    public android.util.Pair getPeriodPositionAfterTimelineChange(PlaylistTimeline timeline, int windowIndex, long positionMs) {
        return android.util.Pair.create(windowIndex, positionMs);
    }
    public int getPlaybackState() {
        return playbackInfo.playbackState;
    }
    public <R> R getSelectionParameters() {
        return null;
    }
    /**
     * Every command reads as unavailable here; the library's player answers from its current
     * state.
     */
    public boolean isCommandAvailable(int command) {
        return false;
    }
    public boolean isLiveAvailable() {
        return false;
    }
    public boolean isPlaying() {
        return playbackInfo.playbackState == 3 && playbackInfo.playWhenReady;
    }
    public boolean isPrepared() {
        return playbackInfo.playbackState != 1;
    }
    public boolean isReady() {
        return playbackInfo.playbackState == 3;
    }
    public PlaybackState maskTimelineAndPosition(PlaybackState state, PlaylistTimeline timeline, android.util.Pair periodPosition) {
        PlaybackState masked = copy(state);
        masked.timeline = timeline;
        masked.periodId = new source.PeriodId();
        masked.periodId.periodUid = new Object();
        return masked;
    }
    public void pause() {
        updatePlayWhenReady(1, false);
    }
    public void prepare() {
        if (playbackInfo.playbackState != 1) {
            openGeneration++;
        }
        playbackInfo = copy(playbackInfo);
        playbackInfo.playbackError = null;
        changeState(playlist == null && sourceSnapshots.isEmpty() ? 4 : 2);
        internalPlayer.handler.handler.obtainMessage(0, ++openGeneration, 0).sendToTarget();
    }
    public void removeListener(app.player.PlayerListener listener) {
        listeners.listeners.remove(listener);
    }
    public void removeSurfaceCallbacks() {
    }
    /**
     * Seeking does nothing in this stub; the library's player moves playback to the given window
     * and position.
     */
    public void seekTo(Object windowIndex, long positionMs, boolean repeatMediaItem) {
    }
    public void sendRendererMessage(int trackType, AudioSettings payload, int messageType) {
    }
    public void setPlayWhenReady(int reason, boolean playWhenReady) {
        verifyApplicationThread();
        updatePlayWhenReady(reason, playWhenReady);
    }
    public void setSelectionParameters(Object parameters) {
    }
    /**
     * The surface is ignored, so nothing is drawn to it, unlike the library's player, which
     * renders video onto the surface it is set.
     */
    public void setVideoSurface(Surface surface) {
    }
    public void stop() {
        openGeneration++;
        changeState(1);
    }
    public void updatePlayWhenReady(int reason, boolean playWhenReady) {
        boolean wasPlaying = isPlaying();
        if (playbackInfo.playWhenReady != playWhenReady) {
            playbackInfo = copy(playbackInfo);
            playbackInfo.playWhenReady = playWhenReady;
            for (app.player.PlayerListener l : listeners.listeners) l.onPlayWhenReadyChanged(reason, playWhenReady);
        }
        if (wasPlaying != isPlaying()) {
            for (app.player.PlayerListener l : listeners.listeners) l.onIsPlayingChanged(isPlaying());
        }
    }
    public void updatePlaybackInfo(PlaybackState newInfo, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPositionMs, int discontinuityWindowIndex, boolean repeatCurrentMediaItem) {
        int state = newInfo.playbackState;
        newInfo.playbackState = playbackInfo.playbackState;
        playbackInfo = newInfo;
        changeState(state);
    }
    public void verifyApplicationThread() {
    }
    public static PlaybackState maskPlaybackState(PlaybackState state, int playbackState) {
        return withPlaybackState(state, playbackState);
    }
    public static PlaybackState withPlaybackState(PlaybackState state, int playbackState) {
        PlaybackState c = copy(state);
        c.playbackState = playbackState;
        return c;
    }
}
