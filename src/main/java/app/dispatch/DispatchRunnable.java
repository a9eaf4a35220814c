/*
 * Bundles many unrelated deferred actions into one Runnable: the int action picks a branch, and
 * target and argument are cast to whatever that branch expects, so a wrong pairing fails with
 * ClassCastException when run, not when built. Some branches hand work on by creating another
 * DispatchRunnable, such as action 2 posting the routed audio device to action 3, or actions 25
 * and 27 starting a thread that runs 26 or 28 to release a wake lock or Wi-Fi lock. Other branches
 * cover player and analytics events, content steering updates to playlists, channel-list results
 * and errors for the main screen, a checked update download, surface swaps and network-type
 * detection. Any action value without its own case is applied as a playback-info update to a
 * PlayerEngine.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.lansator.app.MainActivity;
import analytics.AnalyticsDispatcher;
import analytics.EventAction;
import analytics.EventTime;
import audio.AudioServices;
import collect.FixedList;
import collect.FixedListBuilder;
import collect.FixedListIterator;
import collect.FixedMap;
import com.bumptech.glide.StateChecks;
import common.DisplayInfoCallback;
import util.HttpDataSourceFactory;
import common.LockOwnerRef;
import common.LooperHandler;
import common.NetworkTypeMonitor;
import common.ReadySignal;
import common.StateNotifier;
import common.ValueSink;
import core.PlaybackInfoUpdate;
import engine.DimensionsEvent;
import engine.EventSessionLock;
import support.ListenerEvent;
import playback.PlaybackState;
import playback.PlayerEngine;
import engine.PlayerListener;
import player.PlaylistTimeline;
import player.SourceSnapshot;
import engine.StateTransform;
import events.SourceUpdate;
import http.HttpClient;
import requests.HttpRequestBuilder;
import http.HttpResponse;
import http.ParsedUrl;
import http.ResponseBody;
import app.ui.ActivityActionRunnable;
import app.ui.ChannelLoadException;
import app.ui.LaunchView;
import app.ui.UpdateCheckTask;
import app.ui.UpdateChecker;
import app.ui.UpdateManifest;
import model.ChannelSet;
import model.MediaTimeline;
import model.PeriodInfo;
import model.VideoDimensions;
import pathway.PathwayClone;
import pathway.SteeringManifest;
import pathway.SteeringSession;
import pathway.UriReplacement;
import playlist.LocalMediaEntry;
import playlist.PlaylistRegistry;
import playlist.RemoteMediaEntry;
import playlist.Rendition;
import playlist.RenditionMapping;
import session.PlaybackSession;
import source.PeriodId;
import source.SourceBase;
import state.StateHolder;
import steering.CancellableTask;
import steering.PlaylistEntry;
import steering.PlaylistTracker;
import steering.SteeringCallback;
import support.BlockingTask;
import support.ConditionGate;
import support.HttpRequest;
import support.PlaybackProbe;
import ui.VideoFrameView;
import video.SurfaceTextureHolder;

/**
 * Runs one of several deferred actions, selected by {@code action}, on a target and an argument.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Object the action works on; its real type depends on action, for example a PlayerHolder for
     * 0 or a MainActivity for 13.
     */
    public final Object target;
    /**
     * Second input, cast per action; for 8 it is another DispatchRunnable to run under a lock, and
     * for 25 to 28 it is the AtomicBoolean release flag.
     */
    public final Object argument;
    /**
     * Selects the branch in run(); values 0 to 28 have their own cases and every other value runs
     * the playback-info update in the default branch.
     */
    public final int action;

    /**
     * Only stores the three values; no cast or check happens until run(), so mismatched target and
     * argument types surface there.
     */
    public DispatchRunnable(Object target, Object argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Releases the Wi-Fi lock held by the factory for action 28. The flag is read inside the
     * factory's monitor, so if it has been cleared by the time the monitor is held nothing is
     * released; a null heldLock is skipped.
     */
    private void releaseWifiLock() {
        HttpDataSourceFactory wifiLockManager = (HttpDataSourceFactory) target;
        AtomicBoolean releasePending = (AtomicBoolean) argument;
        synchronized (wifiLockManager) {
            if (releasePending.get()) {
                WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) wifiLockManager.heldLock;
                if (wifiLock != null) {
                    wifiLock.release();
                }
            }
        }
    }

    /**
     * Picks the branch by action; each branch casts target and argument itself, and cases 13 and
     * 14 return early when the activity is already destroyed.
     */
    @Override
    public void run() {
        switch (action) {
            // Sends analytics event 1013 with an EventAction(7), stamped with the event time for
            // the period the analytics queue is reading.
            case 0: {
                PlayerHolder holder = (PlayerHolder) target;
                EventSessionLock lock = (EventSessionLock) argument;
                // getClass() here and in later branches is only used so a null reference throws
                // NullPointerException before any other work runs.
                holder.getClass();
                // acquiring the lock once makes earlier writes to it visible
                synchronized (lock) {
                }
                PlayerListener listener = holder.listener;
                AnalyticsDispatcher analytics = listener.player.analytics;
                analytics.send(analytics.eventTimeFor((PeriodId) analytics.queue.readingPeriodId), 1013, new EventAction(7));
                break;
            }
            case 1: {
                PlayerHolder holder = (PlayerHolder) target;
                holder.getClass();
                // Hands the ListenerEvent to the player's audio event listeners through
                // dispatchAll.
                HttpDataSourceFactory.dispatchAll(holder.listener.player.audioEventListeners, (ListenerEvent) argument);
                break;
            }
            case 2: {
                RouteHolder holder = (RouteHolder) target;
                holder.getClass();
                // The routed device is read on the current thread and passed to case 3 on the
                // holder's handler; a null device posts nothing.
                AudioDeviceInfo device = ((AudioRouting) argument).getRoutedDevice();
                if (device != null) {
                    ((Handler) holder.handler).post(new DispatchRunnable(holder, device, 3));
                }
                break;
            }
            case 3: {
                RouteHolder holder = (RouteHolder) target;
                RoutingChangeListener listener = (RoutingChangeListener) holder.listener;
                // Does nothing when there is no listener or no route state on the owner.
                if (listener != null) {
                    AudioRouteState state = ((AudioRouteOwner) ((OutputHolder) holder.owner).value).routeState;
                    if (state != null) {
                        AudioDeviceInfo device = (AudioDeviceInfo) argument;
                        // Capabilities are recomputed only when the device differs from the stored
                        // one; the device is stored first, so a repeated post for the same device
                        // stops at this check.
                        if (!device.equals(state.routedDevice)) {
                            state.routedDevice = device;
                            ChannelSet channels = state.attributes;
                            List encodingList = state.supportedEncodings();
                            // Registering a null receiver only returns the current sticky HDMI
                            // audio plug intent, which resolve combines with the channel
                            // attributes, the device and the encoding list.
                            IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG);
                            Context context = state.context;
                            state.applyCapabilities(AudioCapabilitiesResolver.resolve(context, context.registerReceiver(null, intentFilter), channels, device, encodingList));
                        }
                    }
                }
                break;
            }
            case 4:
                // Shows the decoded bitmap on the frame view.
                VideoFrameView.showBitmap((VideoFrameView) target, (Bitmap) argument);
                break;
            case 5: {
                CancellableTask cancellableTask = (CancellableTask) target;
                StateChecks.checkState(cancellableTask.started);
                // Lifts the exclusion of the given id and, if a steering config is active,
                // schedules another update with the same constant case 12 uses.
                cancellableTask.excludedIds.remove((String) argument);
                if (cancellableTask.activeConfig != null) {
                    cancellableTask.scheduleUpdate(-9223372036854775807L);
                }
                break;
            }
            case 6: {
                SteeringCallback steeringCallback = (SteeringCallback) target;
                PlaylistEntry playlistEntry = (PlaylistEntry) argument;
                OutputHolder outputHolder = steeringCallback.output;
                HashMap entriesByUri = ((PlaylistTracker) outputHolder.value).registry.entriesByUri;
                Uri entryUri = playlistEntry.uri;
                // Looks up the remote entry registered for the playlist entry's URI; an unknown
                // URI is ignored, otherwise refresh is called with true.
                RemoteMediaEntry remoteEntry = (RemoteMediaEntry) entriesByUri.get(entryUri);
                if (remoteEntry != null) {
                    RemoteMediaEntry.refresh(remoteEntry, entryUri, true);
                }
                break;
            }
            case 7: {
                LocalMediaEntry localEntry = (LocalMediaEntry) target;
                localEntry.loadPending = false;
                // loadPending is cleared before deciding, so it is false even when loading is
                // skipped; the argument URI is loaded only for the tracker's primary URI or when
                // forceReload is set.
                if (localEntry.uri.equals(localEntry.tracker.primaryUri) || localEntry.forceReload) {
                    localEntry.load((Uri) argument);
                }
                break;
            }
            case 8: {
                BlockingTask blockingTask = (BlockingTask) target;
                blockingTask.looperThread.ensureStarted();
                ConditionGate conditionVariable = blockingTask.gate;
                DispatchRunnable pendingRunnable = (DispatchRunnable) argument;
                synchronized (conditionVariable.lock) {
                    // The looper thread is started first, then the gate is reset and the nested
                    // DispatchRunnable runs while the gate's lock is held, so both steps happen
                    // under one hold of that lock.
                    conditionVariable.reset();
                    pendingRunnable.run();
                }
                break;
            }
            case 9: {
                PlaybackProbe playbackProbe = (PlaybackProbe) target;
                // Evaluates the probe against the factory with its own config, starting from 0,
                // and publishes the outcome through result.
                playbackProbe.result.set(playbackProbe.evaluate((HttpDataSourceFactory) argument, playbackProbe.config, 0));
                break;
            }
            case 10: {
                ValueSink valueSink = (ValueSink) target;
                // Hands the argument unchanged to the sink.
                valueSink.accept(argument);
                break;
            }
            // Forwards the source update to the source's own handler.
            case 11:
                ((SourceBase) target).handleUpdate((SourceUpdate) argument);
                break;
            // Applies a content steering manifest: each new pathway clone gets URIs per rendition,
            // cloned playlist entries and registry entries, then the manifest's config becomes
            // active.
            case 12: {
                OutputHolder sessionHolder = ((SteeringSession) ((OutputHolder) target).value).holder;
                sessionHolder.getClass();
                CancellableTask steeringTask = (CancellableTask) sessionHolder.value;
                StateChecks.checkState(steeringTask.started);
                SteeringManifest remoteIndex = (SteeringManifest) argument;
                // Walks the manifest's pathway clones in list order.
                FixedListIterator clones = remoteIndex.clones.listIterator(0);
                while (clones.hasNext()) {
                    PathwayClone entry = (PathwayClone) clones.next();
                    HashSet knownIds = steeringTask.knownIds;
                    // A clone is applied only when its base pathway is known and its own id is
                    // not; because the id goes into knownIds below, a repeated manifest adds
                    // nothing for clones already applied.
                    if (knownIds.contains(entry.baseId)) {
                        String overrideId = entry.id;
                        if (!knownIds.contains(overrideId)) {
                            // uris0 collects the clone's URIs and uris1 the base pathway's URIs,
                            // one pair per mapping, so index i of both lists refers to the same
                            // rendition.
                            FixedListBuilder uris0 = new FixedListBuilder(4);
                            FixedListBuilder uris1 = new FixedListBuilder(4);
                            UriReplacement replacement = entry.replacement;
                            Iterator mappings = steeringTask.renditionMappings.iterator();
                            while (mappings.hasNext()) {
                                RenditionMapping remoteUriMapping = (RenditionMapping) mappings.next();
                                // Every mapping must have a URI for the base pathway; a missing
                                // one throws at getClass().
                                Uri remoteUri = (Uri) remoteUriMapping.urisByPathway.get(entry.baseId);
                                remoteUri.getClass();
                                Rendition type = remoteUriMapping.rendition;
                                FixedMap typeUris = replacement.perRenditionUris;
                                Uri localUri;
                                // An explicit URI for the rendition's stableId wins, otherwise the
                                // base URI is rewritten with the replacement. Example: with two
                                // mappings and an explicit URI only for the first, the first clone
                                // URI is taken as given, the second is built, and both lists end
                                // up with two items.
                                if (typeUris.containsKey(type.stableId)) {
                                    localUri = (Uri) typeUris.get(type.stableId);
                                    localUri.getClass();
                                } else {
                                    localUri = CancellableTask.buildReplacedUri(remoteUri, replacement).build();
                                }
                                if (localUri != null) {
                                    uris0.add(localUri);
                                    uris1.add(remoteUri);
                                }
                            }
                            // Copies the matching variant, audio and subtitle entries for the new
                            // pathway using the paired URI lists.
                            CancellableTask.cloneEntries(entry, steeringTask.variantEntries, uris0, uris1);
                            CancellableTask.cloneEntries(entry, steeringTask.audioEntries, uris0, uris1);
                            CancellableTask.cloneEntries(entry, steeringTask.subtitleEntries, uris0, uris1);
                            // The id is marked known after cloning, whether or not a registry
                            // holder exists.
                            knownIds.add(overrideId);
                            OutputHolder registryHolder = steeringTask.registryHolder;
                            if (registryHolder != null) {
                                // Updates the registry pair by pair, so the clone URI at index i
                                // is tied to the remote entry of the base URI at the same index.
                                FixedList localUriList = uris0.build();
                                FixedList remoteUriList = uris1.build();
                                registryHolder.getClass();
                                StateChecks.checkState(localUriList.length == remoteUriList.length);
                                for (int i = 0; i < localUriList.length; i++) {
                                    PlaylistRegistry registry = (PlaylistRegistry) registryHolder.value;
                                    // Each base URI must already be registered; a missing entry
                                    // throws at getClass().
                                    RemoteMediaEntry remoteMediaItem = (RemoteMediaEntry) registry.entriesByUri.get(remoteUriList.get(i));
                                    remoteMediaItem.getClass();
                                    Uri localUri2 = (Uri) localUriList.get(i);
                                    // Records the clone URI under the new pathway id on the remote
                                    // entry, then adds the id to an existing local entry for that
                                    // URI or creates a new one.
                                    remoteMediaItem.info.urisByPathway.put(overrideId, localUri2);
                                    HashMap hashMap = remoteMediaItem.localEntries;
                                    LocalMediaEntry localMediaItem = (LocalMediaEntry) hashMap.get(localUri2);
                                    if (localMediaItem != null) {
                                        localMediaItem.overrideIds.add(overrideId);
                                    } else {
                                        hashMap.put(localUri2, new LocalMediaEntry(remoteMediaItem.tracker, localUri2, overrideId));
                                    }
                                    // The clone URI is mapped to the same remote entry, so lookups
                                    // by it, as in case 6, reach that entry.
                                    registry.entriesByUri.put(localUri2, remoteMediaItem);
                                }
                            }
                        }
                    }
                }
                // The manifest's config becomes active and an update is scheduled even when no
                // clone was applied.
                steeringTask.activeConfig = remoteIndex.config;
                steeringTask.scheduleUpdate(-9223372036854775807L);
                break;
            }
            // Applies a loaded channel list to the activity; a destroyed activity is left
            // untouched.
            case 13: {
                MainActivity activity = (MainActivity) target;
                if (activity.isDestroyed()) {
                    return;
                }
                activity.channelsLoading = false;
                activity.refreshPending = false;
                // Whether the list was empty before decides, at the end, between restoring the
                // scroll state and moving focus to the first row.
                boolean wasEmpty = activity.allChannels.isEmpty();
                // The list view's state is saved before the data changes so it can be put back
                // after the adapter has been notified.
                Parcelable savedList = activity.channelList.onSaveInstanceState();
                activity.allChannels.clear();
                activity.allChannels.addAll((ArrayList) argument);
                BaseAdapter adapter = activity.listAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Records when this load finished, using the elapsed-realtime clock.
                activity.lastLoadTime = SystemClock.elapsedRealtime();
                activity.updateChannelList();

                // With a launch view, shows the loaded state: progress and retry are hidden (8 is
                // View.GONE) and, only when animators are enabled, the logo grows from 0.65 scale
                // and zero alpha to full over 900 ms; then an ActivityActionRunnable with action 1
                // is posted on the main handler.
                LaunchView launch = activity.splash;
                if (launch != null) {
                    activity.splashShown = true;
                    launch.titleView.setText("NOVAVIEW");
                    launch.statusView.setText("Your channels. Your entertainment.");
                    launch.progressBar.setVisibility(View.GONE);
                    launch.retryButton.setVisibility(View.GONE);
                    if (ValueAnimator.areAnimatorsEnabled()) {
                        launch.logoView.setAlpha(0);
                        launch.logoView.setScaleX(0.65f);
                        launch.logoView.setScaleY(0.65f);
                        launch.logoView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(900).setInterpolator(new DecelerateInterpolator()).start();
                    }
                    activity.mainHandler.post(new ActivityActionRunnable(activity, 1));
                }
                if (!wasEmpty) {
                    activity.channelList.onRestoreInstanceState(savedList);
                }
                // On the first fill, focus moves to row 0 only if auto focus is on, the search
                // field lacks focus and the menu is closed.
                if (wasEmpty && activity.isTv && !activity.searchInput.hasFocus() && !activity.panelOpen) {
                    activity.channelList.requestFocus();
                    activity.channelList.setSelection(0);
                }
                break;
            }
            case 14: {
                MainActivity activity = (MainActivity) target;
                if (activity.isDestroyed()) {
                    return;
                }
                activity.channelsLoading = false;
                Exception error = (Exception) argument;
                // A ChannelLoadException counts as unauthorized: playback stops, the stored
                // catalog_cache preference and the in-memory channels are dropped, and
                // catalogReady turns false.
                boolean unauthorized = error instanceof ChannelLoadException;
                if (unauthorized) {
                    activity.refreshPending = true;
                    activity.splashShown = false;
                    activity.player.stop();
                    activity.prefs.edit().remove("catalog_cache").apply();
                    activity.allChannels.clear();
                    activity.updateChannelList();
                    activity.statusText.setText("Unauthorized Network");
                }
                TextView textView = activity.loadingText;
                // Message order: unauthorized first, then offline when there is no connectivity
                // manager or no active network, else the channel service is reported unavailable.
                String message = unauthorized ? "Unauthorized Network" : (activity.connectivityManager == null || activity.connectivityManager.getActiveNetwork() == null) ? "Offline. Connect to your network, then Retry." : "Channel service unavailable. Tap Refresh to retry.";
                textView.setText(message);

                LaunchView launch = activity.splash;
                if (launch != null) {
                    // The same connectivity test, read again, picks the launch title and subtitle;
                    // the retry button is shown and takes focus.
                    boolean internet = activity.connectivityManager != null && activity.connectivityManager.getActiveNetwork() != null;
                    launch.logoView.animate().cancel();
                    launch.titleView.setText(unauthorized ? "Access restricted" : internet ? "Unable to connect" : "No internet connection");
                    launch.statusView.setText(unauthorized ? "Connect through an authorized network to watch NOVAVIEW." : internet ? "The service could not be reached. Please try again." : "Check your internet connection, then try again.");
                    launch.progressBar.setVisibility(View.GONE);
                    launch.retryButton.setVisibility(View.VISIBLE);
                    launch.retryButton.requestFocus();
                }
                break;
            }
            case 15: {
                UpdateChecker updateChecker = (UpdateChecker) target;
                Handler handler = updateChecker.mainHandler;
                Context context = updateChecker.activity;
                File directory = new File(context.getFilesDir(), "updates");
                // Downloads the release package to updates/release-<versionCode>.apk under the
                // app's files directory; the result of mkdirs is not checked, so a missing
                // directory makes the FileOutputStream below fail.
                directory.mkdirs();
                UpdateManifest release = (UpdateManifest) argument;
                File file = new File(directory, "release-" + release.versionCode + ".apk");
                // Any exception in the download or checks lands in the catch below, which deletes
                // the file and posts UpdateCheckTask 0; only a fully checked file leads to
                // DeferredTask action 4.
                try {
                    HttpClient client = new HttpClient(updateChecker.httpClient);
                    HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
                    requestBuilder.url(release.apkUrl);
                    HttpRequest request = requestBuilder.build();
                    client.getClass();
                    // try-with-resources closes the response on every path, including the checks
                    // that throw.
                    try (HttpResponse response = new call.CancellableTask(client, request).execute()) {
                        HttpRequest sentRequest = response.request;
                        ResponseBody body = response.body;
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("Download unavailable");
                        }
                        // The URL of the response's request must use https and the one fixed host,
                        // otherwise the download is refused before any body is read.
                        if (!"https".equals(((ParsedUrl) sentRequest.url).scheme) || !"novaview.example".equals(((ParsedUrl) sentRequest.url).host)) {
                            throw new IOException("Download unavailable");
                        }
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        try (InputStream input = body.source().inputStream(); OutputStream output = new FileOutputStream(file)) {
                            // Reads in 32 KiB chunks, writing each chunk and feeding the digest in
                            // the same order, so the hash covers exactly the bytes saved.
                            byte[] buffer = new byte[32 * 1024];
                            int read;
                            long total = 0;
                            while ((read = input.read(buffer)) != -1) {
                                total += read;
                                // Stops once more than 100 MiB (104,857,600 bytes) has been read;
                                // the check runs before the write, so the chunk that crosses the
                                // limit is never stored.
                                if (total > 100L * 1024L * 1024L) {
                                    throw new IOException("Unexpected update size");
                                }
                                output.write(buffer, 0, read);
                                digest.update(buffer, 0, read);
                            }
                        }
                        StringBuilder checksumBuilder = new StringBuilder();
                        // Turns the digest into lowercase hex, two digits per byte: & 0xff maps a
                        // byte of -1 to 255, printed as ff, so the 32 SHA-256 bytes give 64
                        // characters.
                        for (byte digestByte : digest.digest()) {
                            checksumBuilder.append(String.format(Locale.ROOT, "%02x", digestByte & 0xff));
                        }
                        // Compared ignoring case, so an uppercase checksum in the manifest also
                        // matches.
                        if (!release.sha256.equalsIgnoreCase(checksumBuilder.toString())) {
                            throw new IOException("Update checksum mismatch");
                        }
                        // The archive must parse, have the installed package's name, carry exactly
                        // the manifest's versionCode and be newer than installedVersionCode.
                        final PackageInfo archiveInfo = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
                        if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName) || (archiveInfo.versionCode != release.versionCode) || (archiveInfo.versionCode <= updateChecker.currentVersionCode)) {
                            throw new IOException("Invalid update package");
                        }
                        // Both signature arrays must be present and equal element by element, in
                        // the same order.
                        PackageInfo installedInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                        if (archiveInfo.signatures == null || installedInfo.signatures == null || !Arrays.equals(archiveInfo.signatures, installedInfo.signatures)) {
                            throw new IOException("Signing identity mismatch");
                        }
                        // Hands the checked release and file to DeferredTask action 4 on the
                        // checker's handler.
                        handler.post(new DeferredTask(updateChecker, release, file, 4));
                    }
                } catch (Exception checkError) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                    handler.post(new UpdateCheckTask(updateChecker, 0));
                }
                break;
            }
            // Forwards the video dimensions to the listener of the session the keeper holds.
            case 16:
                ((PlaybackSession) ((WakeLockKeeper) target).held).listener.onVideoDimensions((VideoDimensions) argument);
                break;
            case 17: {
                PlayerHolder holder = (PlayerHolder) target;
                holder.getClass();
                PlayerEngine engine = holder.listener.player;
                // The dimensions are stored on the engine before event 25 goes out, so listeners
                // that read the engine during the event see the new value.
                VideoDimensions dimensions = engine.videoDimensions = (VideoDimensions) argument;
                DimensionsEvent dimensionsEvent = new DimensionsEvent(dimensions);
                engine.listeners.sendEvent(25, dimensionsEvent);
                break;
            }
            case 18: {
                PlayerHolder holder = (PlayerHolder) target;
                EventSessionLock lock = (EventSessionLock) argument;
                holder.getClass();
                // acquiring the lock once makes earlier writes to it visible
                synchronized (lock) {
                }
                PlayerListener listener = holder.listener;
                AnalyticsDispatcher analytics = listener.player.analytics;
                EventTime eventTime = analytics.eventTimeFor((PeriodId) analytics.queue.readingPeriodId);
                // Like case 0, but sends event 1020 with a PendingEvent carrying the event time
                // and the same lock.
                analytics.send(eventTime, 1020, new PendingEvent(eventTime, lock, 22));
                break;
            }
            case 19: {
                PlayerHolder holder = (PlayerHolder) target;
                holder.getClass();
                // Hands the ListenerEvent to the player's video event listeners through
                // dispatchAll.
                HttpDataSourceFactory.dispatchAll(holder.listener.player.videoEventListeners, (ListenerEvent) argument);
                break;
            }
            // Swaps in a Surface for the new texture: the holder and every listener's player move
            // to the new surface before the old texture and surface are released, so no player is
            // left on a released surface.
            case 20: {
                SurfaceTextureHolder holder = (SurfaceTextureHolder) target;
                SurfaceTexture oldTexture = holder.texture;
                Surface oldSurface = holder.surface;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                Surface newSurface = new Surface(surfaceTexture);
                holder.texture = surfaceTexture;
                holder.surface = newSurface;
                // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed
                // meanwhile do not disturb this loop.
                Iterator<PlayerListener> surfaceListeners = ((CopyOnWriteArrayList<PlayerListener>) holder.listeners).iterator();
                while (surfaceListeners.hasNext()) {
                    surfaceListeners.next().player.setVideoSurface(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            }
            case 21: {
                Context audioContext = (Context) target;
                // The shared AudioManager is assigned before the signal opens, so code released by
                // the signal finds the field already set.
                AudioServices.audioManager = (AudioManager) audioContext.getSystemService(Context.AUDIO_SERVICE);
                ((ReadySignal) argument).open();
                break;
            }
            case 22: {
                StateHolder stateHolder = (StateHolder) target;
                Object previousState = stateHolder.state;
                // Replaces the state with the transform's result and posts a StateNotifier
                // carrying it only while the handler's looper thread is alive; with a dead thread
                // the state still changes but no notification is sent.
                Object updatedState = stateHolder.state = ((StateTransform) argument).apply(previousState);
                StateNotifier notifier = new StateNotifier(stateHolder, updatedState, 1);
                LooperHandler looperHandler = (LooperHandler) stateHolder.handlerWrapper;
                if (looperHandler.handler.getLooper().getThread().isAlive()) {
                    looperHandler.postTask(notifier);
                }
                break;
            }
            case 23: {
                NetworkTypeMonitor networkMonitor = (NetworkTypeMonitor) target;
                networkMonitor.getClass();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Registers a ConnectivityReceiver of kind 1 for the monitor on the given context
                // for connectivity change broadcasts, which later run case 24.
                ConnectivityReceiver networkTypeObserver = new ConnectivityReceiver(1, networkMonitor);
                ((Context) argument).registerReceiver(networkTypeObserver, intentFilter);
                break;
            }
            // Works out a network type code from the active network and reports it to the monitor;
            // it stays 0 when there is no connectivity manager or reading network state throws
            // SecurityException.
            case 24: {
                NetworkTypeMonitor monitor = (NetworkTypeMonitor) ((ConnectivityReceiver) target).observer;
                monitor.getClass();
                Context networkContext = (Context) argument;
                ConnectivityManager connectivityManager = (ConnectivityManager) networkContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                int networkType = 0;
                NetworkInfo activeNetwork = null;
                boolean networkKnown = false;
                if (connectivityManager != null) {
                    try {
                        activeNetwork = connectivityManager.getActiveNetworkInfo();
                        networkKnown = true;
                    } catch (SecurityException e) {
                        // network state is not readable; the type stays unknown
                    }
                }
                if (networkKnown) {
                    // No active network, or one that is not connected, gives 1.
                    if (activeNetwork == null || !activeNetwork.isConnected()) {
                        networkType = 1;
                    } else {
                        // Wi-Fi gives 2, WiMAX gives 5, Ethernet gives 7 and any other unlisted type
                        // 8; the mobile types are split by subtype.
                        switch (activeNetwork.getType()) {
                            case ConnectivityManager.TYPE_MOBILE:
                            case ConnectivityManager.TYPE_MOBILE_DUN:
                            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                                // GPRS and EDGE give 3, LTE gives 5, IWLAN gives 2 like Wi-Fi, the
                                // listed older cellular subtypes give 4, and unknown ones 6.
                                // Example: TYPE_MOBILE with subtype LTE yields 5.
                                switch (activeNetwork.getSubtype()) {
                                    case TelephonyManager.NETWORK_TYPE_GPRS:
                                    case TelephonyManager.NETWORK_TYPE_EDGE:
                                        networkType = 3;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_UMTS:
                                    case TelephonyManager.NETWORK_TYPE_CDMA:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                                    case TelephonyManager.NETWORK_TYPE_HSPA:
                                    case TelephonyManager.NETWORK_TYPE_IDEN:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                        networkType = 4;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_LTE:
                                        networkType = 5;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                                        networkType = 2;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_NR:
                                        // NR gives 9 from API 29 and 0 before it.
                                        networkType = Build.VERSION.SDK_INT >= 29 ? 9 : 0;
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                                break;
                            case ConnectivityManager.TYPE_WIFI:
                                networkType = 2;
                                break;
                            case ConnectivityManager.TYPE_WIMAX:
                                networkType = 5;
                                break;
                            case ConnectivityManager.TYPE_ETHERNET:
                                networkType = 7;
                                break;
                            default:
                                networkType = 8;
                                break;
                        }
                    }
                }
                // On API 31 and up a result of 5 is not reported here directly: a
                // DisplayInfoCallback for the monitor is registered on its executor and removed
                // again, and only if that throws is 5 reported as is. Every other case reports the
                // computed type right away.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) networkContext.getSystemService(Context.TELEPHONY_SERVICE);
                        telephonyManager.getClass();
                        DisplayInfoCallback displayInfoCallback = new DisplayInfoCallback(monitor);
                        telephonyManager.registerTelephonyCallback(monitor.executor, displayInfoCallback);
                        telephonyManager.unregisterTelephonyCallback(displayInfoCallback);
                    } catch (RuntimeException e) {
                        monitor.updateNetworkType(5);
                    }
                } else {
                    monitor.updateNetworkType(networkType);
                }
                break;
            }
            case 25: {
                WakeLockKeeper wakeLockKeeper = (WakeLockKeeper) ((LockOwnerRef) target).owner;
                wakeLockKeeper.getClass();
                AtomicBoolean reference = (AtomicBoolean) argument;
                // The release runs on a new thread as action 26, and only while the flag is still
                // set.
                if (reference.get()) {
                    new Thread(new DispatchRunnable(wakeLockKeeper, reference, 26), "ExoPlayer:WakeLockManager").start();
                }
                break;
            }
            case 26: {
                WakeLockKeeper wakeLockKeeper = (WakeLockKeeper) target;
                AtomicBoolean releasePending = (AtomicBoolean) argument;
                synchronized (wakeLockKeeper) {
                    // The flag is read again under the keeper's monitor, so if it has been cleared
                    // by then the wake lock is kept; a null held lock is skipped.
                    if (releasePending.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) wakeLockKeeper.held;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                break;
            }
            case 27: {
                HttpDataSourceFactory wifiLockManager = (HttpDataSourceFactory) ((LockOwnerRef) target).owner;
                wifiLockManager.getClass();
                AtomicBoolean wifiLockReferenceCount = (AtomicBoolean) argument;
                // Same as case 25 for the Wi-Fi lock: a new thread runs action 28 only while the
                // flag is set.
                if (wifiLockReferenceCount.get()) {
                    new Thread(new DispatchRunnable(wifiLockManager, wifiLockReferenceCount, 28), "ExoPlayer:WifiLockManager").start();
                }
                break;
            }
            case 28:
                releaseWifiLock();
                break;
            default: {
                PlayerEngine engine = (PlayerEngine) target;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) argument;
                // Subtracts the operations this update acknowledges. Example: with 3 pending and
                // an update acknowledging 2, the count drops to 1 and only the discontinuity
                // fields may change; the next update acknowledging 1 brings it to 0 and the state
                // is applied.
                engine.pendingOperationAcks -= update.operationAcks;
                // A discontinuity from any update stays latched until the count reaches 0; the
                // latest reason overwrites earlier ones.
                if (update.positionDiscontinuity) {
                    engine.pendingDiscontinuityReason = update.discontinuityReason;
                    engine.pendingDiscontinuity = true;
                }
                if (engine.pendingOperationAcks == 0) {
                    MediaTimeline newTimeline = ((PlaybackState) update.playbackState).timeline;
                    // Going from a non-empty to an empty timeline resets the masking window index
                    // to -1 and the masking position to 0.
                    if (!engine.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        engine.maskingWindowIndex = -1;
                        engine.maskingPositionMs = 0;
                    }
                    if (!newTimeline.isEmpty()) {
                        // The playlist timeline must hold one child timeline per source holder;
                        // each holder receives the child at its own index.
                        List timelines = Arrays.asList(((PlaylistTimeline) newTimeline).timelines);
                        StateChecks.checkState(timelines.size() == engine.sourceSnapshots.size());
                        for (int i = 0; i < timelines.size(); ++i) {
                            ((SourceSnapshot) engine.sourceSnapshots.get(i)).timeline = (MediaTimeline) timelines.get(i);
                        }
                    }
                    boolean positionDiscontinuity = false;
                    long discontinuityPositionMs = -9223372036854775807L;
                    int discontinuityWindowIndex = -1;
                    // A latched discontinuity is reported only when at least one timeline is
                    // non-empty and the period or position changed; the same period with a
                    // requested position equal to the old last position counts as no jump.
                    if (engine.pendingDiscontinuity) {
                        PlaybackState newState = (PlaybackState) update.playbackState;
                        boolean bothEmpty = newState.timeline.isEmpty() && engine.playbackInfo.timeline.isEmpty();
                        boolean samePeriod = newState.periodId.matches(engine.playbackInfo.periodId);
                        boolean samePosition = newState.requestedPositionUs == engine.playbackInfo.lastPositionUs;
                        positionDiscontinuity = !bothEmpty && !(samePeriod && samePosition);
                        if (positionDiscontinuity) {
                            discontinuityWindowIndex = engine.currentWindowIndex();
                            // With an empty timeline or an ad period the requested position is
                            // used as is; otherwise the period's offset in its window is added, so
                            // a request of 2,000,000 with an offset of 500,000 gives 2,500,000.
                            if (newTimeline.isEmpty() || newState.periodId.isAd()) {
                                discontinuityPositionMs = newState.requestedPositionUs;
                            } else {
                                PeriodId periodIdToPosition = newState.periodId;
                                long periodPositionUs = newState.requestedPositionUs;
                                PeriodInfo period = engine.period;
                                newTimeline.fillPeriod(periodIdToPosition.uid, period);
                                discontinuityPositionMs = periodPositionUs + period.positionInWindowUs;
                            }
                        }
                    }
                    // The latch is cleared before updatePlaybackState so the next batch starts
                    // fresh; the stored reason is passed on but not reset.
                    engine.pendingDiscontinuity = false;
                    engine.updatePlaybackInfo((PlaybackState) update.playbackState, 1, positionDiscontinuity, engine.pendingDiscontinuityReason, discontinuityPositionMs, discontinuityWindowIndex, false);
                }
                break;
            }
        }
    }

}
