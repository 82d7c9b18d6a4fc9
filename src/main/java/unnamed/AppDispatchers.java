/*
 * Holds one shared DefaultDispatcher, created at class load, as the default.
 */
package unnamed;

public abstract class AppDispatchers {
    public static final Dispatcher defaultDispatcher = new DefaultDispatcher();
}
