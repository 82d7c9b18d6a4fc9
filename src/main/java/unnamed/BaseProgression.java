package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Base of the cancel handlers, called with the cause (or null) on cancellation. It stands for
 * kotlinx.coroutines.CancelHandlerBase, which a Java class cannot extend.
 */
public abstract class BaseProgression implements Function1 {
    public abstract void invoke(Throwable cause);
}
