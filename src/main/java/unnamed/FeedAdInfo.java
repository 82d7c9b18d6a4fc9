package unnamed;

/**
 * Where an ad of a feed comes from, as the feed reports it: the position id, the platform's app
 * id and code id, and the price (ecpm).
 */
public final class FeedAdInfo {
    public final String positionId;
    public final String appId;
    public final String codeId;
    public final String ecpm;

    public FeedAdInfo(String positionId, String appId, String codeId, String ecpm) {
        this.positionId = positionId;
        this.appId = appId;
        this.codeId = codeId;
        this.ecpm = ecpm;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAppId() {
        return appId;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getEcpm() {
        return ecpm;
    }
}
