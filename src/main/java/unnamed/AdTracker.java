/*
 * Sends ad tracking events for one ad request held in trackData, and tags each event with a
 * traceId drawn at random once, in the constructor. Each report method picks a path from the
 * request config's platform id: ids 11 and 12 go to the waterfall reporter through sendFlowTrack,
 * and all others go through reportAction or sendTrack to the action reporter. sendTrack and
 * sendFlowTrack read the request's transaction type, and sendTrack also reads its page codes, when
 * they run, so bindPage must be called before the reports that should carry those values. Fill
 * successes and surplus fills keep separate counters: the first of each is reported with SUCCESS
 * status and later ones with SUCCESS_SURPLUS.
 */
package unnamed;

import com.valtaza.mobile.library.ad.constance.ADRequestStatus;
import com.valtaza.mobile.library.base.BaseActivity;

import java.util.UUID;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdTracker {
     public final AdRequest trackData;
     public final String traceId;
     /**
      * Counts reportFillSuccess calls. The value 1 marks the first fill, which alone gets SUCCESS
      * status and a fill record.
      */
     public int successCount;
     /**
      * Counts reportFillSurplus calls apart from successCount, with the same rule that only the
      * first gets SUCCESS.
      */
     public int surplusCount;
     /**
      * Sent as 1 or 0 with every sendTrack event; sendFlowTrack does not pass it.
      */
     public boolean flagged;
     public final void setFlagged(boolean newValue) {
          this.flagged = newValue;
     }

     /**
      * Reports action type 4 with render-failure status. Only the non-waterfall path carries the
      * error's toString text; the waterfall call drops it.
      */
     public final void reportRenderFailure(AdError2 adError) {
          Intrinsics.checkNotNullParameter(adError, "adError");
         AdConfig config = trackData.getAdConfig();
         // A null config yields a null id, which is not in the target set, so the non-waterfall
         // path is taken.
         if (isTargetType(config != null ? Integer.valueOf(config.getPlatformId()) : null)) {
              this.sendFlowTrack(4, ADRequestStatus.AD_RENDER_FAILURE.getStatus(), 0L);
         } else {
              this.reportAction(4, ADRequestStatus.AD_RENDER_FAILURE.getStatus(), 0L, adError.toString());
         }

     }

     /**
      * Reports action type 1 with result 1, zero request time and an empty message.
      */
     public final void reportShow() {
          AdConfig config = trackData.getAdConfig();
         if (isTargetType(config != null ? Integer.valueOf(config.getPlatformId()) : null)) {
              this.sendFlowTrack(1, 1, 0L);
         } else {
              this.reportAction(1, 1, 0L, "");
         }

     }

     /**
      * Reports action type 5 with SUCCESS status and the caller's request time on either path.
      */
     public final void reportSuccess(long requestTime) {
          AdConfig config = trackData.getAdConfig();
         if (isTargetType(config != null ? Integer.valueOf(config.getPlatformId()) : null)) {
              this.sendFlowTrack(5, ADRequestStatus.SUCCESS.getStatus(), requestTime);
         } else {
              this.reportAction(5, ADRequestStatus.SUCCESS.getStatus(), requestTime, "");
         }

     }

     /**
      * Same shape as the render failure, but with request-failure status.
      */
     public final void reportRequestFailure(AdError2 adError) {
          Intrinsics.checkNotNullParameter(adError, "adError");
         AdConfig config = trackData.getAdConfig();
         if (isTargetType(config != null ? Integer.valueOf(config.getPlatformId()) : null)) {
              this.sendFlowTrack(4, ADRequestStatus.AD_REQUEST_FAILURE.getStatus(), 0L);
         } else {
              this.reportAction(4, ADRequestStatus.AD_REQUEST_FAILURE.getStatus(), 0L, adError.toString());
         }

     }

     /**
      * Writes the activity's page code, previous page code and transaction type into the shared
      * request. Later events read these fields, and the transaction type also selects the uuid
      * that both reporters send.
      */
     public final void bindPage(BaseActivity activity) {
          Intrinsics.checkNotNullParameter(activity, "activity");
          AdRequest request = this.trackData;
          request.setPageCode(activity.getPageCode());
         request.setPrePageCode(activity.getPrePageCode());
         request.setTransactionType(activity.getTransactionType());
     }

     /**
      * Sends a type 4 event with the vendor id and a vendor name looked up in AdConfigProvider,
      * then a type 2 event by the waterfall or action path. Example: on the second call
      * successCount becomes 2, so both events carry SUCCESS_SURPLUS and no fill record is written.
      */
     public final void reportFillSuccess(Integer venderId, String platformAdId, String price, long requestTime) {
          Intrinsics.checkNotNullParameter(platformAdId, "platformAdId");
          Intrinsics.checkNotNullParameter(price, "price");
          // The pre-increment makes the first call see 1.
          int status = (++this.successCount == 1 ? ADRequestStatus.SUCCESS : ADRequestStatus.SUCCESS_SURPLUS).getStatus();
          // A null vendor id is looked up, and reported, as 0.
          AdConfig vendorConfig = AdConfigProvider.getConfig(venderId != null ? venderId.intValue() : 0);
          String vendorName;
          if (vendorConfig == null || (vendorName = vendorConfig.getVendorName()) == null) {
               vendorName = "";
          }

          this.sendTrack(4, status, price, requestTime, "", platformAdId, vendorName, venderId != null ? venderId.intValue() : 0);
          AdConfig config = this.trackData.getAdConfig();
          // The path is chosen from the request's own config platform id, not from the vendor id
          // passed in.
          if (this.isTargetType(config != null ? Integer.valueOf(config.getPlatformId()) : null)) {
               this.sendFlowTrack(2, (this.successCount == 1 ? ADRequestStatus.SUCCESS : ADRequestStatus.SUCCESS_SURPLUS).getStatus(), requestTime);
          } else {
               int fillStatus = (this.successCount == 1 ? ADRequestStatus.SUCCESS : ADRequestStatus.SUCCESS_SURPLUS).getStatus();
               AdConfig fillConfig = AdConfigProvider.getConfig(venderId != null ? venderId.intValue() : 0);
               String fillVendorName;
               if (fillConfig == null || (fillVendorName = fillConfig.getVendorName()) == null) {
                    fillVendorName = "";
               }

               this.sendTrack(2, fillStatus, price, requestTime, "", platformAdId, fillVendorName, venderId != null ? venderId.intValue() : 0);
          }

          // Only the first fill is recorded. The ad id and scene id strings are parsed as
          // integers, so a non-numeric value throws NumberFormatException. The timestamp is in
          // seconds.
          if (this.successCount == 1) {
               AdFillRecorder recorder = AdFillRecorder.instance;
               int adType = this.trackData.getAdType();
               AdFillRecord record = new AdFillRecord(Integer.parseInt(this.trackData.getAdId()), this.trackData.getSlotId(), this.trackData.getAdCode(), venderId != null ? venderId.intValue() : 0, platformAdId, this.trackData.getStrategyId(), Integer.parseInt(this.trackData.getSceneId()), this.trackData.getAdSource(), this.trackData.getRequestTag(), ADRequestStatus.SUCCESS.getStatus(), System.currentTimeMillis() / 1000);
               recorder.record(adType, record);
          }

     }

     /**
      * Sends only the type 4 event, with zero request time; surplus fills never reach the
      * waterfall path or the fill recorder.
      */
     public final void reportFillSurplus(Integer venderId, String platformAdId, String price) {
          Intrinsics.checkNotNullParameter(platformAdId, "platformAdId");
          Intrinsics.checkNotNullParameter(price, "price");
          int status = (++this.surplusCount == 1 ? ADRequestStatus.SUCCESS : ADRequestStatus.SUCCESS_SURPLUS).getStatus();
          AdConfig vendorConfig = AdConfigProvider.getConfig(venderId != null ? venderId.intValue() : 0);
          String vendorName;
          if (vendorConfig == null || (vendorName = vendorConfig.getVendorName()) == null) {
               vendorName = "";
          }

          this.sendTrack(4, status, price, 0L, "", platformAdId, vendorName, venderId != null ? venderId.intValue() : 0);
     }

     public final boolean isTargetType(Integer venderId) {
          // True only for boxed 11 or 12; the check uses equals, so null gives false.
          return ArraysKt.contains(new Integer[]{11, 12}, venderId);
     }

     /**
      * Takes the platform ad id, vendor name and platform id from the request's own config,
      * defaulting to an empty name and id 0 when the config is null, and always sends the price
      * "0".
      */
     public final void reportAction(int actionType, int actionResult, long requestTime, String message) {
          String platformAdId = this.trackData.getPlatformAdId();
          AdConfig config = this.trackData.getAdConfig();
          String vendorName;
          if (config == null || (vendorName = config.getVendorName()) == null) {
               vendorName = "";
          }

          AdConfig vendorConfig = this.trackData.getAdConfig();
          this.sendTrack(actionType, actionResult, "0", requestTime, message, platformAdId, vendorName, vendorConfig != null ? vendorConfig.getPlatformId() : 0);
     }

     /**
      * Logs the action, then forwards it with the request's fields. The price string is parsed as
      * a double and sent in hundredths, so "1.25" becomes 125; a non-numeric price throws
      * NumberFormatException.
      */
     public final void sendTrack(int actionType, int actionResult, String actionPrice, long requestTime, String actionMessage, String platformAdId, String vendorName, int venderId) {
          Logger.tag("ad_track_troop_tag").warn("广告打点,actionType:" + actionType + ",result:" + actionResult);
          AdReporter.reportAdAction(this.trackData.getAdId(), this.traceId, actionMessage, platformAdId, vendorName, venderId, this.trackData.getAdPosition(), this.trackData.getSlotId(), this.trackData.getAdType(), this.trackData.getAdCode(), this.trackData.getStrategyId(), actionType, actionResult, this.trackData.getPrePageCode(), this.trackData.getPageCode(), this.trackData.getTransactionType(), SettingsManager.getInstance().getUuid(this.trackData.getTransactionType()), (int) (Double.parseDouble(actionPrice) * 100), this.flagged ? 1 : 0, requestTime);
     }

     /**
      * Waterfall variant of sendTrack: it passes no price, message, page codes, ad type, ad code
      * or flag, only the ids, position, slot, strategy, action, transaction type, uuid and request
      * time.
      */
     public final void sendFlowTrack(int actionType, int actionResult, long requestTime) {
          Logger.tag("ad_track_troop_tag").warn("广告瀑布流打点,actionType:" + actionType + ",result:" + actionResult);
          String adId = this.trackData.getAdId();
          String traceId = this.traceId;
          String platformAdId = this.trackData.getPlatformAdId();
          AdConfig config = this.trackData.getAdConfig();
          String vendorName;
          if (config == null || (vendorName = config.getVendorName()) == null) {
               vendorName = "";
          }

          AdConfig vendorConfig = this.trackData.getAdConfig();
          AdReporter.reportWaterfallAction(adId, traceId, platformAdId, vendorName, vendorConfig != null ? vendorConfig.getPlatformId() : 0, this.trackData.getAdPosition(), this.trackData.getSlotId(), this.trackData.getStrategyId(), actionType, actionResult, this.trackData.getTransactionType(), SettingsManager.getInstance().getUuid(this.trackData.getTransactionType()), requestTime);
     }

     /**
      * A fresh random UUID string per tracker, so all events from one tracker share a traceId and
      * different trackers differ.
      */
     public AdTracker(AdRequest trackData) {
          super();
         Intrinsics.checkNotNullParameter(trackData, "trackData");
         this.trackData = trackData;
         String uuid = UUID.randomUUID().toString();
         Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
         this.traceId = uuid;
     }

}
