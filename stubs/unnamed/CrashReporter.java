// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. Reports an SDK crash; with no SDK service here, to the log.
package unnamed;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();
    public String snapshot;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public void report(String source, String trace, String tag) {
        LogHelper.getInstance().debugTagged("BaiduAds", "crash from " + source + " (" + tag + "): " + trace + " " + snapshot);
    }
}
