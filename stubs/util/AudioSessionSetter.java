/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package util;
import session.AudioSessionHolder;


public class AudioSessionSetter {
    public AudioSessionSetter(AudioSessionHolder holder, Integer sessionId, int kind) {
    }
    public AudioSessionSetter() {
    }
}
