/*
 * Reads default_config.json from the app assets as a JSON array. It builds a RuleConfig from the
 * first entry whose brand equals the current ROM name or "all", ignoring case.
 */
package unnamed;

import com.valtaza.mobile.library.base.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DefaultConfigLoader {
    /**
     * 加载默认的配置
     */
    public static RuleConfig loadDefaultConfig() {
        JSONArray jsonArray = null;
        try {
            String defaultJson = AutoStartSettingUtils.readAsset(BaseApplication.getAppContext(), "default_config.json");
            jsonArray = new JSONArray(defaultJson);
            JSONObject object;
            for (int i = 0; i < jsonArray.length(); i++) {
                object = jsonArray.getJSONObject(i);
                String brand = object.optString("brand");
                // Entries are checked in array order, so an "all" entry placed before the matching
                // brand is chosen over it.
                if (brand.equalsIgnoreCase(AuthGuideManager.getRomName())) {
                    RuleConfig wrapper = new RuleConfig();
                    wrapper.parse(object);
                    return wrapper;
                }
                else if (brand.equalsIgnoreCase("all")) {
                    RuleConfig wrapper = new RuleConfig();
                    wrapper.parse(object);
                    return wrapper;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
