/*
 * Lazily created shared stats-reporter config. Its URL comes from the cached config's ris entry
 * when that is set, and from the base class otherwise. It returns a fixed timeout of 2000 and is
 * always enabled.
 */
package unnamed;

public  class UrlConfig extends BaseStatsReporter {

    public static UrlConfig instance;

    public static UrlConfig getInstance() {
        synchronized (UrlConfig.class) {
            if (instance == null) {
                instance = new UrlConfig();
            }
            return instance;
        }
    }

    /**
     * After this, the next getInstance call creates a fresh instance.
     */
    public static void reset() {
        instance = null;
    }


    @Override
    public String getUrl() {
        if (ConfigCache.getConfigData().getRis().getUrl() != null) {
            return ConfigCache.getConfigData().getRis().getUrl();
        }
        return super.getUrl();
    }

    @Override
    public long getTimeout() {
        return 2000;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
