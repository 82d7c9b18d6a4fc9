/*
 * Response handler that forwards a status-change call only to XAdNativeResponse instances; other
 * NativeResponse types are ignored.
 */
package unnamed;

import com.valtaza.mobile.api.NativeResponse;
import com.valtaza.mobile.api.XAdNativeResponse;

public class NativeStatusListener implements NativeAdManager.ResponseHandler {

    @Override
    public void handle(NativeResponse ad) {
        if (ad instanceof XAdNativeResponse) {
            ((XAdNativeResponse) ad).onADStatusChanged();
        }
    }
}
