package unnamed;

/**
 * One ad platform: its id, the name reports give it, and the app id and code id the app has there.
 */
public final class AdConfig {
    public final int platformId;
    public final String vendorName;
    public final String appId;
    public final String codeId;

    public AdConfig(int platformId, String vendorName, String appId, String codeId) {
        this.platformId = platformId;
        this.vendorName = vendorName;
        this.appId = appId;
        this.codeId = codeId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getAppId() {
        return appId;
    }

    public String getCodeId() {
        return codeId;
    }
}
