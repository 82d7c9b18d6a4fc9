/*
 * Holds the default and IO dispatchers, read once in the static initializer and exposed through
 * getters. The main dispatcher is instead fetched from Dispatchers on every call. Callers of the
 * IO and default getters therefore get the same dispatcher instances for the life of the class.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 *  异步操作
 */
public final class CoroutineScopes {

    public final static CoroutineDispatcher defaultScope;

    public static final CoroutineDispatcher ioScope;

    static {
        new CoroutineScopes();
        defaultScope = Dispatchers.getDefault();
        // 触发调度器类的初始化
        DefaultScheduler registry = DefaultScheduler.INSTANCE;
        ioScope = Dispatchers.getIO();
    }

    public static final CoroutineDispatcher getDefaultScope() {
        return defaultScope;
    }

    public static final CoroutineDispatcher getIoScope() {
        return ioScope;
    }

    public static final MainCoroutineDispatcher getMainDispatcher() {
        // Read from Dispatchers.getMain on each call.
        return Dispatchers.getMain();
    }
}
