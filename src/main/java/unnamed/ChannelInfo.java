/*
 * Reads channel strings stored inside the installed package file and caches them in the static
 * values array. loadConfig fills values from ApkBlockReader using three numeric ids, falls back to
 * TrailerStringReader when the first two slots are empty, and trims the third slot. getChannel and
 * getChannelId call loadConfig once, guarded by the loaded flag, and then read values;
 * getChannelId also parses the channel as JSON.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChannelInfo {
    /**
     * The flag is set only after loadConfig returns, so concurrent callers may each load, and
     * every load replaces values.
     */
    public static volatile boolean loaded = false;
    public static String values[] = new String[3];

    public static String getChannel(Context context) {
        if (!loaded) {
            loadConfig(context);
            loaded = true;
        }
        // The first non-empty value of values[0] and values[1] is returned; if both are empty, the
        // result is "".
        if (!TextUtils.isEmpty(values[0])) return values[0];
        if (!TextUtils.isEmpty(values[1])) return values[1];
        return "";
    }

    /**
     * Each JSON key maps to its value read as a string through getString. Empty input, malformed
     * JSON or any other exception gives null.
     */
    public static Map<String, String> parseJsonToMap(String str) {
        if (TextUtils.isEmpty(str)) return null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            Iterator iterator = jsonObject.keys();
            Map<String, String> hashMap = new HashMap<>();
            while (iterator.hasNext()) {
                String next = iterator.next().toString();
                hashMap.put(next, jsonObject.getString(next));
            }
            return hashMap;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void loadConfig(Context context) {
        int[] ids = {-1721342362, 1903654775, 1903654776};
        String source = getSourceDir(context);
        if (TextUtils.isEmpty(source)) {
            values = new String[]{"", "", ""};
        }
        File file = new File(source);
        String[] strings = ApkBlockReader.readValues(file, ids);
        // When the reader finds nothing, the earlier contents of values are kept.
        if (strings == null) {
            strings = values;
        }
        values = strings;
        // The trailing string is read only when the first two slots are both empty. It is written
        // to values[0] so that getChannel returns it.
        if (strings.length >= 2 && TextUtils.isEmpty(strings[0]) && TextUtils.isEmpty(values[1])) {
            String readTrailingString = TrailerStringReader.readTrailingString(file);
            if (readTrailingString == null) {
                readTrailingString = "";
            }
            values[0] = readTrailingString;
        }
        String[] current = values;
        if (current.length >= 3 && !TextUtils.isEmpty(current[2])) {
            int length = values[2].length();
            // For example, "xxABCDyy" (length 8) becomes "ABCD". Values of length 4 or less are
            // cleared, because nothing would remain after trimming two characters from each end.
            if (length > 4) {
                // strip two characters from each end
                String[] target = values;
                target[2] = target[2].substring(2, length - 2);
            } else {
                values[2] = "";
            }
        }
    }

    /**
     * Returns the path of the installed package file, or null when there is no ApplicationInfo or
     * any Throwable is raised.
     */
    public static String getSourceDir(Context context) {
        String str = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            str = applicationInfo.sourceDir;
        } catch (Throwable unused) {
        }
        return str;
    }

    public static String getChannelId(Context context) {
        if (!loaded) {
            loadConfig(context);
            loaded = true;
        }
        Map<String, String> map = parseJsonToMap(getChannel(context));
        // Returns the "hume_channel_id" entry, which is null when the map lacks that key. An empty
        // or unparsable channel gives "".
        return (map == null || map.size() <= 0) ? "" : map.get("hume_channel_id");
    }
}
