package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One start case of a StartConfig: how to open a settings page (actionType, see
 * PermissionStatusChecker.executeAction) and, when romInfo is set, on which ROM versions.
 */
public class ActionStep {
    public final StartConfig config;
    public int actionType;
    public String packageName;
    public String activityName;
    public String secondaryName;
    public List<IntentExtra> extras = new ArrayList<>();
    public String action;
    public int flagCode;
    public String param1;
    public String param2;
    public RomInfo romInfo;

    public ActionStep(StartConfig config) {
        this.config = config;
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        actionType = json.optInt("start_type");
        packageName = json.optString("package_uri");
        activityName = json.optString("class_uri");
        secondaryName = json.optString("intent_action");
        action = json.optString("tip");
        flagCode = json.optInt("show_type");
        param1 = json.optString("param1");
        param2 = json.optString("param2");
        JSONArray params = json.optJSONArray("start_params");
        if (params != null) {
            for (int i = 0; i < params.length(); i++) {
                IntentExtra extra = new IntentExtra();
                extra.parseFromJson(params.getJSONObject(i));
                extras.add(extra);
            }
        }
        JSONObject rom = json.optJSONObject("rom_info");
        if (rom != null) {
            romInfo = new RomInfo();
            romInfo.fromJson(rom);
        }
    }
}
