/*
 * Static helpers that set spatialization options on an AudioAttributes.Builder. Both builder
 * methods exist only from API level 32, so callers must check the SDK level first.
 */
package app.media;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static void setSpatializationNever(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER);
    }

    public static void disableContentSpatialization(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }
}
