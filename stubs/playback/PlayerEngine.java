/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package playback;
import android.view.Surface;
import app.ui.PlayerEventAdapter;
import media.AudioSettings;
import model.PeriodInfo;
import player.PlaylistTimeline;
import playerview.DeviceIdTracker;
import session.AudioSessionHolder;
import source.RandomShuffleOrder;
import util.PlayerBinding;


public class PlayerEngine {
    public Object analyticsCollector;
    public Object audioAttributes;
    public AudioSessionHolder audioSession;
    public Object bandwidthMeter;
    public int context;
    public Object currentCues;
    public DeviceIdTracker deviceIdTracker;
    public Object handlerHolder;
    public InternalPlayer internalPlayer;
    public Object listeners;
    public int maskingPositionMs;
    public int maskingWindowIndex;
    public Object mediaSourceFactory;
    public Object noisyReceiver;
    public Surface ownedSurface;
    public boolean pendingDiscontinuity;
    public Object pendingDiscontinuityReason;
    public int pendingOperationAcks;
    public PeriodInfo period;
    public playback.PlaybackState playbackInfo;
    public PlayerBinding playerBinding;
    public boolean released;
    public int shuffleModeEnabled;
    public RandomShuffleOrder shuffleOrder;
    public Object sourceSnapshots;
    public Object updateHandler;
    public Object useLazyPreparation;
    public Object videoDimensions;
    public Object wakeLock;
    public Object wifiLock;
    public PlayerEngine(playback.PlayerBuilder a0) {
    }
    public PlayerEngine() {
    }
    public <R> R currentWindowIndex() {
        return null;
    }
    public <R> R getBufferedPosition() {
        return null;
    }
    public <R> R getCurrentItemIndex() {
        return null;
    }
    public <R> R getCurrentPositionUs(playback.PlaybackState a0) {
        return null;
    }
    public <R> R getCurrentPosition() {
        return null;
    }
    public <R> R getCurrentTimeline() {
        return null;
    }
    public void getCurrentWindowIndex(boolean a0) {
    }
    public <R> R getDuration() {
        return null;
    }
    public <R> R getPeriodPositionAfterTimelineChange(player.PlaylistTimeline a0, int a1, long a2) {
        return null;
    }
    public boolean getPlaybackState() {
        return false;
    }
    public <R> R getSelectionParameters() {
        return null;
    }
    public boolean isCommandAvailable(int a0) {
        return false;
    }
    public <R> R isLiveAvailable() {
        return null;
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
    public <R> R maskTimelineAndPosition(boolean a0, player.PlaylistTimeline a1, java.lang.Object a2) {
        return null;
    }
    public void pause() {
    }
    public void prepare() {
    }
    public void removeListener(app.ui.PlayerEventAdapter a0) {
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
    public void stop() {
    }
    public void updatePlayWhenReady(int a0, boolean a1) {
    }
    public void updatePlaybackInfo(playback.PlaybackState a0, int a1, boolean a2, java.lang.Object a3, long a4, int a5, boolean a6) {
    }
    public void verifyApplicationThread() {
    }
    public static <R> R maskPlaybackState(boolean a0, int a1) {
        return null;
    }
    public static <R> R withPlaybackState(playback.PlaybackState a0, int a1) {
        return null;
    }
}
