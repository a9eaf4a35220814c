/*
 * Shows either the activity's favorites or its full list, re-read on every call. Each row is built
 * once per view and recycled through a ChannelViewHolder kept in the row's tag. getView binds the
 * name, the playing highlight, the row height and the logo, and restyles only what changed since
 * the last bind. An ImageItem on each logo view records the last requested id and URL, so rebinding
 * the same channel does not reload its logo.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import android.util.ArrayMap;
import tv.lansator.app.MainActivity;

public final class ChannelListAdapter extends BaseAdapter {
    public final MainActivity activity;
    public final boolean favoritesMode;

    public ChannelListAdapter(MainActivity activity, boolean favoritesMode) {
        this.activity = activity;
        this.favoritesMode = favoritesMode;
    }

    @Override
    public int getCount() {
        MainActivity act = activity;
        ArrayList items = favoritesMode ? act.allChannels : act.filteredChannels;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        MainActivity act = activity;
        ArrayList items = favoritesMode ? act.allChannels : act.filteredChannels;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MainActivity act = activity;
        ArrayList items = favoritesMode ? act.allChannels : act.filteredChannels;
        ChannelItem item = (ChannelItem) items.get(position);
        ChannelViewHolder holder;
        // A new row is built only when no view is recycled; storing the holder as its tag lets
        // later calls skip this setup.
        if (convertView == null) {
            holder = new ChannelViewHolder();
            holder.rowView = new LinearLayout(act);
            holder.rowView.setGravity(Gravity.CENTER_VERTICAL);
            holder.rowView.setPadding(act.dp(6), favoritesMode ? 0 : act.dp(3), act.dp(6), favoritesMode ? 0 : act.dp(3));

            holder.logoView = new ImageView(act);
            holder.logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.logoView.setPadding(act.dp(4), act.dp(4), act.dp(4), act.dp(4));
            holder.logoView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            holder.logoView.setFocusable(false);
            holder.rowView.addView(holder.logoView, new LinearLayout.LayoutParams(act.dp(act.isTv ? 64 : 60), act.dp(48)));

            holder.titleView = act.createLabel(act.isTv ? 18 : (favoritesMode ? 14 : 16), "");
            holder.titleView.setGravity(Gravity.CENTER_VERTICAL);
            holder.rowView.addView(holder.titleView, new LinearLayout.LayoutParams(0, act.dp(56), 1));

            // duplicateParentState makes the title take on the row's selected and focused states,
            // which the colour list below keys on.
            if (favoritesMode) {
                holder.rowView.setBackgroundColor(Color.TRANSPARENT);
                holder.logoView.setBackgroundColor(Color.TRANSPARENT);
                holder.titleView.setTypeface(null, Typeface.BOLD);
                holder.titleView.setSingleLine(true);
                holder.titleView.setIncludeFontPadding(false);
                holder.titleView.setDuplicateParentStateEnabled(true);
                holder.titleView.setShadowLayer(act.dp(2), 0, act.dp(1), Color.BLACK);
                holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
                holder.titleView.setPadding(act.dp(2), 0, act.dp(4), 0);
            } else {
                // TV rows use selector drawables and other devices use flat colours; both
                // backgrounds are made once per holder and swapped at bind time.
                holder.normalBackground = act.isTv ? act.createSelector(Color.rgb(18, 29, 44))
                        : new ColorDrawable(Color.rgb(18, 29, 44));
                holder.selectedBackground = act.isTv ? act.createSelector(Color.rgb(20, 61, 58))
                        : new ColorDrawable(Color.rgb(20, 61, 58));
                holder.favoriteButton = act.createButton("");
                holder.favoriteButton.setTextSize(23);
                holder.favoriteButton.setFocusable(false);
                holder.rowView.addView(holder.favoriteButton, new LinearLayout.LayoutParams(act.dp(60), act.dp(52)));
                // The listener keeps the holder, not this item, because the holder is rebound to
                // other channels.
                holder.favoriteButton.setOnClickListener(new FavoriteClickListener(ChannelListAdapter.this, holder));
            }
            holder.rowView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }

        holder.channel = item;
        holder.titleView.setText(item.name);
        boolean selected = item.id.equals(act.playingId);
        // Styling is redone on the first bind or when the playing state flips, for example when a
        // recycled row moves from an idle channel to the playing one.
        if (!holder.boundFlag || holder.selected != selected) {
            if (favoritesMode) {
                // The first matching state wins: selected and focused share one colour, and the
                // fallback depends on whether the row is playing.
                holder.titleView.setTextColor(new ColorStateList(new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{android.R.attr.state_focused},
                        new int[0]
                }, new int[]{Color.rgb(105, 220, 134), Color.rgb(105, 220, 134),
                        selected ? Color.rgb(165, 233, 206) : Color.WHITE}));
            } else {
                holder.rowView.setBackground(selected ? holder.selectedBackground : holder.normalBackground);
            }
            holder.boundFlag = true;
            holder.selected = selected;
        }
        // rowHeight starts at 0, so the first bind applies the size unless defaultHeight is 0;
        // later binds resize only after defaultHeight changes.
        if (favoritesMode && holder.rowHeight != act.defaultHeight) {
            holder.rowHeight = act.defaultHeight;
            holder.rowView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, act.defaultHeight));
            holder.titleView.setLayoutParams(new LinearLayout.LayoutParams(0, act.defaultHeight, 1));
            // Text size is 52% of the row height in sp, between 8 and the cap. For example, 100 px
            // at scaledDensity 2 gives 50 sp, so 26, capped to 14.
            float availSp = act.defaultHeight / act.getResources().getDisplayMetrics().scaledDensity;
            float nameSize = Math.min(act.isTv ? 18 : 14, Math.max(8f, availSp * 0.52f));
            holder.titleView.setTextSize(nameSize);
            // Logo height sits 4 dp inside the row, up to 36 dp (44 on TV), and width is 1.8 times
            // the height, up to 64 dp (80 on TV). With dp(36)=72, dp(64)=128 and a 100 px row, the
            // logo is 72 by 128.
            int logoH = Math.max(1, Math.min(act.dp(act.isTv ? 44 : 36), act.defaultHeight - act.dp(4)));
            int logoW = Math.min(act.dp(act.isTv ? 80 : 64), Math.round(logoH * 1.8f));
            LinearLayout.LayoutParams logoLp = new LinearLayout.LayoutParams(logoW, logoH);
            logoLp.setMargins(act.dp(2), 0, act.dp(6), 0);
            holder.logoView.setLayoutParams(logoLp);
        }

        ImageLoader loader = act.imageCache;
        ImageView logo = holder.logoView;
        ImageItem tag;
        // Any other tag, or no tag on a fresh view, counts as no previous load.
        if (logo.getTag() instanceof ImageItem) {
            tag = (ImageItem) logo.getTag();
        } else {
            tag = null;
        }
        String logoUrl = item.logoUrl;
        // Reloads when nothing was loaded, the URL or channel differs, or the last attempt failed.
        if (tag == null || !tag.key.equals(logoUrl) || !tag.id.equals(item.id) || tag.loaded) {
            // Keep the current image while the same channel's logo is reloaded
            Drawable previous;
            if (tag != null && tag.id.equals(item.id)) {
                previous = logo.getDrawable();
            } else {
                previous = null;
            }
            ImageItem newTag = new ImageItem();
            newTag.id = item.id;
            newTag.key = logoUrl;
            // The tag is set before loading, so the next bind compares against this request.
            logo.setTag(newTag);
            ArrayMap failedUntil = loader.failedUntil;
            // No request is made while the URL's failure deadline lies ahead. Marking the tag
            // failed makes the next bind of this row check the deadline again.
            if (failedUntil.containsKey(logoUrl) && (Long) failedUntil.get(logoUrl) > SystemClock.elapsedRealtime()) {
                com.bumptech.glide.RequestManager manager = com.bumptech.glide.Glide.with(loader.activity);
                manager.clear(new target.ImageTarget(logo, 1));
                newTag.loaded = true;
                if (previous != null) {
                    logo.setImageDrawable(previous);
                } else {
                    // fallback logo resource
                    logo.setImageResource(2131165266);
                }
            } else {
                // Otherwise the loader fetches into the view, given the tag and any kept drawable.
                loader.loadInto(logo, newTag, previous, 0);
            }
        }

        // Favorites rows have no star button, so they return here with a description that notes
        // the playing channel.
        if (favoritesMode) {
            holder.rowView.setContentDescription(item.name + (selected ? ", currently playing" : ""));
            return holder.rowView;
        }
        // The star is refreshed on every bind, because toggling a favorite leaves the item itself
        // unchanged.
        boolean favorite = act.favoriteIds.contains(item.id);
        holder.favoriteButton.setText(favorite ? "\u2605" : "\u2606");
        holder.favoriteButton.setContentDescription((favorite ? "Remove favorite " : "Favorite ") + item.name);
        return holder.rowView;
    }
}
