package unnamed;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Pangle's answer to its init: logged; a failed init is not retried (SdkInitializer keeps it ready).
 */
public final class TtInitCallback implements TTAdSdk.InitCallback {
    public final SdkInitializer initializer;

    public TtInitCallback(SdkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void success() {
        Logger.debug("pangle init success");
    }

    @Override
    public void fail(int code, String msg) {
        Logger.error("pangle init fail: %d %s", code, msg);
    }
}
