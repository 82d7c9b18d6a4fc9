/*
 * Pair of network SSID and MAC address that Gson maps to the JSON keys ssid and mac.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class WifiEntry {
    @SerializedName("ssid")
    public String ssid;
    @SerializedName("mac")
    public String mac;

    public WifiEntry(String ssid, String mac) {
        this.ssid = ssid;
        this.mac = mac;
    }
}
