/*
 * Reads a stored adapter list string from shared data, and builds a RuleConfig from the factory's
 * config JSON, returning null when that JSON is null or empty.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdapterConfigLoader {
  /**
   * 获取 Adapter list
   */
  public static String getAdapterListKey() {
    return ShareDataHelper.getSharedString("KEY_ADAPTER_LIST ", "");
  }

  /**
   * 加载 adapter 配置，无配置时返回null
   */
  public static RuleConfig loadAdapterConfig() {
    RuleConfig adapterConfig = null;
    if (!TextUtils.isEmpty(FactoryHolder.getFactory().getConfigJson())) {
      adapterConfig = new RuleConfig();
      try {
        // If parsing throws, the trace is printed and the RuleConfig created above is still
        // returned, not null.
        adapterConfig.parse(new JSONObject(FactoryHolder.getFactory().getConfigJson()));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return adapterConfig;
  }
}
