/*
 * Orders videos by ascending duration. It compares the longs directly instead of subtracting them,
 * so large values cannot overflow, and equal durations return 0.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.Comparator;

public final class VideoDurationComparator implements Comparator<VideoInfo> {
    @Override
    public int compare(VideoInfo videoInfo1, VideoInfo videoInfo2) {
        long duration1 = videoInfo1.duration;
        long duration2 = videoInfo2.duration;
        if (duration1 < duration2) {
            return -1;
        }
        return duration1 > duration2 ? 1 : 0;
    }
}
