/*
 * Handles the result of device login. On success it copies activation time, hid, sid, atrb and the
 * conversion values from the response data into DeviceInfoStore. It then saves the main UI config
 * to ConfigCache and notifies the store's session callback, if one is set. On failure it only logs
 * the error code and message.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.DeviceLoginResult;
import com.valtaza.mobile.library.net.result.LoginInfoResult;
import kotlin.jvm.internal.Intrinsics;

public final class LoginCallback implements ResultCallback2<DeviceLoginResult> {

    @Override
    public void onSuccess(DeviceLoginResult deviceLoginResult) {
        // A null result fails here, before anything is logged or stored.
        Intrinsics.checkNotNullParameter(deviceLoginResult, "result");
        Logger.debug("登录成功" + deviceLoginResult, new Object[0]);
        DeviceInfoStore deviceInfoStore = DeviceInfoStore.INSTANCE;
        // getData is read again for each field and null-checked each time. A null data throws
        // before the store is updated, so the config is not saved and no callback fires.
        LoginInfoResult.LoginInfo loginInfo = deviceLoginResult.getData();
        Intrinsics.checkNotNullExpressionValue(loginInfo, "result.data");
        Integer activateTime = loginInfo.getActivateTime();
        LoginInfoResult.LoginInfo data = deviceLoginResult.getData();
        Intrinsics.checkNotNullExpressionValue(data, "result.data");
        Long hid = data.getHid();
        LoginInfoResult.LoginInfo data2 = deviceLoginResult.getData();
        Intrinsics.checkNotNullExpressionValue(data2, "result.data");
        Long sid = data2.getSid();
        LoginInfoResult.LoginInfo data3 = deviceLoginResult.getData();
        Intrinsics.checkNotNullExpressionValue(data3, "result.data");
        String atrb = data3.getAtrb();
        LoginInfoResult.LoginInfo data4 = deviceLoginResult.getData();
        Intrinsics.checkNotNullExpressionValue(data4, "result.data");
        Integer convert = data4.getConvert();
        LoginInfoResult.LoginInfo data5 = deviceLoginResult.getData();
        Intrinsics.checkNotNullExpressionValue(data5, "result.data");
        Integer activeAConvert = data5.getActiveAConvert();
        LoginInfoResult.LoginInfo data6 = deviceLoginResult.getData();
        Intrinsics.checkNotNullExpressionValue(data6, "result.data");
        // Runs before the config save and the session callback, so by the time onSessionReady is
        // called both the store and the config cache have been written.
        deviceInfoStore.updateDeviceInfo(activateTime, hid, sid, atrb, convert, activeAConvert, data6.getKeyBehaviorConvert());
        LoginInfoResult.LoginInfo data7 = deviceLoginResult.getData();
        Intrinsics.checkNotNullExpressionValue(data7, "result.data");
        ConfigCache.saveMainUiConfig(data7.getMainUIConfig());
        // The session callback is optional; if none is registered, the login completes silently.
        SessionCallback sessionCallback = DeviceInfoStore.INSTANCE.getSessionCallback();
        if (sessionCallback != null) {
            sessionCallback.onSessionReady();
        }
    }

    @Override
    public void onFailure(int errorCode, Throwable throwable) {
        // Failure changes no state: the store, the config cache and the session callback are all
        // left untouched.
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Logger.error("登录失败，code:" + errorCode + ",msg:" + throwable.getMessage());
    }
}
