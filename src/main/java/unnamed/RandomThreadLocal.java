/*
 * Gives each thread its own Random, created lazily on first get, so threads never share one
 * instance.
 */
package unnamed;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal<Random> {
    @Override
    public Random initialValue() {
        return new Random();
    }
}
