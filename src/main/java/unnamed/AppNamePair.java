/*
 * Pairs a package name with an app name; Gson maps them to the JSON keys pkgnm and appnm.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AppNamePair {
    @SerializedName("pkgnm")
    public String packageName;
    @SerializedName("appnm")
    public String appName;

    public AppNamePair(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

}
