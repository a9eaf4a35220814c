/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
 */
package audio;
import android.content.Context;
import android.media.AudioManager;


public class AudioSystem {
    public static android.media.AudioManager audioManager(android.content.Context a0) {
        return null;
    }
}
