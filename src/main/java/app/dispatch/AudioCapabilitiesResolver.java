/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import java.util.List;
import model.ChannelSet;


public class AudioCapabilitiesResolver {
    public static Object resolve(Context context, Intent hdmiIntent, ChannelSet channels, AudioDeviceInfo device,
            List encodings) {
        return null;
    }
}
