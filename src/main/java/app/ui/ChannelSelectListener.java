/*
 * Stores the spinner's chosen entry as the activity's category and rebuilds the channel list.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import tv.lansator.app.MainActivity;

/**
 * Updates the list when the category spinner changes.
 */
public final class ChannelSelectListener implements AdapterView.OnItemSelectedListener {
    public final MainActivity activity;
    public final String[] channelNames;

    public ChannelSelectListener(MainActivity mainActivity, String[] names) {
        this.activity = mainActivity;
        this.channelNames = names;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        String[] names = this.channelNames;
        // The spinner position indexes names directly, so the array must list the spinner's
        // entries in the same order. A position past its end throws.
        activity.category = names[position];
        activity.updateChannelList();
    }

    /**
     * Clearing the selection keeps the previous category.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
