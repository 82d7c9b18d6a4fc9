/*
 * Gives scanned videos a source description and groups them for display. Construction loads a
 * cache of path|desc lines from a file in the app's files directory. refreshDescriptions resolves
 * each video's appName through queryEntry, which queries IClearQuery when the cache misses. It
 * then drops cache entries that no video matched, saves the file and calls release. release nulls
 * the context and clears the cache, so instance lookups must not be made after it. groupItems
 * sorts the caller's list and buckets it by source, duration, age or day. Static helpers read
 * media metadata, read lines from a decrypted asset and parse a JSON info file.
 */
package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.cloudquery.IClearQuery;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;
import com.dratetor.cleandroid.sdk.utils.ClearSDKUtils;
import com.sofo.ttclean.R;
import com.valtaza.mobile.library.jni.NativeToolUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MediaStoreVideoCleaner {
    /**
     * Set by the constructor and nulled by release. queryEntry and removeStaleEntries both need it
     * to be non-null.
     */
    public Context context = null;
    public IClearQuery clearQuery = null;
    /**
     * In-memory mirror of the config file, one entry per line in the order the lines were read.
     * Entries added on a cache miss are appended.
     */
    public final List<CachedPathEntry> entries = new ArrayList<>();
    /**
     * Set whenever an entry is added or removed and never reset, so removeStaleEntries saves
     * whenever any change has happened since construction.
     */
    public boolean dirty = false;


    public MediaStoreVideoCleaner(Context context) {
        this.context = context;
        // The same file name is used by removeStaleEntries when it saves, so loading and saving
        // share one file.
        loadConfig(this.context.getFilesDir().getAbsolutePath() + File.separator + "o_c_m_v_f");
    }

    /**
     * The duration is a millisecond string. Returns 0 when it is missing or not a number.
     */
    public static long getVideoDuration(String path) {
        long duration = 0;
        try {
            String s = extractMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A null or empty metadata value gives 0. A value that is not a number throws from
            // parseLong, and the catch also leaves 0.
            duration = TextUtils.isEmpty(s) ? 0 : Long.parseLong(s);
        } catch (Exception ignore) {
        }
        return duration;
    }

    public static String stripExtension(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            // Only the last dot is cut, so "clip.part.mp4" becomes "clip.part". A string without a
            // dot is returned unchanged.
            int pos = str.lastIndexOf(".");
            return pos < 0 ? str : str.substring(0, pos);
        }
    }

    public static String getMetadataText(String path) {
        String s = "";
        try {
            // The result may be null when extraction fails.
            s = extractMetadata(path, MediaMetadataRetriever.METADATA_KEY_TITLE);
        } catch (Exception ignore) {
        }
        return s;
    }

    public void refreshDescriptions(List<VideoScanner.VideoInfo2> videos) {
        for (VideoScanner.VideoInfo2 info : videos) {
            // Videos without an appName keep their existing source. Videos with one get a cached
            // or queried description only when it is non-empty.
            if (!TextUtils.isEmpty(info.appName)) {
                CachedPathEntry entry = queryEntry(info.appName);
                if (entry != null && !TextUtils.isEmpty(entry.desc)) {
                    info.source = entry.desc;
                }
            }

            Logger.info("mHitPath:" + info.appName + ",info.mDisplayName:" + info.source + ",info.mDesc:" + info.source);
        }

        // The stale-entry pass must run before release, because release clears the entries and
        // nulls the context that the save path is built from.
        removeStaleEntries(videos);
        release();
    }

    public final void removeStaleEntries(List<VideoScanner.VideoInfo2> videos) {
        // Entries are removed through the iterator so that the list can shrink during the scan.
        Iterator iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            CachedPathEntry cache = (CachedPathEntry) iterator.next();
            boolean find = false;
            int i = 0;

            // Linear search over all videos for each cache entry, so the pass costs entries times
            // videos comparisons.
            for (int size = videos.size(); i < size; ++i) {
                VideoScanner.VideoInfo2 tmp = videos.get(i);
                if (cache.path.equals(tmp.appName)) {
                    find = true;
                    break;
                }
            }

            if (!find) {
                iterator.remove();
                dirty = true;
            }
        }

        // The file is written only when something changed and entries remain. If every entry was
        // removed, the file is left as it was here.
        if (dirty && this.entries.size() > 0) {
            saveConfig(this.context.getFilesDir().getAbsolutePath() + File.separator + "o_c_m_v_f");
        }

    }


    public void loadConfig(String path) {
        File config = new File(path);
        if (config.exists()) {
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new FileReader(config), 1024);

                while (true) {
                    String line = reader.readLine();
                    // Reading stops at end of file or at the first empty line, so any lines after
                    // a blank line are never loaded.
                    if (TextUtils.isEmpty(line)) {
                        break;
                    }

                    Logger.warn("MediaStoreVideoUtils,parseFile, " + path + " : " + line);
                    // The pipe is escaped because split takes a regex. Trailing empty fields are
                    // dropped, so a saved line like "path|" yields one part and is skipped. A
                    // description containing a pipe yields more than two parts and is skipped as
                    // well.
                    String[] parts = line.split("\\|");
                    if (parts.length == 2) {
                        CachedPathEntry entry = new CachedPathEntry(this, null);
                        entry.path = parts[0];
                        entry.desc = parts[1];
                        this.entries.add(entry);
                    }
                }
            } catch (Exception e) {
                Logger.error("read config file failed" + e.getMessage());
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }

            }
        }

    }

    public void saveConfig(String path) {
        if (this.entries != null && this.entries.size() != 0) {
            BufferedWriter writer = null;

            try {
                // Append is false, so the whole file is rewritten from the current entries each
                // time.
                writer = new BufferedWriter(new FileWriter(new File(path), false));
                StringBuffer line = null;
                Iterator iterator = this.entries.iterator();

                while (iterator.hasNext()) {
                    CachedPathEntry value = (CachedPathEntry) iterator.next();
                    line = new StringBuffer(value.path);
                    line.append('|');
                    // An entry with no description is written as "path|", keeping one line per
                    // entry.
                    if (!TextUtils.isEmpty(value.desc)) {
                        line.append(value.desc);
                    }

                    line.append('\n');
                    writer.write(line.toString());
                    Logger.warn("printTimber, line : " + line);
                }

                writer.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception ignored) {
                    }
                }

            }

        } else {
            (new File(path)).delete();
        }
    }


    public final void release() {
        if (this.clearQuery != null) {
            // The query object is destroyed, but the field keeps its reference.
            this.clearQuery.destroy();
        }

        this.context = null;
        this.entries.clear();
    }

    public CachedPathEntry findEntry(String path) {
        int i = 0;

        for (int size = this.entries.size(); i < size; ++i) {
            // path must be non-null, because equals is called on it. queryEntry guarantees this by
            // rejecting empty paths first.
            if (path.equals(this.entries.get(i).path)) {
                return this.entries.get(i);
            }
        }
        return null;
    }

    public final CachedPathEntry queryEntry(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            // On a cache miss, the path is looked up in the clear service and recorded, so the
            // next lookup of the same path does not query again.
            CachedPathEntry entry = this.findEntry(path);
            if (entry == null) {
                CachedPathEntry tmp = new CachedPathEntry(this, null);
                tmp.path = path;
                if (this.clearQuery == null) {
                    // The query implementation is created lazily on the first miss, using the
                    // context that release later nulls.
                    this.clearQuery = ClearSDKUtils.getClearQueryImpl(this.context);
                }

                // If the service has no summary, tmp is still cached with a null desc, but this
                // call returns null. A later call finds tmp and returns it with the null desc.
                TrashInfo info = this.clearQuery.queryPathSummary(path, false);
                if (info != null) {
                    tmp.desc = info.desc;
                    entry = tmp;
                }

                this.dirty = true;
                this.entries.add(tmp);
            }

            return entry;
        }
    }

    public final List<String> readVdLines(Context context) {
        InputStream is = ArrayOps.openAsset(context, "vd.dat");
        if (is == null) {
            return null;
        } else {
            // The asset stream is decrypted with the app's signing signature from NativeToolUtils.
            // A missing asset or a failed decryption both give a null list.
            InputStream is2 = ArrayOps.decryptStream(is, NativeToolUtils.getSignature(context));
            if (is2 == null) {
                return null;
            } else {
                InputStreamReader reader = new InputStreamReader(is2);
                return ArrayOps.readLines(reader);
            }
        }
    }


    /**
     * Videos from all groups are flattened into one list and regrouped from scratch, so the old
     * group names and order are discarded.
     */
    public static List<VideoScanner.MediaGroup> groupAllItems(List<VideoScanner.MediaGroup> categorys, int groupByItem, Context context) {
        List<VideoScanner.VideoInfo2> info2List = new ArrayList<>();

        for (VideoScanner.MediaGroup category : categorys) {
            info2List.addAll(category.videos);
        }

        return groupItems(info2List, groupByItem, context);
    }

    public List<String> getCameraPathList(Context context) {
        List<String> parts = new ArrayList<>();
        List<String> tmps = this.readVdLines(context);
        if (tmps == null) {
            return parts;
        } else {
            Iterator iterator = tmps.iterator();

            while (iterator.hasNext()) {
                String tmp = (String) iterator.next();

                try {
                    if (TextUtils.isEmpty(tmp)) {
                        continue;
                    }

                    // Lines are semicolon-separated with at least two fields. Only lines whose
                    // first field is "0" contribute their second field, lowercased with the US
                    // locale, so "0;DCIM/Camera" yields "dcim/camera".
                    String[] tmpParts = tmp.split(";");
                    if (tmpParts != null && tmpParts.length >= 2) {
                        if ("0".equals(tmpParts[0])) {
                            tmp = tmpParts[1];
                            if (!TextUtils.isEmpty(tmp)) {
                                parts.add(tmp.toLowerCase(Locale.US));
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error("getCamaraPathList" + e.getMessage());
                }
            }

            Logger.verbose("getCamaraPathList" + parts);
            return parts;
        }
    }

    /**
     * groupBy selects a mode from 0 to 5. Any other value returns an empty list, and a null list
     * returns null. Each mode sorts the caller's list in place.
     */
    public static List<VideoScanner.MediaGroup> groupItems(List<VideoScanner.VideoInfo2> videos, int groupBy, Context context) {
        if (videos == null) {
            return null;
        } else {
            List<VideoScanner.MediaGroup> categorys = new ArrayList<>();
            VideoScanner.MediaGroup one = null;
            VideoScanner.MediaGroup second = null;
            VideoScanner.MediaGroup more = null;
            long now;
            switch (groupBy) {
                case 0:
                    Collections.sort(videos, new BySourceComparator());
                    VideoScanner.MediaGroup group = null;
                    VideoScanner.VideoInfo2 lastInfo = null;

                    for (VideoScanner.VideoInfo2 info : videos) {
                        // The current group is closed when the source changes, unless both sources
                        // are null or empty. For sources null, "", "A", the first two share the
                        // "other" group and "A" starts a new one. This relies on the sort placing
                        // equal sources next to each other.
                        if (lastInfo != null && group != null && ((info.source == null || !info.source.equals(lastInfo.source)) && (!TextUtils.isEmpty(info.source) || !TextUtils.isEmpty(lastInfo.source)))) {
                            categorys.add(group);
                            group = null;
                        }

                        if (group == null) {
                            group = new VideoScanner.MediaGroup();
                            group.videos = new ArrayList<>();
                        }

                        // The group name is taken once, from its first video. A null or empty
                        // source maps to the localized "other" string.
                        if (TextUtils.isEmpty(group.name)) {
                            if (TextUtils.isEmpty(info.source)) {
                                group.name = context.getResources().getString(R.string.clear_sdk_other);
                            } else {
                                group.name = info.source;
                            }
                        }

                        group.videos.add(info);
                        lastInfo = info;
                    }

                    // A group exists only after a video was added to it, so an empty input list
                    // yields no groups.
                    if (group != null && group.videos.size() > 0) {
                        categorys.add(group);
                    }
                    break;
                case 1:
                    Collections.sort(videos, new ByDurationComparator());
                    Iterator iterator = videos.iterator();

                    while (iterator.hasNext()) {
                        VideoScanner.VideoInfo2 info = (VideoScanner.VideoInfo2) iterator.next();
                        // Durations are in milliseconds: 60000 is one minute and 600000 is ten
                        // minutes. A 90000 ms clip lands in the ten-minute bucket. The output
                        // order is short, then medium, then long.
                        if (info.duration <= 60000L) {
                            if (one == null) {
                                one = new VideoScanner.MediaGroup();
                                one.name = context.getResources().getString(R.string.sysclear_mediastore_1minute_in);
                                one.videos = new ArrayList<>();
                            }

                            one.videos.add(info);
                        } else if (info.duration <= 600000L) {
                            if (second == null) {
                                second = new VideoScanner.MediaGroup();
                                second.name = context.getResources().getString(R.string.sysclear_mediastore_10minute_in);
                                second.videos = new ArrayList<>();
                            }

                            second.videos.add(info);
                        } else {
                            if (more == null) {
                                more = new VideoScanner.MediaGroup();
                                more.name = context.getResources().getString(R.string.sysclear_mediastore_10minute_out);
                                more.videos = new ArrayList<>();
                            }

                            more.videos.add(info);
                        }
                    }

                    if (one != null) {
                        categorys.add(one);
                    }

                    if (second != null) {
                        categorys.add(second);
                    }

                    if (more != null) {
                        categorys.add(more);
                    }
                    break;
                case 2:
                    Collections.sort(videos, new ByTimeDescComparator());
                    iterator = videos.iterator();

                    while (iterator.hasNext()) {
                        VideoScanner.VideoInfo2 info = (VideoScanner.VideoInfo2) iterator.next();
                        // The buckets are the same as in mode 1, but the variable roles are
                        // swapped: second holds clips of up to one minute and one holds clips of
                        // up to ten minutes. Groups are added longest first.
                        if (info.duration <= 60000L) {
                            if (second == null) {
                                second = new VideoScanner.MediaGroup();
                                second.name = context.getResources().getString(R.string.sysclear_mediastore_1minute_in);
                                second.videos = new ArrayList<>();
                            }

                            second.videos.add(info);
                        } else if (info.duration <= 600000L) {
                            if (one == null) {
                                one = new VideoScanner.MediaGroup();
                                one.name = context.getResources().getString(R.string.sysclear_mediastore_10minute_in);
                                one.videos = new ArrayList<>();
                            }

                            one.videos.add(info);
                        } else {
                            if (more == null) {
                                more = new VideoScanner.MediaGroup();
                                more.name = context.getResources().getString(R.string.sysclear_mediastore_10minute_out);
                                more.videos = new ArrayList<>();
                            }

                            more.videos.add(info);
                        }
                    }

                    if (more != null) {
                        categorys.add(more);
                    }

                    if (one != null) {
                        categorys.add(one);
                    }

                    if (second != null) {
                        categorys.add(second);
                    }
                    break;
                case 3:
                    Collections.sort(videos, new ByAgeReverseComparator());
                    // now and dateTime are both in seconds. 604800 is seven days and 2592000 is
                    // thirty days. A video dated ten days ago has a gap of 864000 and goes to the
                    // month bucket. This mode outputs the oldest bucket first.
                    now = System.currentTimeMillis() / 1000L;

                    for (VideoScanner.VideoInfo2 info : videos) {
                        long timeGap = now - info.dateTime;
                        if (timeGap <= 604800L) {
                            if (more == null) {
                                more = new VideoScanner.MediaGroup();
                                more.name = context.getResources().getString(R.string.sysclear_mediastore_1week_in);
                                more.videos = new ArrayList<>();
                            }

                            more.videos.add(info);
                        } else if (timeGap <= 2592000L) {
                            if (second == null) {
                                second = new VideoScanner.MediaGroup();
                                second.name = context.getResources().getString(R.string.sysclear_mediastore_1month_in);
                                second.videos = new ArrayList<>();
                            }

                            second.videos.add(info);
                        } else {
                            if (one == null) {
                                one = new VideoScanner.MediaGroup();
                                one.name = context.getResources().getString(R.string.sysclear_mediastore_1month_out);
                                one.videos = new ArrayList<>();
                            }

                            one.videos.add(info);
                        }
                    }

                    if (one != null) {
                        categorys.add(one);
                    }

                    if (second != null) {
                        categorys.add(second);
                    }

                    if (more != null) {
                        categorys.add(more);
                    }
                    break;
                case 4:
                    if (videos != null) {
                        Collections.sort(videos, new ByDayComparator());
                        Map<String, VideoScanner.MediaGroup> map = new HashMap<>();
                        Iterator videoIterator = videos.iterator();

                        while (videoIterator.hasNext()) {
                            VideoScanner.VideoInfo2 info = (VideoScanner.VideoInfo2) videoIterator.next();
                            // The format comes from a string resource and is applied with the
                            // default locale. Videos on the same calendar day produce the same key
                            // and share one group named by that key.
                            String format = context.getString(R.string.simple_date_format_2);
                            String key = (new SimpleDateFormat(format)).format(new Date(info.dateTime * 1000L));

                            VideoScanner.MediaGroup category = map.get(key);
                            if (category == null) {
                                category = new VideoScanner.MediaGroup();
                                category.name = key;
                            }

                            if (category.videos == null) {
                                category.videos = new ArrayList<>();
                            }

                            category.videos.add(info);
                            map.put(key, category);
                        }

                        // HashMap iteration order is unspecified, so the sort by group name that
                        // follows decides the final order.
                        Iterator entryIterator = map.entrySet().iterator();

                        while (entryIterator.hasNext()) {
                            Map.Entry<String, VideoScanner.MediaGroup> entry = (Map.Entry) entryIterator.next();
                            categorys.add(entry.getValue());
                        }

                        Collections.sort(categorys, new ByGroupNameComparator());
                    }
                    break;
                case 5:
                    // Uses the same seven- and thirty-day boundaries as mode 3, but adds the
                    // groups newest first: within a week, within a month, then older.
                    Collections.sort(videos, new ByAgeComparator());
                    now = System.currentTimeMillis() / 1000L;

                    for (VideoScanner.VideoInfo2 info : videos) {
                        long timeGap = now - info.dateTime;
                        if (timeGap <= 604800L) {
                            if (one == null) {
                                one = new VideoScanner.MediaGroup();
                                one.name = context.getResources().getString(R.string.sysclear_mediastore_1week_in);
                                one.videos = new ArrayList<>();
                            }

                            one.videos.add(info);
                        } else if (timeGap <= 2592000L) {
                            if (second == null) {
                                second = new VideoScanner.MediaGroup();
                                second.name = context.getResources().getString(R.string.sysclear_mediastore_1month_in);
                                second.videos = new ArrayList<>();
                            }

                            second.videos.add(info);
                        } else {
                            if (more == null) {
                                more = new VideoScanner.MediaGroup();
                                more.name = context.getResources().getString(R.string.sysclear_mediastore_1month_out);
                                more.videos = new ArrayList<>();
                            }

                            more.videos.add(info);
                        }
                    }

                    if (one != null) {
                        categorys.add(one);
                    }

                    if (second != null) {
                        categorys.add(second);
                    }

                    if (more != null) {
                        categorys.add(more);
                    }
                    break;
            }

            return categorys;
        }
    }

    /**
     * A missing file or a parse failure returns null. Empty content returns an info object with
     * its default field values. Content that is not a JSON object fails the cast and is caught,
     * also returning null.
     */
    public static TudouVideoInfo parseVideoInfoJson(Context paramContext, String path) {
        try {
            File jsonFile = new File(path);
            if (!jsonFile.exists()) {
                Logger.warn("TudouVideoStruct file don't exists");
                return null;
            }
            FileInputStream fis = new FileInputStream(jsonFile);
            TudouVideoInfo info = new TudouVideoInfo();
            String jsonStr = FileUtils.readString(paramContext, fis);
            if (jsonStr != null && jsonStr.length() > 0) {
                JSONTokener jsonParser = new JSONTokener(jsonStr);
                JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
                // Only playTime, title, size, createtime and seconds are stored. The other keys
                // are read and their values discarded.
                if (jsonObj.has("playTime")) {
                    info.playTime = jsonObj.getLong("playTime");
                }

                if (jsonObj.has("segcount")) {
                    jsonObj.getInt("segcount");
                }

                if (jsonObj.has("title")) {
                    info.title = jsonObj.getString("title");
                }

                if (jsonObj.has("showname")) {
                    jsonObj.getString("showname");
                }

                if (jsonObj.has("size")) {
                    info.size = jsonObj.getLong("size");
                }

                if (jsonObj.has("imgUrl")) {
                    jsonObj.getString("imgUrl");
                }

                if (jsonObj.has("createtime")) {
                    info.createTime = jsonObj.getLong("createtime");
                }

                if (jsonObj.has("seconds")) {
                    info.seconds = jsonObj.getLong("seconds");
                }

                if (jsonObj.has("vid")) {
                    jsonObj.getString("vid");
                }
            }

            return info;
        } catch (JSONException e) {
            Logger.error(e);
        } catch (Exception e) {
            Logger.error(e);
        }

        return null;
    }

    /**
     * Returns null when the source cannot be opened or the key has no value. The retriever is
     * released in every case.
     */
    public static String extractMetadata(String pathName, int key) {
        String value = null;
        MediaMetadataRetriever mmr = null;

        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(pathName);
            value = mmr.extractMetadata(key);
        } catch (Exception e) {
        } finally {
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
            }
        }

        return value;
    }




}
