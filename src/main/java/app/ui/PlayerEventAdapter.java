/*
 * Routes player events to one target chosen by kind: kind 0 treats the target as PlaybackControls
 * and any other kind as a Refreshers group, so pairing a kind with the wrong target fails on the
 * cast at the first event.
 */
package app.ui;

import playback.PlayerEngine;
import app.player.PlayerListener;
import media.PlayerEventSet;
import util.Refreshers;

public final class PlayerEventAdapter implements PlayerListener {
    public final int kind;
    public final Object target;

    public PlayerEventAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPlayerEvent(PlayerEngine player, PlayerEventSet events) {
        switch (this.kind) {
            case 0:
                PlaybackControls playbackControls = (PlaybackControls) this.target;
                // The UI refreshes on every event. Flag 7 additionally schedules auto-hide when
                // the player is ready, or reshows active controls when it is not.
                PlaybackControls.refreshUi(playbackControls);
                if (events.flags.values.get(7)) {
                    if (player.isReady()) {
                        playbackControls.scheduleAutoHide();
                        return;
                    } else {
                        if (playbackControls.active) {
                            playbackControls.show();
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                Refreshers refreshers = (Refreshers) this.target;
                // All four refreshers run in order on every event.
                refreshers.first.refresh();
                refreshers.second.refresh();
                refreshers.third.refresh();
                refreshers.fourth.refresh();
                return;
        }
    }
}
