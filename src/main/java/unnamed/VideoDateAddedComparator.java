/*
 * Orders VideoInfo by dateAdded, smaller first. It uses explicit comparisons rather than
 * subtracting two longs, which could overflow.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.Comparator;

public final class VideoDateAddedComparator implements Comparator<VideoInfo> {
    @Override
    public int compare(VideoInfo o1, VideoInfo o2) {
        long ldate1 = o1.dateAdded;
        long ldate2 = o2.dateAdded;
        if (ldate1 < ldate2) {
            return -1;
        }
        return ldate1 > ldate2 ? 1 : 0;
    }
}
