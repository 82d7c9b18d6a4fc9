package unnamed;

public abstract class CommonConfig {

    /**
     * Whether the log config (from the server, else as last stored) asks for the file log.
     */
    public static boolean isLogEnabled() {
        return ConfigCache.getLogConfig().collectLog();
    }
}
