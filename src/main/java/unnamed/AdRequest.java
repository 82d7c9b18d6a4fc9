package unnamed;

/**
 * One ad node of a slot strategy as it is requested and reported: where it comes from (slot,
 * platform, ad id, form, extra JSON), the page asking, and its place in the strategy.
 */
public final class AdRequest {
    public final String slotId;
    public final AdConfig adConfig;
    public final String adId;
    public final int modelId;
    public final String adSource;
    public int pageCode;
    public final int adType;
    public int transactionType;
    public int prePageCode;
    public final int strategyId;
    public final int adCode;
    public final int adPosition;
    public final int requestTag;
    public final int weight;

    public AdRequest(String slotId, AdConfig adConfig, String adId, int modelId, String adSource,
                     int pageCode, int adType, int transactionType, int prePageCode, int strategyId,
                     int adCode, int adPosition, int requestTag, int weight) {
        this.slotId = slotId;
        this.adConfig = adConfig;
        this.adId = adId;
        this.modelId = modelId;
        this.adSource = adSource;
        this.pageCode = pageCode;
        this.adType = adType;
        this.transactionType = transactionType;
        this.prePageCode = prePageCode;
        this.strategyId = strategyId;
        this.adCode = adCode;
        this.adPosition = adPosition;
        this.requestTag = requestTag;
        this.weight = weight;
    }

    public String getSlotId() {
        return slotId;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public String getAdId() {
        return adId;
    }

    /**
     * The strategy names an ad by the id its platform knows it by.
     */
    public String getPlatformAdId() {
        return adId;
    }

    /**
     * "0" when the platform is unknown, which no provider serves.
     */
    public String getPlatformId() {
        return String.valueOf(adConfig != null ? adConfig.getPlatformId() : 0);
    }

    public int getModelId() {
        return modelId;
    }

    /**
     * The strategy's extra JSON for this ad.
     */
    public String getAdSource() {
        return adSource;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdCode() {
        return adCode;
    }

    public int getStrategyId() {
        return strategyId;
    }

    /**
     * The scene is the transaction type the page asked under.
     */
    public String getSceneId() {
        return String.valueOf(transactionType);
    }

    public int getRequestTag() {
        return requestTag;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public int getPageCode() {
        return pageCode;
    }

    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public int getPrePageCode() {
        return prePageCode;
    }

    public void setPrePageCode(int prePageCode) {
        this.prePageCode = prePageCode;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }
}
