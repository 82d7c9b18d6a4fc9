/*
 * Keeps a line-based cache file of video paths and associated values in app-private storage.
 * Loading keeps only entries whose files still exist. getFilteredCacheMap then drops every entry
 * whose path matches a given VideoInfo path, so the result holds cached paths missing from the
 * supplied list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.videoclear.VideoInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class VideoCacheUtils {

    public static HashMap<String, String> getFilteredCacheMap(List<VideoInfo> videoInfoList, Context context) {
        HashMap<String, String> hashMap = new HashMap<>();
        HashMap<String, String> loadCacheEntries = loadCacheEntries(getCacheFilePath(context), context);
        // An empty cache or an empty list skips filtering; both branches return the loaded map
        // itself.
        if (loadCacheEntries.size() <= 0 || videoInfoList.size() <= 0) {
            hashMap = loadCacheEntries;
        } else {
            removeMatchingVideos(loadCacheEntries, videoInfoList);
            hashMap = loadCacheEntries;
        }
        return hashMap;
    }

    public static void deleteCacheFile(Context context) {
        String path = getCacheFilePath(context);
        if (!TextUtils.isEmpty(path)) {
            try {
                // A failed delete just returns false, which is ignored, so callers cannot tell
                // whether the file was removed.
                new File(path).delete();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removes entries in place through the entry-set iterator, which avoids
     * ConcurrentModificationException. Each key is compared with every VideoInfo path, so the cost
     * grows with the product of both sizes.
     */
    public static void removeMatchingVideos(HashMap<String, String> map, List<VideoInfo> videoInfoList) {
        boolean exists;
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            String key = it.next().getKey();
            Iterator<VideoInfo> it2 = videoInfoList.iterator();
            while (true) {
                if (it2.hasNext()) {
                    if (key.equals(it2.next().path)) {
                        exists = true;
                        break;
                    }
                } else {
                    exists = false;
                    break;
                }
            }
            if (exists) {
                it.remove();
            }
        }
    }

    public static HashMap<String, String> loadCacheEntries(String path, Context context) {
        HashMap<String, String> map = new HashMap<>();
        List<String> lines = FileStore.readLines(path);
        if (!(lines == null || lines.size() == 0)) {
            // Each line is "filePath|value"
            for (String line : lines) {
                // Only a line that splits into exactly two parts keeps its value. "a|b" maps a to
                // b, while "a|b|c" and "a|" both map a to "". When a path repeats, the last line
                // wins.
                String[] parts = line.split("\\|");
                if (parts.length > 0 && !TextUtils.isEmpty(parts[0])) {
                    String value = "";
                    if (parts.length == 2) {
                        value = parts[1];
                    }
                    // Entries for files no longer on disk are dropped, so a later load reflects
                    // deletions.
                    if (new File(parts[0]).exists()) {
                        map.put(parts[0], value);
                    }
                }
            }
        }
        return map;
    }

    public static String getCacheFilePath(Context context) {
        // Fixed file directly under getFilesDir(); the loader and deleteCacheFile both use this
        // same path.
        return context.getFilesDir().getAbsolutePath() + File.separator + "o_c_v_c";
    }
}
