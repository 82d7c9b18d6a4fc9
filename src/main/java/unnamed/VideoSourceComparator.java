/*
 * Orders videos by source with a Chinese-locale collator and puts those with an empty source after
 * those with one. Ties are broken by duration.
 */
package unnamed;

import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.videoclear.VideoInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class VideoSourceComparator implements Comparator<VideoInfo> {
    public VideoSourceComparator() {
    }

    @Override
    public int compare(VideoInfo o1, VideoInfo o2) {
        // If either source is empty, the empty one sorts last. If both are empty, the order falls
        // through to duration.
        if (TextUtils.isEmpty(o1.source) || TextUtils.isEmpty(o2.source)) {
            if (TextUtils.isEmpty(o1.source) && !TextUtils.isEmpty(o2.source)) {
                return 1;
            }
            if (TextUtils.isEmpty(o1.source) || !TextUtils.isEmpty(o2.source)) {
                if (TextUtils.isEmpty(o1.source)) {
                    TextUtils.isEmpty(o2.source);
                }
            } else {
                return -1;
            }
        } else {
            int res = Collator.getInstance(Locale.CHINESE).compare(o1.source, o2.source);
            if (res != 0) {
                return res;
            }
        }
        // Longer videos first
        if (o1.duration < o2.duration) {
            return 1;
        }
        if (o1.duration <= o2.duration) {
            return 0;
        }
        return -1;
    }
}
