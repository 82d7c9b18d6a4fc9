package unnamed;

/**
 * What a flyweight needs to request one ad: the platform's ad id, the platform, the ad form
 * (model id), the strategy's extra JSON, and the room the page leaves (width and height taken off
 * the screen, in px).
 */
public final class AdInfo {
    public final String extra;
    public final String platformAdId;
    public final int platformId;
    public final int modelId;
    public final int widthOffset;
    public final int heightOffset;

    public AdInfo(String extra, String platformAdId, int platformId, int modelId, int widthOffset, int heightOffset) {
        this.extra = extra;
        this.platformAdId = platformAdId;
        this.platformId = platformId;
        this.modelId = modelId;
        this.widthOffset = widthOffset;
        this.heightOffset = heightOffset;
    }

    public String getExtra() {
        return extra;
    }

    public String getPlatformAdId() {
        return platformAdId;
    }

    public int getModelId() {
        return modelId;
    }

    public int getWidthOffset() {
        return widthOffset;
    }

    public int getHeightOffset() {
        return heightOffset;
    }

    public AdConfig getAdConfig() {
        return AdConfigProvider.getConfig(platformId);
    }
}
