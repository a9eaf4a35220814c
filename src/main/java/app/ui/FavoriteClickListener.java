/*
 * Toggles a favorite on click, reading holder.channel at click time, so a recycled row toggles
 * whichever channel it is bound to at that moment.
 */
package app.ui;

import android.view.View;

public final class FavoriteClickListener implements View.OnClickListener {
    public final ChannelListAdapter adapter;
    public final ChannelViewHolder holder;

    public FavoriteClickListener(ChannelListAdapter adapter, ChannelViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.toggleFavorite(holder.channel);
    }
}
