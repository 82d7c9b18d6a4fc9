/*
 * Keeps a process-wide table of TypeLabel records read from the pd.dat asset, keyed by each line's
 * first field. getInstance creates the single instance on its first call. The constructor keeps
 * the application context and runs load once. load opens the asset, passes it through
 * ArrayOps.decryptStream with the app id from AppUtils2, and parses it line by line; getEntry then
 * answers lookups.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class PdDataCache {

    /**
     * 单例的应用上下文对象
     */
    public Context context;

    /**
     * 存放条目的哈希表，键为每行的第一列
     */
    public Map<String, TypeLabel> entries;

    /**
     * 单例模式实例对象
     */
    public static PdDataCache instance;

    /**
     * 构造函数，获取应用上下文对象并加载数据
     */
    public PdDataCache(Context context) {
        this.context = context.getApplicationContext();
        load();
    }

    /**
     * 获取单例实例对象
     * @param context Android应用上下文对象
     * @return 单例实例对象
     */
    public synchronized static PdDataCache getInstance(Context context) {
        if(instance == null) {
            // The application context keeps the singleton from holding on to an activity, and
            // synchronized ensures concurrent first calls build only one instance.
            instance = new PdDataCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 加载pd.dat中的数据
     */
    public void load() {
        // The map is created before any early return, so a missing asset or failed decode leaves
        // it empty and getEntry returns null instead of failing.
        entries = new HashMap<String, TypeLabel>();

        InputStream inputStream = ArrayOps.openAsset(context, "pd.dat");
        if(inputStream == null) {
            return;
        }

        inputStream = ArrayOps.decryptStream(inputStream, AppUtils2.getAppId(context));
        if(inputStream == null) {
            return;
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        // An IOException ends reading, and lines parsed before it stay in the map.
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // split drops trailing empty fields, so a|b|c| yields three fields and is stored
                // with a null extra. Lines with any other count are skipped. A later line with the
                // same trimmed key replaces the earlier entry.
                String[] arr = line.split("\\|");
                if(arr.length == 4) {
                    String pkg = arr[0];
                    String name = arr[1];
                    String type = arr[2];
                    String extra = arr[3];
                    if(!TextUtils.isEmpty(pkg)) {
                        TypeLabel data = new TypeLabel(pkg, name, type, extra);
                        // The key is trimmed, but the TypeLabel receives pkg as read.
                        entries.put(pkg.trim(), data);
                    }
                } else if(arr.length == 3) {
                    String pkg = arr[0];
                    String name = arr[1];
                    String type = arr[2];
                    if(!TextUtils.isEmpty(pkg)) {
                        TypeLabel data = new TypeLabel(pkg, name, type, null);
                        entries.put(pkg.trim(), data);
                    }
                }
            }
        } catch (IOException e) {
        } finally {
            try {
                inputStream.close();
                reader.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 根据键获取条目
     */
    public TypeLabel getEntry(String pkgName) {
        if(entries.containsKey(pkgName)) {
            return entries.get(pkgName);
        } else {
            return null;
        }
    }
}
