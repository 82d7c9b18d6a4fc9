// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. Receives the SDK's event messages.
package unnamed;

public interface AdEventListener {
    void onMessage(String message);
}
