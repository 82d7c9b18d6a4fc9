package unnamed;

import org.json.JSONObject;

/**
 * One query case of a rule: which status source to read (type, see
 * PermissionStatusChecker.dispatchItem), its arguments (value) and, when romInfo is set, on which
 * ROM versions.
 */
public class QueryCase {
    public final QueryCaseList list;
    public int type;
    public String value;
    public RomInfo romInfo;

    public QueryCase(QueryCaseList list) {
        this.list = list;
    }

    public void parse(JSONObject json) {
        type = json.optInt("query_type");
        value = json.optString("query_value");
        JSONObject rom = json.optJSONObject("rom_info");
        if (rom != null) {
            romInfo = new RomInfo();
            romInfo.fromJson(rom);
        }
    }
}
