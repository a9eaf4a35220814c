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
    public source.PeriodId readingPeriodId;
    public void update(java.lang.Object a0) {
    }
    public static <R> R resolveCurrent(playback.PlayerEngine a0, collect.FixedList a1, media.MediaPeriodKey a2, model.PeriodInfo a3) {
        return null;
    }
}
