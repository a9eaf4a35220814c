/*
 * Stand-in for the media player's timeline: it has no periods, so it reads as empty.
 */
package model;

public class MediaTimeline {
    public model.PeriodInfo fillPeriod(java.lang.Object a0, model.PeriodInfo a1) {
        return null;
    }
    public int getIndexOfPeriod(java.lang.Object a0) {
        return 0;
    }
    public int getPeriodCount() {
        return 0;
    }
    public boolean isEmpty() {
        return getPeriodCount() == 0;
    }
}
