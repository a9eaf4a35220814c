/*
 * Prefetches channel logos for the rows just below the visible window while the list is idle. When
 * the scroll state changes it adjusts image loading and the overlay timeout. onScrollStateChanged
 * stores the state that loadVisibleThumbnails checks, then re-runs the prefetch for the current
 * window.
 */
package app.ui;

import android.os.SystemClock;
import android.widget.AbsListView;

import java.util.ArrayList;

import android.util.ArrayMap;
import target.PreloadTarget;
import tv.lansator.app.MainActivity;

public final class ThumbnailScrollListener implements AbsListView.OnScrollListener {
    public final MainActivity activity;
    public final boolean favoritesOnly;
    public int scrollState;

    public ThumbnailScrollListener(MainActivity activity, boolean favoritesOnly) {
        this.activity = activity;
        this.favoritesOnly = favoritesOnly;
    }

    public final void loadVisibleThumbnails(int firstVisible, int visibleCount) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE || visibleCount <= 0) {
            return;
        }
        MainActivity act = activity;
        ArrayList channels = favoritesOnly ? act.allChannels : act.filteredChannels;
        ArrayList urls = new ArrayList();
        // Prefetch starts at the first row past the window and covers up to 12 rows. For example,
        // firstVisible 10 and visibleCount 8 give rows 18 to 29, or rows 18 to 24 in a 25-item
        // list.
        int i = firstVisible + visibleCount;
        int end = Math.min(channels.size(), i + 12);
        for (int j = i; j < end; j++) {
            urls.add(((ChannelItem) channels.get(j)).logoUrl);
        }
        ImageLoader loader = act.imageCache;
        // started is true whenever the list is not idle; onScrollStateChanged sets it.
        if (!loader.enabled || loader.started) {
            return;
        }
        // Skip when the set of logos to prefetch is unchanged
        String key = urls.toString();
        if (key.equals(loader.lastUrl)) {
            return;
        }
        // Earlier pending work is cleared before the new key is recorded and the batch is queued.
        loader.clearPending();
        loader.lastUrl = key;
        for (String url : (ArrayList<String>) urls) {
            if (url.isEmpty()) {
                continue;
            }
            ArrayMap failedUntil = loader.failedUntil;
            // A URL is skipped while its failure deadline, measured in elapsedRealtime, is still
            // ahead.
            if (failedUntil.containsKey(url) && (Long) failedUntil.get(url) > SystemClock.elapsedRealtime()) {
                continue;
            }
            ArrayList targets = loader.pending;
            com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) loader.buildRequest(url)
                    .priority(com.bumptech.glide.Priority.LOW);
            PreloadTarget preloadTarget = new PreloadTarget(builder.requestManager, loader.width, loader.height);
            builder.into(preloadTarget, builder);
            targets.add(preloadTarget);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        loadVisibleThumbnails(firstVisibleItem, visibleItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int newState) {
        scrollState = newState;
        MainActivity act = activity;
        ImageLoader loader = act.imageCache;
        // Any state other than idle (0) counts as started, which blocks prefetching and drops
        // pending work.
        loader.started = (newState != 0);
        if (loader.started) {
            loader.clearPending();
        }

        // State 2 is SCROLL_STATE_FLING; the other branch runs only while the loader is enabled.
        if (newState == 2) {
            com.bumptech.glide.Glide.with(loader.activity).pauseRequests();
        } else if (loader.enabled) {
            com.bumptech.glide.Glide.with(loader.activity).resumeRequests();
        }

        // Only the favorites list holds back the overlay's auto-hide: the timeout is cancelled
        // while scrolling and restarted once idle.
        if (favoritesOnly) {
            PlaybackControls controls = act.overlayControls;
            if (controls != null) {
                controls.keepVisible = (newState != 0);
                if (controls.keepVisible) {
                    controls.handler.removeCallbacks(controls.hideTask);
                } else {
                    controls.scheduleAutoHide();
                }
            }
        }
        // Runs after scrollState is stored, so the prefetch happens as soon as the list settles,
        // even if no onScroll follows.
        loadVisibleThumbnails(view.getFirstVisiblePosition(), view.getChildCount());
    }
}
