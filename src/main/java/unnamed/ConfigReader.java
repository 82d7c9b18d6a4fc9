/*
 * Loads key-value settings from the bundled config.ini asset once, at construction, and answers
 * each lookup with a caller-given default when the key is absent.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class ConfigReader {
    public final Context context;
    public final IniReader properties;

    public ConfigReader(Context context) {
        this.properties = new IniReader();
        this.context = context;
        InputStream inputStream = null;
        // A missing asset or a read error leaves the properties empty, so every getProperty call
        // then returns its default.
        try {
            inputStream = ArrayOps.openAsset(this.context, "config.ini");
        } catch (Exception e) {
        }
        if (null != inputStream) {
            try {
                properties.load(inputStream);
            } catch (IOException e) {
            } finally {
                ArrayOps.closeQuietly(inputStream);
            }
        }
    }

    public String getProperty(String key, String def) {
        return this.properties.getValue(key, def);
    }
}
