package unnamed;

import kotlin.random.Random;

public class RandomFactory extends SuppressingThrowableHandler {
    @Override
    public Random createRandom() {
        return new ThreadLocalRandomSource2();
    }
}
