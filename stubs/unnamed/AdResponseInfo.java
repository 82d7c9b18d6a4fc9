// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. One ad of an SDK response.
package unnamed;

public class AdResponseInfo {
}
