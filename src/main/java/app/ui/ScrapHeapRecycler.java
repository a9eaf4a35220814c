/*
 * When the list recycles a channel row, takes the logo view from the row's ChannelViewHolder tag
 * and passes it to the request object obtained for the activity's imageCache. It then clears the
 * logo view's own tag.
 */
package app.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import tv.lansator.app.MainActivity;

/**
 * Clears pending image loads for rows moved to the scrap heap.
 */
public final class ScrapHeapRecycler implements AbsListView.RecyclerListener {
    public final MainActivity activity;

    public ScrapHeapRecycler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onMovedToScrapHeap(View view) {
        Object tag = view.getTag();
        // Rows whose tag is not a ChannelViewHolder are left untouched.
        if (tag instanceof ChannelViewHolder) {
            ImageView imageView = ((ChannelViewHolder) tag).logoView;
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity.imageCache.activity);
            requestManager.clear(new target.ImageTarget(imageView, 1));
            imageView.setTag(null);
        }
    }
}
