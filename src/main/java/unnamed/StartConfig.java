/*
 * Holds a start configuration parsed from JSON: action steps, default package and class strings,
 * default intent extras, a tip and a show type. Each ActionStep is created with this config as its
 * parent before it parses its own object.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartConfig {

    public List<ActionStep> startCases;
    public String defaultPackageUri;
    public List<IntentExtra> defaultStartParams;
    public String defaultTip;
    public String defaultClassUri;
    public int showType;

    public StartConfig() {

    }

    public void parseFromJson(JSONObject json) {
        if (json == null) return;
        try {

            // Both lists are recreated on every parse, so a missing or empty array leaves an empty
            // list rather than the previous contents.
            startCases = new ArrayList<>();

            JSONArray startCaseArray = json.optJSONArray("start_cases");
            if (startCaseArray != null && startCaseArray.length() > 0) {
                for (int i=0; i<startCaseArray.length(); i++) {

                    ActionStep actionStep = new ActionStep(this);
                    actionStep.parseFromJson(startCaseArray.getJSONObject(i));
                    startCases.add(actionStep);
                }
            }

            // optString returns an empty string for a missing key, so these string fields are not
            // null after a parse that gets this far.
            defaultPackageUri = json.optString("default_package_uri");

            defaultClassUri = json.optString("default_class_uri");

            defaultStartParams = new ArrayList<>();
            defaultTip = json.optString("default_tip");
            // A missing show_type gives 0.
            showType = json.optInt("show_type");

            // the start params arrive as a JSON array encoded in a string
            String defaultStartParamsStr = json.optString("default_start_params");
            if (!TextUtils.isEmpty(defaultStartParamsStr)) {
                // Text that is not a valid JSON array makes this throw JSONException.
                JSONArray array = new JSONArray(defaultStartParamsStr);
                if (array.length() > 0) {
                    for (int i=0; i<array.length(); i++) {
                        IntentExtra intentExtra = new IntentExtra();
                        intentExtra.parseFromJson(array.getJSONObject(i));
                        defaultStartParams.add(intentExtra);
                    }
                }

            }

        } catch (JSONException e) {
            // A JSONException stops parsing at that point: fields after it keep their earlier
            // values, and the lists keep only the entries added before the failure.
            e.printStackTrace();
        }
    }
}
