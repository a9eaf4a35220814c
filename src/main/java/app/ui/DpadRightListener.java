/*
 * Turns a D-pad right press on the channel list into a favorite toggle for the selected channel.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import tv.lansator.app.MainActivity;

/**
 * Acts on the selected channel when the D-pad right key is pressed.
 */
public final class DpadRightListener implements View.OnKeyListener {
    public final MainActivity activity;

    public DpadRightListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        // Key code 22 is KeyEvent.KEYCODE_DPAD_RIGHT. Other keys return false, so the view handles
        // them normally.
        if (keyCode != 22) {
            return false;
        }
        // Only the first key-down (action 0, repeat count 0) acts, so holding the key toggles
        // once. Key-up and repeat events are still consumed by returning true.
        if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
            int selectedItemPosition = mainActivity.channelList.getSelectedItemPosition();
            if (selectedItemPosition >= 0 && selectedItemPosition < mainActivity.filteredChannels.size()) {
                mainActivity.toggleFavorite((ChannelItem) mainActivity.filteredChannels.get(selectedItemPosition));
            }
        }
        return true;
    }
}
