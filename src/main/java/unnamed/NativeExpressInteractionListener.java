package unnamed;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Follows one Pangle express ad of a feed: once rendered it goes to the feed position it was
 * loaded for, and its shows and clicks go to the feed's reports.
 */
public final class NativeExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final NativeAdLoader loader;
    public final int adPosition;
    public final TTNativeExpressAd ad;
    public AdWrapper<TTNativeExpressAd> wrapper;

    public NativeExpressInteractionListener(NativeAdLoader loader, int adPosition, TTNativeExpressAd ad) {
        this.loader = loader;
        this.adPosition = adPosition;
        this.ad = ad;
    }

    public AdWrapper<TTNativeExpressAd> getWrapper() {
        if (wrapper == null) {
            AdConfig config = AdConfigProvider.getConfig(1);
            wrapper = new AdWrapper<>(ad, ad.getExpressAdView(),
                    new FeedAdInfo("", config != null ? config.getAppId() : "", "0", "0"));
        }
        return wrapper;
    }

    @Override
    public void onAdClicked(View view, int type) {
        NativeAdLoader.access$getEventListener$p(loader).onAdClick(getWrapper());
    }

    @Override
    public void onAdShow(View view, int type) {
        NativeAdLoader.access$getEventListener$p(loader).onAdShow(getWrapper());
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Logger.debug("onRenderFail,position:" + adPosition + ",code:" + code + ",msg:" + msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        loader.getRenderCallback().onExpressAdLoaded(adPosition, getWrapper());
    }
}
