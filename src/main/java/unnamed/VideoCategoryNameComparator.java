/*
 * Orders VideoCategory values by name in descending order, because the second argument's name is
 * compared with the first's.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.videoclear.VideoCategory;

import java.util.Comparator;

public final class VideoCategoryNameComparator implements Comparator<VideoCategory> {
    @Override
    public int compare(VideoCategory o1, VideoCategory o2) {
        return o2.name.compareTo(o1.name);
    }
}
