/*
 * Stand-in for the media player's bandwidth meter; the stand-in measures nothing.
 */
package playback;
import analytics.EventCollector;


public class BandwidthMeter {
    public void removeEventListener(EventCollector listener) {
    }
}
