/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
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
