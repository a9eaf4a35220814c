/*
 * Item click listener for the two channel lists. Action 0 plays from the visible list and, on TV,
 * goes fullscreen; any other action plays from the side panel's list.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import tv.lansator.app.MainActivity;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final MainActivity activity;

    public ItemClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (action == 0) {
            // position indexes filteredChannels directly, so the adapter has to show that list in
            // the same order.
            activity.playChannel((ChannelItem) activity.filteredChannels.get(position), true);
            if (activity.isTv) {
                activity.enterFullscreen();
                return;
            }
            return;
        }
        // Panel clicks are ignored while busy, and the bounds check drops positions past the end
        // of the panel list.
        if (!activity.isBusy && position < activity.allChannels.size()) {
            activity.playChannel((ChannelItem) activity.allChannels.get(position), true);
        }
    }
}
