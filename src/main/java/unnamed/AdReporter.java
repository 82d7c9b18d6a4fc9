package unnamed;

/**
 * Ad and feed event reports. The tree names no server path for these events (the stats paths it
 * has are for app actions, pages and heartbeats), so each report is written to the "data track"
 * log only.
 */
public final class AdReporter {
    private AdReporter() {
    }

    public static void reportAdAction(String adId, String traceId, String message, String platformAdId, String vendorName,
                                      int vendorId, int adPosition, String slotId, int adType, int adCode, int strategyId,
                                      int actionType, int actionResult, int prePageCode, int pageCode, int transactionType,
                                      String transactionId, int price, int flagged, long requestTime) {
        Logger.tag("data track").debug("ad action, slotId:%s, adId:%s, vendor:%s(%s), platformAdId:%s, action:%s, result:%s, page:%s, prePage:%s, transactionType:%s, transactionId:%s, price:%s, flagged:%s, time:%s, trace:%s, msg:%s",
                slotId, adId, vendorName, vendorId, platformAdId, actionType, actionResult, pageCode, prePageCode,
                transactionType, transactionId, price, flagged, requestTime, traceId, message);
    }

    public static void reportWaterfallAction(String adId, String traceId, String platformAdId, String vendorName, int vendorId,
                                             int adPosition, String slotId, int strategyId, int actionType, int actionResult,
                                             int transactionType, String transactionId, long requestTime) {
        Logger.tag("data track").debug("ad waterfall action, slotId:%s, adId:%s, vendor:%s(%s), platformAdId:%s, action:%s, result:%s, transactionType:%s, transactionId:%s, time:%s, trace:%s",
                slotId, adId, vendorName, vendorId, platformAdId, actionType, actionResult, transactionType, transactionId,
                requestTime, traceId);
    }

    public static void reportFeedItem(int feedPositionId, String feedId, int channelId, int pageId, int actionType,
                                      int mediaType, int uuidKey, String uuid) {
        Logger.tag("data track").debug("feed item, position:%s, feedId:%s, channel:%s, page:%s, action:%s, mediaType:%s, uuidKey:%s, uuid:%s",
                feedPositionId, feedId, channelId, pageId, actionType, mediaType, uuidKey, uuid);
    }

    public static void reportAdEvent(String positionId, String feedId, String adId, String adPositionId, String appId, String codeId,
                                     int channelId, int pageId, int adType, int adCode, int platform, int actionType,
                                     int actionResult, int requestCount, int fillCount, int uuidKey, String uuid, int price,
                                     int strategyId, long requestTime) {
        Logger.tag("data track").debug("feed ad event, position:%s, feedId:%s, adPosition:%s, appId:%s, codeId:%s, channel:%s, page:%s, action:%s, result:%s, uuidKey:%s, uuid:%s, price:%s, time:%s",
                positionId, feedId, adPositionId, appId, codeId, channelId, pageId, actionType, actionResult, uuidKey, uuid,
                price, requestTime);
    }
}
