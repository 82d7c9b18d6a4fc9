package unnamed;

import com.tencent.smtt.sdk.QbSdk;

/**
 * X5's answer to its init: whether the X5 core or the system web view serves the pages.
 */
public final class X5InitCallback2 implements QbSdk.PreInitCallback {
    public final SdkInitializer initializer;

    public X5InitCallback2(SdkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean isX5Core) {
        Logger.debug("x5 init finished, x5 core: %s", isX5Core);
    }
}
