/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls and is not run by the app.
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
