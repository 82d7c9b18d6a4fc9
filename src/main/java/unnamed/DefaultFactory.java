package unnamed;

/**
 * Holds the ROM adapter rules sent by the server (JSON); null while none came.
 */
public class DefaultFactory {
    private final String configJson;

    public DefaultFactory(String configJson) {
        this.configJson = configJson;
    }

    public String getConfigJson() {
        return configJson;
    }
}
