package unnamed;

import java.util.Comparator;

/**
 * Orders by date, oldest first.
 */
public final class ByAgeComparator implements Comparator<VideoScanner.VideoInfo2> {
    @Override
    public int compare(VideoScanner.VideoInfo2 o1, VideoScanner.VideoInfo2 o2) {
        return Long.compare(o1.dateTime, o2.dateTime);
    }
}
