/*
 * Stand-in for the media player's shuffle order: it keeps its random source and copies itself.
 */
package source;
import java.util.Random;


public class RandomShuffleOrder {
    public Random random;
    public RandomShuffleOrder(Random random) {
        this.random = random;
    }
    public RandomShuffleOrder() {
    }
    public RandomShuffleOrder withInserted(int count) {
        return new RandomShuffleOrder(random);
    }
}
