/*
 * Orders VideoInfo2 entries by their duration field, largest first. A smaller left duration
 * returns 1, so it sorts later; for example, 5000 against 3000 gives -1.
 */
package unnamed;

import java.util.Comparator;

public final class ByTimeDescComparator implements Comparator<VideoScanner.VideoInfo2> {
    @Override
    public int compare(VideoScanner.VideoInfo2 videoInfo2, VideoScanner.VideoInfo2 videoInfo22) {
        long duration2 = videoInfo2.duration;
        long otherDuration = videoInfo22.duration;
        if (duration2 < otherDuration) {
            return 1;
        } else if (duration2 > otherDuration) {
            return -1;
        }
        return 0;
    }
}
