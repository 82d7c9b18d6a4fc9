/*
 * Orders videos newest first by dateAdded: a larger value sorts earlier, and equal values return
 * 0, so a stable sort keeps their order.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.Comparator;

public final class VideoDateComparator implements Comparator<VideoInfo> {
        @Override
        public int compare(VideoInfo info1, VideoInfo info2) {
            if(info1.dateAdded < info2.dateAdded){
                return 1;
            }else if(info1.dateAdded > info2.dateAdded){
                return -1;
            }else{
                return 0;
            }
        }
    }
