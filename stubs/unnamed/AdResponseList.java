// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. The ads of an SDK response. With no ad service here no response holds an ad.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdResponseList {
    private final List<AdResponseInfo> adList = new ArrayList<>();

    public static AdResponseList parse(String response) {
        return new AdResponseList();
    }

    public List<AdResponseInfo> getAdList() {
        return adList;
    }
}
