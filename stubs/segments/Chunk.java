/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package segments;
import java.util.List;


public class Chunk {
    public Chunk(long startTimeUs, long durationUs, List samples) {
    }
    public Chunk() {
    }
}
