package unnamed;

public abstract class MainDispatcher extends CoroutineDispatcherRef {
    /**
     * Returns a display name when this is the main dispatcher or its immediate form, else null.
     */
    public final String dispatcherName() {
        MainDispatcher main = CoroutineScopes.getMainDispatcher();
        if (this == main) {
            return "Dispatchers.Main";
        }
        MainDispatcher immediate = null;
        try {
            // A main dispatcher may not support immediate; then that match is just skipped.
            immediate = main.immediate();
        } catch (UnsupportedOperationException e) {
        }
        if (this == immediate) {
            return "Dispatchers.Main.immediate";
        }
        return null;
    }

    public abstract MainDispatcher immediate();
}
