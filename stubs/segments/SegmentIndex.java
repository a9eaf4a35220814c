/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package segments;

public class SegmentIndex {
    public <R> R indexOf(long timeUs) {
        return null;
    }
    public <R> R samplesAt(long timeUs) {
        return null;
    }
    public int size() {
        return 0;
    }
    public long timeAt(int index) {
        return 0;
    }
}
