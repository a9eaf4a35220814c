/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package tracking;
import collect.FixedList;
import media.MediaPeriodKey;
import model.PeriodInfo;
import playback.PlayerEngine;
import source.PeriodId;


public class QueueTracker {
    public Object currentId;
    public Object firstId;
    public Object period;
    public Object queue;
    public Object readingId;
    public PeriodId readingPeriodId;
    public void update(Object queue) {
    }
    public static <R> R resolveCurrent(PlayerEngine player, FixedList queue, MediaPeriodKey periodKey, PeriodInfo period) {
        return null;
    }
}
