/*
 * Connects a SeekBar to PlaybackControls. A touch drag sets userSeeking so intermediate progress
 * is ignored, and releasing the thumb seeks once to the final permille and refreshes the UI.
 */
package app.ui;

import android.widget.SeekBar;

public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PlaybackControls owner;

    public SeekListener(PlaybackControls owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Changes during a tracked touch drag are ignored; user changes outside a drag, such
            // as key presses, seek at once.
            if (owner.userSeeking) {
                return;
            }
            PlaybackControls.seekToPermille(owner, progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.owner.userSeeking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        owner.userSeeking = false;
        PlaybackControls.seekToPermille(owner, seekBar.getProgress());
        PlaybackControls.refreshUi(owner);
    }
}
