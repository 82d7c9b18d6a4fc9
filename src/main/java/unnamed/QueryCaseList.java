/*
 * Parses the "query_cases" JSON array into a new list of QueryCase objects, each constructed with
 * this list object as its argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryCaseList {
    public List<QueryCase> queryCases;

    public void parseQueryCases(final JSONObject jsonObject) {
        try {
            // The list is replaced on every call. A missing or empty array leaves it empty, not
            // null; on a JSONException it keeps only the cases added before the failing element.
            queryCases = new ArrayList<QueryCase>();

            JSONArray casesJsonArray = jsonObject.optJSONArray("query_cases");
            if (casesJsonArray != null && casesJsonArray.length() > 0) {
                for (int i = 0; i < casesJsonArray.length(); i++) {
                    final QueryCase newJob = new QueryCase(this);
                    newJob.parse(casesJsonArray.getJSONObject(i));
                    queryCases.add(newJob);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
