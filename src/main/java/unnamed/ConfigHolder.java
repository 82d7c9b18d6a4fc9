/*
 * Holds one process-wide AppConfig2 in a static field, returned by getConfig.
 */
package unnamed;

public abstract class ConfigHolder {
    public static AppConfig2 config;

    public static final AppConfig2 getConfig() {
        return config;
    }

}
