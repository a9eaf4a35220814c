/*
 * Runs one player action, chosen by kind, each time it is executed. Kind 0 toggles between pausing
 * and preparing-then-playing, and kind 1 seeks the current item when command 4 is available. Any
 * other kind regenerates the audio session id and, when it differs from the known one, hands it to
 * the session holder's thread and to the player's handler.
 */
package app.ui;

import android.os.Looper;
import android.os.Message;

import audio.AudioSystem;
import com.bumptech.glide.StateChecks;
import playback.PlayerEngine;
import session.AudioSessionHolder;
import util.AudioSessionSetter;
import util.HandlerWrapper;
import util.MessageHolder;

public final class PlayerTask implements Runnable {
    public final int kind;
    public final PlayerEngine player;

    public PlayerTask(PlayerEngine player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (player.isPlaying()) {
                    player.pause();
                    break;
                } else {
                    player.prepare();
                    // prepare runs first, so the same press both readies and starts the player.
                    player.setPlayWhenReady(1, true);
                    break;
                }
            case 1:
                if (player.isCommandAvailable(4)) {
                    // -9223372036854775807L is passed as the position unchanged; when command 4 is
                    // unavailable, the press does nothing.
                    player.seekTo(player.getCurrentItemIndex(), -9223372036854775807L, false);
                    break;
                }
                break;
            default:
                int sessionId = AudioSystem.audioManager(player.context).generateAudioSessionId();
                // A -1 from generateAudioSessionId is mapped to 0 before the comparison.
                if (sessionId == -1) {
                    sessionId = 0;
                }
                AudioSessionHolder audioSessionHolder = player.audioSession;
                Looper looper = Looper.myLooper();
                Object knownId;
                // Which id is compared depends on the calling thread. The primary handler's looper
                // reads currentId; any other looper goes through the checkState condition that it is
                // the secondary one and reads pendingId.
                if (looper == ((HandlerWrapper) audioSessionHolder.primaryHandler).handler.getLooper()) {
                    knownId = audioSessionHolder.currentId;
                } else {
                    StateChecks.checkState(looper == ((HandlerWrapper) audioSessionHolder.secondaryHandler).handler.getLooper());
                    knownId = audioSessionHolder.pendingId;
                }
                if ((Integer) knownId != sessionId) {
                    Integer newId = sessionId;
                    // pendingId is updated at once; the setter carrying the new id is posted to
                    // the primary thread only while that thread is alive.
                    audioSessionHolder.pendingId = newId;
                    AudioSessionSetter audioSessionSetter = new AudioSessionSetter(audioSessionHolder, newId, 0);
                    HandlerWrapper primaryHandler = (HandlerWrapper) audioSessionHolder.primaryHandler;
                    if (primaryHandler.handler.getLooper().getThread().isAlive()) {
                        primaryHandler.post(audioSessionSetter);
                    }
                    HandlerWrapper playerHandler = player.handlerHolder.handler;
                    MessageHolder messageHolder = playerHandler.obtainMessage(40, sessionId, 0);
                    Message message = messageHolder.message;
                    // Message 40 carries the new id and goes to the front of the queue, so it is
                    // handled before messages already waiting; the holder is recycled once the
                    // message has been sent.
                    playerHandler.handler.sendMessageAtFrontOfQueue(message);
                    messageHolder.recycle();
                }
                break;
        }
    }
}
