package unnamed;

import android.content.Context;

/**
 * A blocked notification the user opened from the list is handled: it leaves the cache, and the
 * callback hears the result (0 removed, -2 not found).
 */
public class NotifyReporter {
    public final Context context;
    public final ResultCallback callback;
    public final NotifyCache cache;

    public NotifyReporter(Context context, ResultCallback callback, NotifyCache cache) {
        this.context = context;
        this.callback = callback;
        this.cache = cache;
    }

    public void report(String groupName, long postTime) {
        cache.removeSingle(groupName, postTime, callback);
    }
}
