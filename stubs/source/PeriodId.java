/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package source;

public class PeriodId {
    public Object periodUid;
    public Object uid;
    public boolean isAd() {
        return false;
    }
    public boolean matches(PeriodId other) {
        return false;
    }
}
