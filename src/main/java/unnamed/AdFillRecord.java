package unnamed;

/**
 * The first fill of one ad request.
 */
public final class AdFillRecord {
    public final int adId;
    public final String slotId;
    public final int adCode;
    public final int vendorId;
    public final String platformAdId;
    public final int strategyId;
    public final int sceneId;
    public final String adSource;
    public final int requestTag;
    public final int status;
    public final long time;

    public AdFillRecord(int adId, String slotId, int adCode, int vendorId, String platformAdId, int strategyId,
                        int sceneId, String adSource, int requestTag, int status, long time) {
        this.adId = adId;
        this.slotId = slotId;
        this.adCode = adCode;
        this.vendorId = vendorId;
        this.platformAdId = platformAdId;
        this.strategyId = strategyId;
        this.sceneId = sceneId;
        this.adSource = adSource;
        this.requestTag = requestTag;
        this.status = status;
        this.time = time;
    }
}
