package unnamed;

import org.json.JSONObject;

/**
 * One extra of a settings-page intent: its name, its value as text and the type to put it as
 * ("int", "boolean", "string", "float", "double"...).
 */
public class IntentExtra {
    public String name;
    public String value;
    public String type;

    public void parseFromJson(JSONObject json) {
        name = json.optString("name");
        value = json.optString("value");
        type = json.optString("type");
    }
}
