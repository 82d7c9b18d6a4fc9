package unnamed;

import java.util.Comparator;

/**
 * Orders groups by name, latest first (day groups are named yyyy-MM-dd).
 */
public final class ByGroupNameComparator implements Comparator<VideoScanner.MediaGroup> {
    @Override
    public int compare(VideoScanner.MediaGroup o1, VideoScanner.MediaGroup o2) {
        return o2.name.compareTo(o1.name);
    }
}
