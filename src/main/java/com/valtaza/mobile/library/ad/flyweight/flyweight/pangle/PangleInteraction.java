/*
 * Loads and shows a Pangle template interstitial, where loading is complete only after the
 * returned ad has been rendered. startLoad requests the ad with a size derived from the screen
 * width. onNativeExpressAdLoad keeps the first returned ad, attaches listeners and starts
 * rendering. onRenderSuccess or onRenderFail then ends the load. show displays the rendered ad in
 * the Activity, and SDK show, click and dismiss events map to the base reporting methods.
 */
package com.valtaza.mobile.library.ad.flyweight.flyweight.pangle;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valtaza.mobile.library.base.BaseActivity;

import java.util.List;

import unnamed.AdFlyweightCallback;
import unnamed.AdInfo;
import unnamed.AdLoadFailure;
import unnamed.DensityUtil;

public final class PangleInteraction extends AbsPangleAdFlyweight implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener {
    public TTNativeExpressAd expressAd;

    public PangleInteraction(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public void startLoad() {
        super.startLoad();
        TTAdNative ttAdNative = getAdNative();
        if (ttAdNative != null) {
            ttAdNative.loadInteractionExpressAd(buildAdSlot(), this);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            // Unlike the video types, the interstitial asks the SDK ad to destroy itself before
            // dropping the reference.
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public void show(BaseActivity activity, ViewGroup parentView, AdFlyweightCallback callback) {
        super.show(activity, parentView, callback);
        if (expressAd != null) {
            expressAd.showInteractionExpressAd(activity);
        }
    }

    public AdSlot buildAdSlot() {
        // The width is the screen width minus 50 dp, expressed in dp, and the height is 1.5 times
        // that width; on a 360 dp wide screen this gives 310 dp by 465 dp.
        float expressViewWidth = DensityUtil.pxToDp(DensityUtil.getScreenWidth() - DensityUtil.dpToPx(50.0F));
        //模板插屏广告需要设置期望个性化模板广告的大小,单位dp
        return new AdSlot.Builder()
                .setCodeId(getAdInfo().getPlatformAdId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewWidth / 2 * 3)
                .build();
    }

    @Override
    public void onError(int code, String message) {
        //广告打点 插屏广告请求异常 打点
        reportLoadError(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            //广告加载为空打点
            onLoadFailure(new AdLoadFailure());
            return;
        }
        // Because of the break at the end, only the first ad in the list is kept and rendered, and
        // any further ads are ignored.
        for (TTNativeExpressAd ad : ads) {
            expressAd = ad;
            if (ad != null) {
                ad.setExpressInteractionListener(this);
            }
            if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {//下载类广告设置下载监听
                // A download listener is attached only to ads whose interaction type is download.
                ad.setDownloadListener(new AbsPangleAdFlyweight.DownloadListener());
            }
            if (expressAd != null) {
                // Load success is not reported here; it waits for the render callback.
                expressAd.render();//渲染结果在onRenderSuccess / onRenderFail中回调
            }
            break;
        }
    }

    @Override
    public void onRenderFail(View view, String message, int error) {
        // A render failure counts as a load failure, with the SDK's error value used as the code.
        reportLoadError(error, message);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        //模板插屏广告 配置成功后打点
        onLoadSuccess();
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (expressAd != null)
            reportClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        if (expressAd != null)
            reportShow();
    }

    @Override
    public void onAdDismiss() {
        //广告打点
        reportClose();
    }
}
