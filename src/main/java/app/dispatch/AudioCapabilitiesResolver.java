/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import collect.FixedList;
import java.util.List;
import model.ChannelSet;


public class AudioCapabilitiesResolver {
    public static collect.FixedList defaultEncodings;
    public static Object resolve(android.content.Context a0, android.content.Intent a1, model.ChannelSet a2, android.media.AudioDeviceInfo a3, java.util.List a4) {
        return null;
    }
}
