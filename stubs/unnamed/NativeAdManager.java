// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. The native ad manager's per-response handler type.
package unnamed;

import com.valtaza.mobile.api.NativeResponse;

public class NativeAdManager {
    public interface ResponseHandler {
        void handle(NativeResponse ad);
    }
}
