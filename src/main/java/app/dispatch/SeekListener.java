/*
 * Carries one position in microseconds. When the callback is still the output's active one and a
 * listener exists, it marks the renderer as having advanced and posts the position to the
 * renderer's event dispatcher, if that dispatcher has a handler.
 */
package app.dispatch;

import android.os.Handler;

import util.EventHandler;

public final class SeekListener implements EventHandler {
    public final long positionUs;

    public SeekListener(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public final void handleEvent(Object event) {
        OutputCallback callback = (OutputCallback) event;
        AudioOutput output = callback.output;
        if (!callback.equals(output.activeCallback) || output.listener == null) {
            return;
        }
        AudioRenderer renderer = (AudioRenderer) output.listener.value;
        renderer.positionAdvanced = true;
        EventDispatcher dispatcher = renderer.eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new DispatchEvent(dispatcher, this.positionUs));
        }
    }
}
