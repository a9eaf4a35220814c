/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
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


public class PlayerEngine {
    public analytics.AnalyticsDispatcher analytics;
    public analytics.EventCollector analyticsCollector;
    public media.AudioSettings audioAttributes;
    public java.util.concurrent.CopyOnWriteArraySet audioEventListeners;
    public AudioSessionHolder audioSession;
    public playback.BandwidthMeter bandwidthMeter;
    public android.content.Context context;
    public text.Cues currentCues;
    public DeviceIdTracker deviceIdTracker;
    public util.HandlerProxyHolder handlerHolder;
    public InternalPlayer internalPlayer;
    public util.ListenerRegistry listeners;
    public long maskingPositionMs;
    public int maskingWindowIndex;
    public mediasource.SourceFactory mediaSourceFactory;
    public playback.NoisyReceiver noisyReceiver;
    public Surface ownedSurface;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingOperationAcks;
    public PeriodInfo period;
    public playback.PlaybackState playbackInfo;
    public PlayerBinding playerBinding;
    public boolean released;
    public boolean shuffleModeEnabled;
    public RandomShuffleOrder shuffleOrder;
    public java.util.ArrayList sourceSnapshots;
    public playback.UpdateHandler updateHandler;
    public boolean useLazyPreparation;
    public model.VideoDimensions videoDimensions;
    public java.util.concurrent.CopyOnWriteArraySet videoEventListeners;
    public playback.StayAwakeLock wakeLock;
    public playback.StayAwakeLock wifiLock;
    public PlayerEngine(playback.PlayerBuilder a0) {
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
    public long getCurrentPositionUs(playback.PlaybackState a0) {
        return 0;
    }
    public long getCurrentPosition() {
        return 0;
    }
    public model.MediaTimeline getCurrentTimeline() {
        return null;
    }
    public int getCurrentWindowIndex(playback.PlaybackState a0) {
        return 0;
    }
    public long getDuration() {
        return 0;
    }
    public android.util.Pair getPeriodPositionAfterTimelineChange(player.PlaylistTimeline a0, int a1, long a2) {
        return null;
    }
    public int getPlaybackState() {
        return 0;
    }
    public <R> R getSelectionParameters() {
        return null;
    }
    public boolean isCommandAvailable(int a0) {
        return false;
    }
    public boolean isLiveAvailable() {
        return false;
    }
    public boolean isPlaying() {
        return false;
    }
    public boolean isPrepared() {
        return false;
    }
    public boolean isReady() {
        return false;
    }
    public playback.PlaybackState maskTimelineAndPosition(playback.PlaybackState a0, player.PlaylistTimeline a1, android.util.Pair a2) {
        return null;
    }
    public void pause() {
    }
    public void prepare() {
    }
    public void removeListener(app.player.PlayerListener a0) {
    }
    public void removeSurfaceCallbacks() {
    }
    public void seekTo(java.lang.Object a0, long a1, boolean a2) {
    }
    public void sendRendererMessage(int a0, media.AudioSettings a1, int a2) {
    }
    public void setPlayWhenReady(int a0, boolean a1) {
    }
    public void setSelectionParameters(java.lang.Object a0) {
    }
    public void setVideoSurface(android.view.Surface a0) {
    }
    public void stop() {
    }
    public void updatePlayWhenReady(int a0, boolean a1) {
    }
    public void updatePlaybackInfo(playback.PlaybackState a0, int a1, boolean a2, int a3, long a4, int a5, boolean a6) {
    }
    public void verifyApplicationThread() {
    }
    public static playback.PlaybackState maskPlaybackState(playback.PlaybackState a0, int a1) {
        return null;
    }
    public static playback.PlaybackState withPlaybackState(playback.PlaybackState a0, int a1) {
        return null;
    }
}
