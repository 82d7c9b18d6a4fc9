package unnamed;

/**
 *  异步操作
 */
public final class CoroutineScopes {

    public final static CoroutineDispatcherRef defaultScope;

    public static final CoroutineDispatcherRef ioScope;

    static {
        new CoroutineScopes();
        // Both scopes are fixed once at class load; the getters never change them.
        defaultScope = CoroutineUtils.defaultDispatcher();
        // 触发调度器类的初始化
        DispatcherRegistry registry = DispatcherRegistry.INSTANCE;
        ioScope = DefaultDispatcher.instance.getIoDispatcher();
    }

    public static final CoroutineDispatcherRef getDefaultScope() {
        return defaultScope;
    }

    public static final CoroutineDispatcherRef getIoScope() {
        return ioScope;
    }

    public static final MainDispatcher getMainDispatcher() {
        // Read from MainDispatchers on each call.
        return MainDispatchers.main;
    }
}
