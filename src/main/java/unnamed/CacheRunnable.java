/*
 * Hands a list to the owner's worker from another thread: run passes the captured items, index and
 * callback straight to process, with the flag set to true.
 */
package unnamed;

import java.util.ArrayList;

public class CacheRunnable  implements Runnable {
    public final CacheManager owner;

    public final ArrayList items;

    public final int index;

    public final CacheListener callback;


    public CacheRunnable(CacheManager cacheManager, ArrayList list, int i, CacheListener cacheListener) {
        owner = cacheManager;
        items = list;
        index = i;
        callback = cacheListener;
    }

    @Override
    public void run() {
        CacheManager.getWorker(this.owner).process(items, true, this.index, this.callback);
    }
}
