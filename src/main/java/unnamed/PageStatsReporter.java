/*
 * Sends page-view and page-time statistics to the stats service as key/value maps. The shorter
 * reportPage overloads fill defaults and chain into the full one: ext becomes null and txId is
 * looked up from SettingsManager by txType.
 */
package unnamed;

import android.text.TextUtils;

import com.valtaza.mobile.library.net.result.BaseResult;

import java.util.HashMap;

public abstract class PageStatsReporter {

	public static final void reportPage(int prePage, int page, int preAction, long du, int txType, String uuid, int seq) {
		reportPage(prePage, page, preAction, du, txType, uuid, seq, null);
	}

	public static final void reportPage(int prePage, int page, int preAction, long du, int txType, String uuid, int seq, String ext) {
		reportPage(prePage, page, preAction, du, txType, SettingsManager.getInstance().getUuid(txType), uuid, seq, ext);
	}

	public static final void reportPage(int prePage, int page, int preAction, long du, int txType, String txId, String uuid, int seq, String ext) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("prepg", prePage);
		map.put("pg", page);
		map.put("preact", preAction);
		map.put("du", du);
		map.put("uuid", uuid);
		map.put("txtype", txType);
		// txid is left out when null and ext when null or empty; every other key is always sent.
		if (txId != null) {
			map.put("txid", txId);
		}
		map.put("seq", seq);
		if (!TextUtils.isEmpty(ext)) {
			map.put("ext", ext);
		}
		Logger.tag("PageTrack").debug("页面统计，prePage:" + prePage + ",page:" + page + "，uuid:" + uuid + ", ext:" + ext, new Object[0]);
		// Posted to data/page with a callback that carries every reported value except seq.
		StatsInfoProvider.getInstance().request("data/page", map, BaseResult.class,
			new PageTrackCallback(prePage, page, preAction, txType, txId, du, uuid, ext));
	}

	public static void reportPageTime(int page, int act, int pws, long duration) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("pg", page);
		map.put("act", act);
		map.put("pws", pws);
		map.put("tl", duration);
		// The callback is handed the same map that was sent.
		StatsInfoProvider.getInstance().request("data/ptt", map, BaseResult.class, new PageTimeCallback(map));
	}

}
