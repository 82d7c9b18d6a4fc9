// Stand-in for an internal class of the Baidu mobile ads SDK (renamed package com.bd.mobpack);
// the app carries copies of some SDK internals in unnamed/ that call it. The ad service is not
// rebuilt here. The SDK's ad loader proxy. No remote SDK is loaded here, so the copies that hold one find
// none (see AdSdkHolder) and take their own no-SDK path.
package com.bd.mobpack.internal;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import java.io.File;

public class bf {
    /** Where the SDK keeps its remote part; nothing is ever stored there here. */
    public static String a(Context context) {
        return new File(context.getFilesDir(), "bd_remote.jar").getPath();
    }

    public void a(String message) {
    }

    public void b() {
    }

    public void createProdHandler(JSONObject data) {
    }

    public void setAdContainer(View container) {
    }

    public void loadAd(JSONObject adData, JSONObject adMeta) {
    }
}
