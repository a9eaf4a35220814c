/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;
import android.content.Context;
import android.media.AudioDeviceInfo;
import model.ChannelSet;


public class AudioRouteState {
    public ChannelSet attributes;
    public Context context;
    public AudioDeviceInfo routedDevice;
    public void applyCapabilities(Object capabilities) {
    }
    public <R> R supportedEncodings() {
        return null;
    }
}
