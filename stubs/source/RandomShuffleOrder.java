/*
 * Stand-in for the media player's shuffle order: it keeps its random source and copies itself.
 */
package source;
import java.util.Random;


public class RandomShuffleOrder {
    public java.util.Random random;
    public RandomShuffleOrder(java.util.Random a0) {
        random = a0;
    }
    public RandomShuffleOrder() {
    }
    public RandomShuffleOrder withInserted(int a0) {
        return new RandomShuffleOrder(random);
    }
}
