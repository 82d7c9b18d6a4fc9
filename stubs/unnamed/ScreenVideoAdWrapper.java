// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. The base of the full-screen and reward video products.
package unnamed;

import android.content.Context;

import com.valtaza.mobile.api.ScreenVideoAdListener;

public class ScreenVideoAdWrapper extends AdProdBase {
    public final String posId;
    public final boolean singleLock;
    public final String prodType;
    public ScreenVideoAdListener adListener;

    public ScreenVideoAdWrapper(Context context, String posId, boolean singleLock, String prodType) {
        super(context);
        this.posId = posId;
        this.singleLock = singleLock;
        this.prodType = prodType;
    }

    @Override
    public void loadAd() {
        loaderAvailable = adLoader != null;
    }

    public void setAdListener(ScreenVideoAdListener adListener) {
        this.adListener = adListener;
    }

    public void notifyAdSkip(String videoTime) {
    }
}
