package unnamed;

import android.text.TextUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders by source name under Chinese collation, videos without a source last, then by duration,
 * longest first.
 */
public final class BySourceComparator implements Comparator<VideoScanner.VideoInfo2> {
    @Override
    public int compare(VideoScanner.VideoInfo2 o1, VideoScanner.VideoInfo2 o2) {
        boolean empty1 = TextUtils.isEmpty(o1.source);
        boolean empty2 = TextUtils.isEmpty(o2.source);
        if (empty1 != empty2) {
            return empty1 ? 1 : -1;
        }
        if (!empty1) {
            int res = Collator.getInstance(Locale.CHINESE).compare(o1.source, o2.source);
            if (res != 0) {
                return res;
            }
        }
        return Long.compare(o2.duration, o1.duration);
    }
}
