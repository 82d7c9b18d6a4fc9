// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. The base of an ad product: its loader (the SDK proxy, which is
// never there here, so each product takes its no-SDK path), its container and request extras,
// and the events a product may take.
package unnamed;

import android.content.Context;
import android.view.View;

import com.valtaza.mobile.api.IOAdEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class AdProdBase {
    public final Context context;
    public com.bd.mobpack.internal.bf adLoader;
    public boolean loaderAvailable;
    public View adContainer;
    public String appId;
    public HashMap<String, String> requestExtras = new HashMap<>();

    public AdProdBase(Context context) {
        this.context = context;
    }

    public abstract void loadAd();

    public void prepareRequest() {
    }

    public JSONObject buildExtras(Map<String, String> extras) throws JSONException {
        JSONObject json = new JSONObject();
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        return json;
    }

    public void release() {
        adLoader = null;
    }

    public void onWinNotified(IOAdEvent event) {
    }

    public void onAdClicked(IOAdEvent event) {
    }

    public void onAdExposed() {
    }

    public void onAdFailure(String message, int code) {
    }

    public void onAdLoaded(IOAdEvent event) {
    }

    public void onAdError(int code, String message) {
    }
}
