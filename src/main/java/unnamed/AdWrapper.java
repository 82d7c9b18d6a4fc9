package unnamed;

import android.view.View;

/**
 * One item of a feed that came from an ad or content platform: the platform's object, the view to
 * show (for a rendered ad) and where it comes from (for an ad).
 */
public class AdWrapper<T> {
    public final T data;
    public final View adView;
    public final FeedAdInfo adInfo;

    public AdWrapper(T data, View adView, FeedAdInfo adInfo) {
        this.data = data;
        this.adView = adView;
        this.adInfo = adInfo;
    }

    public T getData() {
        return data;
    }

    public View getAdView() {
        return adView;
    }

    public FeedAdInfo getAdInfo() {
        return adInfo;
    }
}
