package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's own choice, per package and clean type, whether a running app is to be stopped.
 */
public class SelectionStore {
    public static SelectionStore instance;
    public final SharedPreferences prefs;

    public SelectionStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("clear_process_choice", Context.MODE_PRIVATE);
    }

    public static synchronized SelectionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SelectionStore(context);
        }
        return instance;
    }

    /**
     * The saved choice, or null when the user never chose.
     */
    public Boolean getSelection(String packageName, int type) {
        String key = packageName + "|" + type;
        if (!prefs.contains(key)) {
            return null;
        }
        return prefs.getBoolean(key, false);
    }

    public void saveSelection(String packageName, int type, boolean selected) {
        prefs.edit().putBoolean(packageName + "|" + type, selected).apply();
    }
}
