/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package audio;
import android.content.Context;
import android.media.AudioManager;


public class AudioSystem {
    public static AudioManager audioManager(Context context) {
        return null;
    }
}
