/*
 * Drives one native H5 ad slot. loadAd builds the request JSON and hands it to the inherited
 * adLoader, and the loader's results come back through the on* callbacks. Those callbacks set the
 * shared flags shown and dataLoaded, update the placement's state and forward to the optional
 * eventListener. setPlacement must be called before any callback except onAdLoaded, because those
 * callbacks dereference placement without a null check.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valtaza.mobile.api.BaiduNativeAdPlacement;
import com.valtaza.mobile.api.BaiduNativeH5AdView;
import com.valtaza.mobile.api.IOAdEvent;
import com.valtaza.mobile.api.RequestParameters;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class BaiduH5Ad extends AdProdBase {
    public boolean shown = false;
    public boolean dataLoaded = false;
    public BaiduNativeH5AdView adView;
    public BaiduNativeH5AdView.BaiduNativeH5EventListner eventListener;
    public String product, apId;
    public BaiduNativeAdPlacement placement;
    public int width, height;

    /**
     * Takes the ad id and the inherited adContainer from the view's placement, so adView and its
     * placement must both be non-null.
     */
    public BaiduH5Ad(Context context, String product, BaiduNativeH5AdView adView) {
        super(context);
        this.adView = adView;
        this.apId = adView.getAdPlacement().getApId();
        this.product = product;
        adContainer = adView.getAdPlacement().getAdView();
    }

    @Override
    public void loadAd() {
        // Without a loader nothing is requested, and loaderAvailable records which of the two
        // cases happened.
        if (this.adLoader == null) {
            loaderAvailable = false;
            return;
        }
        loaderAvailable = true;
        JSONObject adData = new JSONObject();
        JSONObject adMeta = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("prod", this.product);
            this.adLoader.createProdHandler(data);
            this.adLoader.setAdContainer(adContainer);

            prepareRequest();

            adData.put("prod", this.product);
            adData.put("apid", this.apId);
            // Count, the fixed at value and the size are all sent as strings. width and height
            // stay 0 until applySize sets them.
            adData.put("n", "1");
            if (!TextUtils.isEmpty(appId))
                adData.put("appid", appId);
            adData.put("at", 2 + "");
            adData.put("w", width + "");
            adData.put("h", height + "");

            JsonUtils.putAll(adData, buildExtras(requestExtras));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.adLoader.loadAd(adData, adMeta);
    }

    @Override
    public void onWinNotified(IOAdEvent event) {
        this.placement.setWinSended(true);
    }

    public boolean isShown() {
        return this.shown;
    }

    @Override
    public void onAdClicked(IOAdEvent event) {
        this.placement.setClicked(true);
        if (this.eventListener != null) {
            this.eventListener.onAdClick();
        }
    }

    @Override
    public void onAdExposed() {
        this.shown = true;
        this.placement.setRequestStarted(false);
        if (this.eventListener != null) {
            this.eventListener.onAdShow();
        }
    }

    public boolean isDataLoaded() {
        return this.dataLoaded;
    }

    /**
     * Both sides must be positive or the previous size is kept. For example, 320x0 leaves the size
     * unchanged.
     */
    public void applySize(RequestParameters parameter) {
        int w = parameter.getWidth();
        int h = parameter.getHeight();
        if (w > 0 && h > 0) {
            this.width = w;
            this.height = h;
        }
    }

    public void setPlacement(BaiduNativeAdPlacement placement) {
        this.placement = placement;
    }

    @Override
    public void onAdFailure(String message, int code) {
        this.placement.setRequestStarted(false);
        if (this.eventListener != null) {
            this.eventListener.onAdFail(message);
        }
    }

    @Override
    public void onAdLoaded(IOAdEvent event) {
        this.dataLoaded = true;
        // Only the first parsed ad is used. An empty list makes get(0) throw before the response
        // is stored or the listener is notified, and dataLoaded is already true by then.
        List<?> response = AdResponseList.parse(event.getMessage()).getAdList();
        AdResponseInfo resp = (AdResponseInfo) response.get(0);
        this.adView.getAdPlacement().setAdResponse(resp);
        if (this.eventListener != null) {
            this.eventListener.onAdDataLoaded();
        }
    }

    @Override
    public void onAdError(int code, String message) {
        // Releases the ad before clearing the request flag, whereas onAdFailure only clears the
        // flag.
        this.release();
        this.placement.setRequestStarted(false);
        if (this.eventListener != null) {
            this.eventListener.onAdFail(message);
        }
    }

    public void setEventListener(BaiduNativeH5AdView.BaiduNativeH5EventListner listener) {
        this.eventListener = listener;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void onBufferChanged(int value) {
    }

    public void onPositionChanged(int value) {
    }

    public void onProgressChanged(int value) {
    }

}
