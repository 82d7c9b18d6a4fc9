/*
 * Supplies a new ThreadLocalRandomSource2 as the platform default Random on each call.
 */
package unnamed;

import kotlin.random.Random;

public class RandomFactory extends SuppressingThrowableHandler {
    @Override
    public Random defaultPlatformRandom() {
        return new ThreadLocalRandomSource2();
    }
}
