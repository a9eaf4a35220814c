/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.dispatch;
import media.AudioSettings;


public class Event {
    public Event(int kind, AudioSettings audioSettings) {
    }
    public Event() {
    }
}
