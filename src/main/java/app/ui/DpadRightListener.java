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
        // Other keys return false, so the view handles them normally.
        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        // Only the first key-down (repeat count 0) acts, so holding the key toggles once. Key-up
        // and repeat events are still consumed by returning true.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
            int selectedItemPosition = activity.channelList.getSelectedItemPosition();
            if (selectedItemPosition >= 0 && selectedItemPosition < activity.filteredChannels.size()) {
                activity.toggleFavorite(activity.filteredChannels.get(selectedItemPosition));
            }
        }
        return true;
    }
}
