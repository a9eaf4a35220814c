/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package text;

public class SpeakerSpan {
    public static String KEY_NAME;
    public String name;
    public SpeakerSpan(String speaker) {
    }
    public SpeakerSpan() {
    }
}
