/*
 * Runs one deferred job chosen by its kind, with target, arg1 and arg2 cast to whatever that kind
 * expects. The jobs are: releasing an audio track and reporting back, syncing a surface view's
 * root surface, starting an image load if the view still wants it, applying a fetched or
 * downloaded app update, and publishing a rebuilt media queue to a tracker. Instances are built
 * already filled in and handed to a thread or executor that calls run once. A mismatched kind and
 * argument types fail with ClassCastException.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.window.SurfaceSyncGroup;

import java.io.File;
import java.util.concurrent.ExecutorService;

import analytics.AnalyticsCollector;
import app.ui.ImageItem;
import app.ui.ImageLoadTask;
import app.ui.ImageLoader;
import app.ui.UpdateChecker;
import app.ui.UpdateManifest;
import collect.BuiltList;
import collect.FixedList;
import collect.ListBuilder;
import com.bumptech.glide.StateChecks;
import playback.PlayerEngine;
import engine.QueueUpdater;
import media.MediaPeriodKey;
import model.PeriodInfo;
import tasks.CallbackTask;
import tracking.QueueTracker;
import util.ReleaseHandle;

public final class DeferredTask implements Runnable {
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    /**
     * Picks the branch in run; any value not listed falls to the queue-publishing branch.
     */
    public final int kind;

    public DeferredTask(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioTrack audioTrack = (AudioTrack) this.target;
                Handler handler = (Handler) this.arg1;
                ReleaseHandle releaseHandle = (ReleaseHandle) this.arg2;
                try {
                    // The track is flushed before release; the finally block runs even if either
                    // call throws.
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The release handle is posted only while the handler's looper thread is
                    // alive, so nothing is queued to a finished thread.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new TaskRunnable(1, releaseHandle));
                    }
                    // The shared release executor is shut down once the last pending release finishes.
                    synchronized (AudioTrackHolder.releaseLock) {
                        // The count is shared with the code that hands out the executor, so it is
                        // decremented under the same lock; the executor is nulled so a later
                        // release has to create a new one.
                        if (--AudioTrackHolder.pendingReleaseCount == 0) {
                            ExecutorService executorService = AudioTrackHolder.releaseExecutor;
                            executorService.getClass();
                            executorService.shutdown();
                            AudioTrackHolder.releaseExecutor = null;
                        }
                    }
                }
            case 1:
                Holder holder = (Holder) this.target;
                holder.getClass();
                // With no root surface control, for example before the view is attached, nothing
                // runs, including the arg2 task.
                AttachedSurfaceControl rootSurfaceControl = ((SurfaceView) this.arg1).getRootSurfaceControl();
                if (rootSurfaceControl != null) {
                    SurfaceSyncGroup syncGroup = SyncGroups.create();
                    // The sync group is stored in the holder so other code can reach it after this
                    // job returns.
                    holder.value = syncGroup;
                    StateChecks.checkState(syncGroup.add(rootSurfaceControl, new CallbackTask(0)));
                    ((TaskRunnable) this.arg2).run();
                    SurfaceControls.applyOnDraw(rootSurfaceControl, Transactions.create());
                    return;
                }
                return;
            case 2:
                // Re-check the image view before starting the load.
                ImageLoadTask task = (ImageLoadTask) this.target;
                ImageLoader loader = task.loader;
                if (!loader.enabled || loader.started) return;
                ImageView iv = (ImageView) this.arg1;
                // The tag must still be this exact item (identity, not equals), so a view that was
                // rebound to another item is left alone.
                if (!iv.isAttachedToWindow() || iv.getTag() != this.arg2) return;
                ImageItem imgItem = (ImageItem) this.arg2;
                // Pending is cleared before the load starts so the item is not treated as still
                // waiting.
                imgItem.loaded = false;
                loader.loadInto(iv, imgItem, iv.getDrawable(), 1);
                return;
            case 3: {
                UpdateChecker checker = (UpdateChecker) this.target;
                // A disposed checker ignores late results, and the checking flag is cleared only
                // for live ones.
                if (checker.disposed) return;
                checker.checking = false;
                UpdateManifest old = checker.policy;
                UpdateManifest manifest = (UpdateManifest) this.arg1;
                // If the manifest changed, drop the downloaded file and close the dialog.
                if (old != null && !old.sha256.equals(manifest.sha256)) {
                    checker.apkFile = null;
                    if (checker.dialog != null) {
                        checker.dialog.dismiss();
                        checker.dialog = null;
                    }
                }
                checker.policy = manifest;
                // The raw string arg2 is persisted under "policy" alongside the parsed manifest
                // kept in memory.
                checker.prefs.edit().putString("policy", (String) this.arg2).apply();
                checker.applyUpdatePolicy();
                return;
            }
            case 4: {
                UpdateChecker checker = (UpdateChecker) this.target;
                if (checker.disposed) return;
                // The downloading flag is cleared before the manifest check, so it resets even for
                // a stale download.
                checker.downloading = false;
                UpdateManifest manifest = checker.policy;
                // Ignore a download that belongs to an outdated manifest.
                if (manifest == null
                        || !manifest.sha256.equals(((UpdateManifest) this.arg1).sha256)) return;
                checker.apkFile = (File) this.arg2;
                if (checker.dialog != null) {
                    checker.dialog.setMessage("Update downloaded. Confirm installation to continue.");
                    checker.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("Install update");
                    checker.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    checker.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
                    // The dialog becomes cancelable only when the installed version meets the
                    // minimum, e.g. version 40 against a minimum of 42 stays non-cancelable.
                    checker.dialog.setCancelable(checker.currentVersionCode >= checker.policy.minSupportedVersionCode);
                }
                if (checker.showDialogs) checker.installDownloadedApk();
                return;
            }
            default:
                QueueUpdater updater = (QueueUpdater) this.target;
                updater.getClass();
                BuiltList publisher = ((ListBuilder) this.arg1).build();
                AnalyticsCollector collector = updater.collector;
                PlayerEngine playerEngine = collector.player;
                playerEngine.getClass();
                QueueTracker tracker = collector.queueTracker;
                tracker.getClass();
                // The tracker gets a fixed copy of the built list, so later changes to the builder
                // do not reach it.
                tracker.queue = FixedList.copyOf(publisher);
                if (!publisher.isEmpty()) {
                    // First and reading ids change only for a non-empty queue; an empty queue
                    // keeps the previous ones.
                    tracker.firstId = (MediaPeriodKey) publisher.get(0);
                    MediaPeriodKey uri = (MediaPeriodKey) this.arg2;
                    uri.getClass();
                    tracker.readingId = uri;
                }
                if (((MediaPeriodKey) tracker.currentId) == null) {
                    // The current id is resolved only when none is set, so an existing one is
                    // kept.
                    tracker.currentId = QueueTracker.resolveCurrent(playerEngine, (FixedList) tracker.queue, (MediaPeriodKey) tracker.firstId, (PeriodInfo) tracker.period);
                }
                tracker.update(playerEngine.getCurrentTimeline());
                return;
        }
    }
}
