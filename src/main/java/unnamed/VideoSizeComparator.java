/*
 * Orders video categories by totalSize, largest first.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.videoclear.VideoCategory;

import java.util.Comparator;

public class VideoSizeComparator implements Comparator<VideoCategory> {

	public VideoSizeComparator(VideoScanner scanner) {
	}

	@Override
	public int compare(VideoCategory lhs, VideoCategory rhs) {
		// For sizes 10 and 20 this returns 1, putting 20 first; comparing rather than subtracting
		// avoids long overflow.
		return lhs.totalSize < rhs.totalSize ? 1 : (lhs.totalSize > rhs.totalSize ? -1 : 0);
	}
}
