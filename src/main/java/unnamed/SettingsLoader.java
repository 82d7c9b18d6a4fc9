package unnamed;

import android.content.Context;

/**
 * Creates the SDK's package query settings.
 */
public abstract class SettingsLoader {
    public static AppSettings load(Context context) {
        return new AppSettings();
    }
}
