/*
 * Fills the ROM version, filter type and SDK from a JSON object. A null object leaves all fields
 * unchanged.
 */
package unnamed;

import org.json.JSONObject;

public class RomInfo {
    public String romVersion;
    public int filterType;
    public String sdk;


    public void fromJson(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // The opt getters return an empty string or 0 for missing keys instead of throwing.
        romVersion = obj.optString("rom_version");
        filterType = obj.optInt("filter_type");
        obj.optString("setting_version");
        sdk = obj.optString("sdk");
    }
}
