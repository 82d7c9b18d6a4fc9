/*
 * Gson-mapped holder for two name lists read from the JSON keys "af" and "inst". A list may be
 * null when its key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NameListConfig {

    @SerializedName("af")
    public List<String> afNames;

    @SerializedName("inst")
    public List<String> instNames;

    public NameListConfig(List<String> afNames, List<String> instNames) {
        this.afNames = afNames;
        this.instNames = instNames;
    }
}
