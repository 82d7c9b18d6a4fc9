package unnamed;

/**
 * Told by LogConfigCallback once the log config is saved. Nothing in the app waits for it here:
 * the log upload reads the saved config itself (ConfigCache.getLogConfig).
 */
public abstract class AppInitializer {
    public static void onLogConfigReady() {
    }
}
