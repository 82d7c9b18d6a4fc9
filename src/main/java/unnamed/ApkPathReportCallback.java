/*
 * Handles the result of reporting one APK path: on success it sets the
 * is_reported_install_src_list flag in the preferences store and logs the path, and on failure it
 * only logs the path.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.BaseResult;

public final class ApkPathReportCallback implements ResultCallback2<BaseResult> {
    public final String apkPath;

    public ApkPathReportCallback(String apkPath) {
        this.apkPath = apkPath;
    }

    @Override
    public void onSuccess(BaseResult result) {
        PrefsStore.get("byteww_llqql_user_st").putBoolean("is_reported_install_src_list", true);
        Logger.tag("data track").debug("apk路径打点成功:%s", this.apkPath);
    }

    @Override
    public void onFailure(int errorCode, Throwable cause) {
        Logger.tag("data track").wtf("apk路径打点失败:%s", this.apkPath);
    }
}
