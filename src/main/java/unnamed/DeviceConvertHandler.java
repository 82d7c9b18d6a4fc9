/*
 * Conversion scene handler with convert type 0 that, after the base class handles a device login
 * result, records a per-scene flag in the preferences store.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.DeviceLoginResult;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceConvertHandler extends ConvertSceneBase {
    public DeviceConvertHandler(ConvertSceneData convertSceneData) {
        super(convertSceneData);
        Intrinsics.checkNotNullParameter(convertSceneData, "convertSceneData");
    }

    @Override
    public int getConvertType() {
        return 0;
    }

    @Override
    public void onLoginResult(DeviceLoginResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        super.onLoginResult(result);
        // The key ends with the scene code, so scene code 7 sets device_convert_type_7.
        PrefsStore.get("byteww_llqql_user_st").putBoolean("device_convert_type_" + getConvertSceneData().getSceneCode(), true);
    }
}
