/*
 * Receives the outcome of a device login made for a conversion scene. Success is logged with the
 * scene code and convert type and then handed to the presenter's onLoginResult; failure is only
 * logged, and its code is not used.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.DeviceLoginResult;
import kotlin.jvm.internal.Intrinsics;

public final class ConvertResultCallback implements ResultCallback2<DeviceLoginResult> {
    public final ConvertSceneBase presenter;
    public final int convertType;

    public ConvertResultCallback(ConvertSceneBase presenter, int convertType) {
        this.presenter = presenter;
        this.convertType = convertType;
    }

    @Override
    public void onSuccess(DeviceLoginResult result) {
        // Throws if the result is null, before anything is logged or forwarded.
        Intrinsics.checkParameterIsNotNull(result, "result");
        Logger.debug(new StringBuilder().append("测试转化,转化成功，convertSceneCode：").append(this.presenter.getConvertSceneData().getSceneCode()).append(",currentConvertType:").append(this.convertType).toString());
        presenter.onLoginResult(result);
    }

    @Override
    public void onFailure(int code, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        Logger.debug(new StringBuilder().append("测试转化,转化失败，convertSceneCode：").append(this.presenter.getConvertSceneData().getSceneCode()).append(",currentConvertType:").append(this.convertType).toString());
    }
}
