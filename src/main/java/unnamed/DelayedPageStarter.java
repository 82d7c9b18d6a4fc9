package unnamed;

import android.content.Context;

/**
 * Starts an out page that waits for its ad once the load answers; with no ad the page still
 * starts and goes on without it.
 */
public final class DelayedPageStarter implements ADListener {
    public final int pageId;
    public final Context context;
    public final int type;
    public final StartInfo startInfo;

    public DelayedPageStarter(int pageId, Context context, int type, StartInfo startInfo) {
        this.pageId = pageId;
        this.context = context;
        this.type = type;
        this.startInfo = startInfo;
    }

    @Override
    public void onADFallOut(AdFlyweight adFlyweight) {
        OutPageManager2.instance.startOutPage(context, type, pageId, startInfo);
    }

    @Override
    public void onADFailed() {
        OutPageManager2.instance.startOutPage(context, type, pageId, startInfo);
    }
}
