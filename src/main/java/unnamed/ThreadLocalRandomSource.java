package unnamed;

import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

/**
 * Random source that delegates to a thread-local {@link java.util.Random} instance.
 */
public final class ThreadLocalRandomSource extends RandomDelegate {
    public final RandomThreadLocal randomHolder = new RandomThreadLocal();

    @Override
    public Random getDelegate() {
        // Returns the calling thread's own Random, so it should not be shared across threads.
        Object obj = randomHolder.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
