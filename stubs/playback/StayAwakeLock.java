/*
 * Stand-in for the media player's wake and Wi-Fi lock holder; the stand-in takes no lock.
 */
package playback;

public class StayAwakeLock {
    public void setStayAwake(boolean stayAwake) {
    }
}
