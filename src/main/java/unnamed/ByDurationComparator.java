package unnamed;

import java.util.Comparator;

/**
 * Orders by duration, shortest first.
 */
public final class ByDurationComparator implements Comparator<VideoScanner.VideoInfo2> {
    @Override
    public int compare(VideoScanner.VideoInfo2 o1, VideoScanner.VideoInfo2 o2) {
        return Long.compare(o1.duration, o2.duration);
    }
}
