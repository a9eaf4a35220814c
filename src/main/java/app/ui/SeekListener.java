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

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            PlaybackControls playbackControls = this.owner;
            // Changes during a tracked touch drag are ignored; user changes outside a drag, such
            // as key presses, seek at once.
            if (playbackControls.userSeeking) {
                return;
            }
            PlaybackControls.seekToPermille(playbackControls, progress);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.owner.userSeeking = true;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        PlaybackControls playbackControls = this.owner;
        playbackControls.userSeeking = false;
        PlaybackControls.seekToPermille(playbackControls, seekBar.getProgress());
        PlaybackControls.refreshUi(playbackControls);
    }
}
