/*
 * Rebuilds the channel list on every text edit through the activity's updateChannelList.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import tv.lansator.app.MainActivity;

/**
 * Refreshes the channel list whenever the text changes.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public SearchTextWatcher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Only this callback acts, once per edit including deletions, so the list follows each
     * keystroke. The other two callbacks do nothing.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.activity.updateChannelList();
    }
}
