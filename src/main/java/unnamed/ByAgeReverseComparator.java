package unnamed;

import java.util.Comparator;

/**
 * Orders by date, newest first.
 */
public final class ByAgeReverseComparator implements Comparator<VideoScanner.VideoInfo2> {
    @Override
    public int compare(VideoScanner.VideoInfo2 o1, VideoScanner.VideoInfo2 o2) {
        return Long.compare(o2.dateTime, o1.dateTime);
    }
}
