// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. The SDK's logger, writing to logcat.
package unnamed;

import android.util.Log;

public final class LogHelper {
    private static final LogHelper INSTANCE = new LogHelper();

    public static LogHelper getInstance() {
        return INSTANCE;
    }

    public void debugTagged(String tag, String message) {
        Log.d(tag, message);
    }

    public void infoTagged(String tag, String message) {
        Log.i(tag, message);
    }

    public void debugCause(Throwable cause) {
        Log.d("BaiduAds", Log.getStackTraceString(cause));
    }
}
