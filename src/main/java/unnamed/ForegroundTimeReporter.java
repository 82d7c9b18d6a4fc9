/*
 * Result callback for a foreground-time upload that only logs under the data track tag: at wtf
 * level on failure and at warn level on success. Both messages carry the seconds this report held
 * and the running count from InstallSourceReporter.getTmlCount, read at callback time.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.BaseResult;

/**
 * 前台时长上报的回调
 */
public final class ForegroundTimeReporter implements ResultCallback2<BaseResult> {
    public final int foregroundSeconds;

    public ForegroundTimeReporter(int foregroundSeconds) {
        this.foregroundSeconds = foregroundSeconds;
    }

    @Override
    public void onFailure(int code, Throwable throwable) {
        Logger.tag("data track").wtf("app前台时长上报失败，tml：%s，sumtml：%s", Integer.valueOf(this.foregroundSeconds), Integer.valueOf(InstallSourceReporter.getTmlCount()));
    }

    @Override
    public void onSuccess(BaseResult baseResult) {
        Logger.tag("data track").warn("app前台时长上报成功，tml：%s，sumtml：%s",
                Integer.valueOf(this.foregroundSeconds), Integer.valueOf(
                        InstallSourceReporter.getTmlCount()));
    }
}
