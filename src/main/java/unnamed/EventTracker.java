/*
 * Sends user-action events to the data/actn stats endpoint. Both short forms fill in defaults,
 * plus a per-transaction-type id taken from SettingsManager, and then call trackActionFull.
 * trackActionFull builds the parameter map and passes the same values to a DataTrackCallback2.
 */
package unnamed;

import android.text.TextUtils;

import com.valtaza.mobile.library.net.result.BaseResult;

import java.util.HashMap;

public abstract class EventTracker {

  public static final void trackAction(int actionId, int txType, String extra) {
    // Without page info or a key-up time, both pages are sent as 0 and kut as -1.
    trackActionFull(0, 0, actionId, txType, SettingsManager.getInstance().getUuid(txType), extra, -1);
  }

  public static final void trackActionWithTime(int prePage, int page, int actionId, int txType, long keyUpTime) {
    trackActionFull(prePage, page, actionId, txType, SettingsManager.getInstance().getUuid(txType), null, keyUpTime);
  }

  public static final void trackActionFull(final int prePage, int page, final int actionId, int txType, String txId, String extra, long keyUpTime) {
    Logger.tag("ActionTrackManager").debug("page:" + page + ",prepage:" + prePage + ",action:" + actionId, new Object[0]);
    HashMap hashMap = new HashMap();
    hashMap.put("prepg", prePage);
    hashMap.put("pg", page);
    // The action id and timestamp go out as strings; the other numbers go out boxed.
    hashMap.put("act", actionId + "");
    hashMap.put("kut", keyUpTime);
    hashMap.put("txtype", txType);
    // txid is left out when null, and ext when null or empty.
    if (txId != null) {
      hashMap.put("txid", txId);
    }
    if (!TextUtils.isEmpty(extra)) {
      hashMap.put("ext", extra);
    }
    // Whole seconds, truncated: 12345 ms becomes "12".
    hashMap.put("ts", (System.currentTimeMillis() / 1000) + "");
    StatsInfoProvider.getInstance().request("data/actn", hashMap, BaseResult.class, new DataTrackCallback2(prePage, page, actionId, extra, txType, txId, keyUpTime));
  }
}
