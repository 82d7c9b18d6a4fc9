package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.videoclear.VideoCategory;
import com.dratetor.cleandroid.sdk.i.videoclear.VideoInfo;
import com.sofo.ttclean.R;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the scanned videos in the cache file that VideoCacheScanner reads back ("path|source"
 * lines in o_c_v_c), and groups and orders videos for the scan's result.
 */
public class VideoCleaner {

    public final Context context;

    public VideoCleaner(Context context) {
        this.context = context;
    }

    /**
     * Nothing is written without storage; a write failure is only logged.
     */
    public void save(List<VideoInfo> videos) {
        String savePath = VideoCacheScanner.getVideoSavePath();
        if (TextUtils.isEmpty(savePath)) {
            return;
        }
        try (FileWriter writer = new FileWriter(savePath + File.separator + "o_c_v_c")) {
            for (VideoInfo video : videos) {
                if (!TextUtils.isEmpty(video.path) && !TextUtils.isEmpty(video.source)) {
                    writer.write(video.path + "|" + video.source + "\n");
                }
            }
        } catch (Exception e) {
            Logger.error("save videos: %s", e.getMessage());
        }
    }

    /**
     * groupBy 0 groups by source, the videos sorted by VideoSourceComparator; a group is named
     * after its source, or "other" when that is empty. Another groupBy gives an empty list.
     */
    public static List<VideoCategory> groupVideos(List<VideoInfo> videos, int groupBy, Context context) {
        List<VideoCategory> groups = new ArrayList<>();
        if (groupBy != 0) {
            return groups;
        }
        Collections.sort(videos, new VideoSourceComparator());
        VideoCategory group = null;
        String lastSource = null;
        for (VideoInfo video : videos) {
            String source = video.source == null ? "" : video.source;
            if (group == null || !source.equals(lastSource)) {
                group = new VideoCategory();
                group.name = source.isEmpty() ? context.getString(R.string.clear_sdk_other) : source;
                group.videoList = new ArrayList<>();
                groups.add(group);
                lastSource = source;
            }
            group.videoList.add(video);
            group.totalSize += video.size;
        }
        return groups;
    }

    /**
     * Largest group first.
     */
    public static void sortGroups(List<VideoCategory> groups) {
        Collections.sort(groups, new VideoSizeComparator(null));
    }
}
