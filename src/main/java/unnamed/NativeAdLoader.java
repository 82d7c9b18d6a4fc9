/*
 * Loads express feed ads through TTAdNative and ties each returned ad to a list position. loadAd
 * requests up to three ads, and the SDK then calls back onNativeExpressAdLoad or onError on this
 * object. Each loaded ad gets an interaction listener for its position and is rendered. The ads
 * are kept in loadedAds so that destroy can release them.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valtaza.mobile.library.base.BaseApplication;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoader implements AdLoader, TTAdNative.NativeExpressAdListener {
    public final List<Integer> adPositions;
    public TTAdNative adNative;
    public final FeedAdListener eventListener;
    /**
     * The LinkedHashSet keeps ads in arrival order and stores each instance once.
     */
    public final Set<TTNativeExpressAd> loadedAds;
    public final AdStatusListener renderCallback;

    public NativeAdLoader(List<Integer> adPositionList, AdStatusListener onOtherAdRenderCallback, FeedAdListener onOtherAdEventListener) {
        Intrinsics.checkNotNullParameter(adPositionList, "adPositionList");
        Intrinsics.checkNotNullParameter(onOtherAdRenderCallback, "onOtherAdRenderCallback");
        Intrinsics.checkNotNullParameter(onOtherAdEventListener, "onOtherAdEventListener");
        this.adPositions = adPositionList;
        this.renderCallback = onOtherAdRenderCallback;
        this.eventListener = onOtherAdEventListener;
        TTAdNative nativeAd = TTAdSdk.getAdManager().createAdNative(BaseApplication.getAppContext());
        Intrinsics.checkNotNullExpressionValue(nativeAd, "TTAdSdk.getAdManager().c\u2026lication.getAppContext())");
        this.adNative = nativeAd;
        this.loadedAds = new LinkedHashSet<>();
    }

    /**
     * Static accessor that returns eventListener to code outside this class.
     */
    public static final FeedAdListener access$getEventListener$p(NativeAdLoader $this) {
        return $this.eventListener;
    }

    @Override // unnamed.AdLoader
    public void destroy() {
        for (Object element$iv : loadedAds) {
            ((TTNativeExpressAd) element$iv).destroy();
        }
    }

    @Override // unnamed.AdLoader
    public void loadAd() {
        // The width is the screen width less 28 dp, converted back to dp; 0.0 is passed as the
        // accepted height.
        float expectExpressWidth = DensityUtil.pxToDp(DensityUtil.getScreenWidth() - DensityUtil.dipToPx(28.0f));
        float expectExpressHeight = 0.0f;
        // The ad count is capped at 3: five positions still request three ads, while two positions
        // request two.
        AdSlot adSlot = new AdSlot.Builder().setCodeId("0").setSupportDeepLink(true).setAdCount(Math.min(this.adPositions.size(), 3)).setExpressViewAcceptedSize(expectExpressWidth, expectExpressHeight).build();
        this.adNative.loadNativeExpressAd(adSlot, this);
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public void onError(int code, String message) {
        // A failure is only logged; no callback is invoked and nothing is retried.
        Logger.debug("onAdLoadedFail,code:" + code + ",message:" + message, new Object[0]);
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        Logger.debug("onAdLoaded," + ads, new Object[0]);
        // A null list is handled like an empty one.
        if (ads != null) {
            int index = 0;
            for (Object item$iv : ads) {
                int index$iv = index + 1;
                // The i-th ad is matched with adPositions.get(i); the negative-index check guards
                // against the counter overflowing past Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                TTNativeExpressAd ad = (TTNativeExpressAd) item$iv;
                loadedAds.add(ad);
                ad.setExpressInteractionListener(new NativeExpressInteractionListener(this, adPositions.get(index).intValue(), ad));
                // The listener is attached before render is called, so it is in place when
                // rendering starts.
                ad.render();
                index = index$iv;
            }
        }
    }

    public final AdStatusListener getRenderCallback() {
        return this.renderCallback;
    }
}
