package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A ROM's rule list, read from one entry of the rule JSON ({"brand", "rules": [{"auth_codes",
 * "query_cases", "start_config"}]}).
 */
public class RuleConfig {
    public List<RuleEntry> rules;

    public void parse(JSONObject json) {
        rules = new ArrayList<>();
        JSONArray array = json.optJSONArray("rules");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            RuleEntry entry = new RuleEntry();
            entry.sdkRange = object.optString("auth_codes");
            if (object.has("query_cases")) {
                entry.queryCaseList = new QueryCaseList();
                entry.queryCaseList.parseQueryCases(object);
            }
            JSONObject start = object.optJSONObject("start_config");
            if (start != null) {
                entry.startConfig = new StartConfig();
                entry.startConfig.parseFromJson(start);
            }
            rules.add(entry);
        }
    }
}
