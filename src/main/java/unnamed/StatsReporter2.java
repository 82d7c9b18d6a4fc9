/*
 * Returns a random int from min inclusive to max exclusive; max must exceed min, or nextInt
 * throws.
 */
package unnamed;

import java.util.Random;

public abstract class StatsReporter2 {
    public static int randomInt(int min, int max) {
        return min + new Random().nextInt(max - min);
    }
}
