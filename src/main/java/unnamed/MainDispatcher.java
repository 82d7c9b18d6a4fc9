/*
 * Names a main-thread dispatcher. dispatcherName returns Dispatchers.Main when this is the main
 * dispatcher from CoroutineScopes, Dispatchers.Main.immediate when it is that dispatcher's
 * immediate one, and null otherwise.
 */
package unnamed;

import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class MainDispatcher extends MainCoroutineDispatcher {
    public final String dispatcherName() {
        MainCoroutineDispatcher main = CoroutineScopes.getMainDispatcher();
        if (this == main) {
            return "Dispatchers.Main";
        }
        MainCoroutineDispatcher immediate = null;
        // A main dispatcher without immediate support throws UnsupportedOperationException; this
        // is treated as having no immediate dispatcher.
        try {
            immediate = main.getImmediate();
        } catch (UnsupportedOperationException e) {
        }
        if (this == immediate) {
            return "Dispatchers.Main.immediate";
        }
        return null;
    }

    public abstract MainDispatcher immediate();
}
