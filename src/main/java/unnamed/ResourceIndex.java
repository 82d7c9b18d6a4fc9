/*
 * Process-wide index that maps salted MD5 hex names back to registered file names and relative
 * paths. Callers register keys, paths and optional counts, then call buildIndex. findPaths joins
 * hashed segments with "+", looks the result up under each child directory and returns the paths
 * that exist on disk. resolveFile is the only method that is not synchronized.
 */
package unnamed;

import android.text.TextUtils;

import com.valtaza.common.utils.SecurityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceIndex {

    public static ResourceIndex instance;

    public final List<String> keys = new ArrayList<>();
    public final List<String> paths = new ArrayList<>();
    public final Map<String, Integer> counts = new HashMap<>();

    /**
     * Stays null until buildIndex runs; a lookup before that fails inside resolveFile's try and
     * yields "".
     */
    public Map<String, ConfigEntry2> entries = null;

    public static synchronized ResourceIndex getInstance() {
        if (instance == null) {
            instance = new ResourceIndex();
        }
        return instance;
    }

    /**
     * Rebuilds from scratch, so keys or paths added later appear only after another build. Entries
     * with the same hash overwrite each other.
     */
    public synchronized void buildIndex() {
        entries = new HashMap<String, ConfigEntry2>();
        for (String key : keys) {
            ConfigEntry2 entry = new ConfigEntry2(this);
            entry.key = key;
            // The lookup key is the MD5 hex of the fixed prefix followed by the whole key.
            entry.value = SecurityUtils.MD5.digest2HEX("__360__" + key);
            // flags keep ConfigEntry2's default when no count was registered for this key.
            Integer prifixResult = counts.get(key);
            if (prifixResult != null) {
                entry.flags = prifixResult;
            }
            entries.put(entry.value, entry);
        }

        for (String path : paths) {
            ConfigEntry2 pathEntry = new ConfigEntry2(this);
            pathEntry.key = path;
            Integer prifixResult = counts.get(path);
            if (prifixResult != null) {
                pathEntry.flags = prifixResult;
            }
            // Each slash-separated segment is hashed on its own and the results are joined with
            // "+". For "a/b" the value is hex(prefix+"a") + "+" + hex(prefix+"b"), the same form
            // findPaths builds from its items.
            String[] parts = path.split("\\/");
            String value = "";
            for (String part : parts) {
                part = SecurityUtils.MD5.digest2HEX("__360__" + part);
                if (TextUtils.isEmpty(value)) {
                    value = part;
                } else {
                    value = value + "+" + part;
                }
            }
            pathEntry.value = value;
            entries.put(pathEntry.value, pathEntry);
        }
    }


    public synchronized void addPath(String path) {
        paths.add(path);
    }

    public synchronized ArrayList<String> findPaths(ArrayList<Payload> fileItems, NodeState resourceDir, ApkEntry outResult, boolean hiddenResourceFilter) {
        // With no children, or when no child yields a file, null is returned rather than an empty
        // list.
        if (resourceDir.children == null || resourceDir.children.size() == 0)
            return null;
        ArrayList<String> pathList = null;
        String pathKey = "";
        for (Payload item : fileItems) {
            if (TextUtils.isEmpty(pathKey)) {
                pathKey = item.toString();
            } else {
                pathKey = pathKey + "+" + item.toString();
            }
        }
        // A path found under several children is kept once, in first-found order.
        for (NodeState dir : resourceDir.children) {
            String path = resolveFile(pathKey, dir, outResult, hiddenResourceFilter);
            if (!TextUtils.isEmpty(path)) {
                if (pathList == null) {
                    pathList = new ArrayList<String>();
                }
                if (!pathList.contains(path)) {
                    pathList.add(path);
                }
            }
        }
        return pathList;
    }

    public final String resolveFile(String pathKey, NodeState resourceDir, ApkEntry outResult, boolean hiddenResourceFilter) {
        try {
            ConfigEntry2 entry = entries.get(pathKey);
            if (entry != null) {
                // The returned path is the child's hint plus the registered name; the file checked
                // on disk also has the child's description in front.
                String resourcePath = resourceDir.hint + File.separator + entry.key;
                File resFile = new File(resourceDir.description + File.separator + resourcePath);
                if (resFile.exists()) {
                    // Only the first match fills outResult, with "*" standing in for the
                    // directory.
                    if (outResult.parentPath == null) {
                        outResult.parentPath = "*" + File.separator + entry.key;
                        if (hiddenResourceFilter) {
                            outResult.hidden = true;
                            outResult.priority = entry.flags;
                        }
                    }

                    return resourcePath;
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    public synchronized void putCount(String key, Integer value) {
        counts.put(key, value);
    }

    public synchronized void addKey(String key) {
        keys.add(key);
    }

}
