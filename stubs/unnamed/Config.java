// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. The SDK's constants: CACHE_NAME names the class of
// its download manager, which the SDK loads from its remote part. There is no remote part here, so
// it names none, the load fails (logged) and each call through it answers nothing.
package unnamed;

public final class Config {
    public static final String CACHE_NAME = "";

    private Config() {
    }
}
