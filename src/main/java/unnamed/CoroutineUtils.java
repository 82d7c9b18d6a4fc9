/*
 * Coroutine setup helpers. One picks the default dispatcher from a system property read once at
 * class load, one builds a coroutine context from a scope plus extra elements, and one formats a
 * debug name.
 */
package unnamed;

public abstract class CoroutineUtils {
    /**
     * Set only in the static block below; it is true unless the property is "off".
     */
    public static final boolean useCoroutineScheduler;

    public static final CoroutineDispatcherRef defaultDispatcher() {
        return useCoroutineScheduler ? DefaultDispatcher.INSTANCE : FallbackDispatcher.INSTANCE;
    }

    /**
     * Merges the scope's context with context, then adds a fresh id element when debugging is on.
     * It also adds the default scope element unless the merged context already is that scope or
     * already holds a ReactiveSource.DEFAULT_SCHEDULER entry.
     */
    public static final CoroutineContext newCoroutineContext(ProviderSource coroutineScope, CoroutineContext context) {
        CoroutineContext combined = coroutineScope.getProvider().plus(context);
        CoroutineContext debug = CoroutineDebug.isDebugEnabled() ? combined.plus(new unnamed.CoroutineDebugSupport(CoroutineDebug.getCoroutineIdSequence().incrementAndGet())) : combined;
        // The check uses the merged context without the debug element, while the returned value
        // builds on the debug one.
        return combined != CoroutineScopes.getDefaultScope() && combined.get(ReactiveSource.DEFAULT_SCHEDULER) == null ? debug.plus(CoroutineScopes.getDefaultScope()) : debug;
    }

    /**
     * Returns null when debugging is off or no id element is present. Otherwise it returns the
     * name, '#' and the id; with no name element and id 7 that gives "coroutine#7".
     */
    public static final String coroutineName(CoroutineContext ctx) {
        if (!CoroutineDebug.isDebugEnabled()) {
            return null;
        }

        CoroutineDebugSupport coroutineId = ctx.get(CoroutineDebugSupport.KEY);
        if (coroutineId != null) {
            EmptyStateBase nameElement = ctx.get(EmptyStateBase.EMPTY);
            String name = nameElement != null ? nameElement.getName() : null;
            if (name == null)
                name = "coroutine";

            return name + '#' + coroutineId.getId();
        } else {
            return null;
        }
    }

    static {
        String mode = SystemProps.systemProp("kotlinx.coroutines.scheduler");
        boolean result;
        if (mode != null) {
            boolean recognized = false;
            result = true;
            // Dispatches on hashCode, then confirms with equals. Only "off" sets the flag false,
            // and any value outside the three matched strings throws.
            switch (mode.hashCode()) {
                case 0:
                    if (mode.equals("")) {
                        result = true;
                        recognized = true;
                    }
                    break;
                case 109935:
                    if (mode.equals("off")) {
                        result = false;
                        recognized = true;
                    }
                    break;
                case 3551:
                    if (mode.equals("on")) {
                        result = true;
                        recognized = true;
                    }
            }

            if (!recognized) {
                throw new IllegalStateException(("System property 'kotlinx.coroutines.scheduler' has unrecognized value '" + mode + '\'').toString());
            }
        } else {
            // A missing property enables the scheduler.
            result = true;
        }

        useCoroutineScheduler = result;
    }
}
