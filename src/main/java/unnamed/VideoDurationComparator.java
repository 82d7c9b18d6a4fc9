package unnamed;

import com.dratetor.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.Comparator;

public final class VideoDurationComparator implements Comparator<VideoInfo> {
    @Override
    public int compare(VideoInfo videoInfo1, VideoInfo videoInfo2) {
        // Ascending by duration; explicit comparison keeps long values from overflowing an int
        // result.
        long j = videoInfo1.duration;
        long j2 = videoInfo2.duration;
        if (j < j2) {
            return -1;
        }
        return j > j2 ? 1 : 0;
    }
}
