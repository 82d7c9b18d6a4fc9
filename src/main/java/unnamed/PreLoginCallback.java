/*
 * Handles the pre-login response. On success it stores the device identifiers and conversion
 * fields from the result data, applies two privacy switches, reports heartbeats, notifies the
 * optional login listener and then saves the main UI config; failure is only logged.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.PreLoginResult;

/**
 * 预登录回调
 */
public final class PreLoginCallback implements ResultCallback2<PreLoginResult> {

    public final LoginCallback2 loginListener;

    public PreLoginCallback(LoginCallback2 loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onSuccess(PreLoginResult result) {
        Logger.debug("预登录成功" + result, new Object[0]);
        // 设置激活时间
        DeviceInfoStore.INSTANCE.updateDeviceInfo(
                result.getData().getActivateTime(),
                result.getData().getHid(),
                result.getData().getSid(),
                result.getData().getAtrb(),
                result.getData().getConvert(),
                result.getData().getActiveAConvert(),
                result.getData().getKeyBehaviorConvert());

        // 新合规配置
        if (result.getData().getPrivacyPopupSwitch() == 0) {
            // One-way: a popup switch of 0 sets the agree value to 1, and other values leave the
            // stored value unchanged.
            ContractPrefs.INSTANCE.setAgreeValue(1);
        }
        // 隐私队列采集开关
        if (result.getData().getPrivacyDataSwitch() == 1) {
            // Also one-way: only a value of 1 turns privacy collection on, and nothing here turns
            // it off.
            ContractPrefs.INSTANCE.setPrivacyInfoOn(true);
        }
        HeartbeatReporter.reportUnstart();
        HeartbeatReporter.reportStart(1, 0);
        LoginCallback2 loginCallback2 = loginListener;
        if (loginCallback2 != null) {
            // The listener is notified before the main UI config is saved below.
            loginCallback2.onComplete();
        }
        ConfigCache.saveMainUiConfig(result.getData().getMainUIConfig());
    }

    @Override
    public void onFailure(int code, Throwable throwable) {
        Logger.error("预登录失败，code:" + code + ",msg:" + throwable.getMessage());
    }
}
