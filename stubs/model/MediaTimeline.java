/*
 * Stand-in for the media player's timeline: it has no periods, so it reads as empty.
 */
package model;

public class MediaTimeline {
    public PeriodInfo fillPeriod(Object periodUid, PeriodInfo period) {
        return null;
    }
    public int getIndexOfPeriod(Object periodUid) {
        return 0;
    }
    public int getPeriodCount() {
        return 0;
    }
    public boolean isEmpty() {
        return getPeriodCount() == 0;
    }
}
