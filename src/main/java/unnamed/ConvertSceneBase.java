/*
 * Base for screens that report a conversion to the stats service when the subclass's convert type
 * is positive. A subclass supplies getConvertType. checkAndConvert remaps that value and calls
 * convert, which builds the user/cvt request from the scene data, device checks and consent state,
 * then hands the reply to a ConvertResultCallback. onLoginResult copies a login response's device
 * fields into DeviceInfoStore, and overrides must call super.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.CallSuper;

import com.valtaza.mobile.library.base.BaseApplication;
import com.valtaza.mobile.library.net.result.DeviceLoginResult;
import com.valtaza.mobile.library.net.result.LoginInfoResult;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * 需要转化的逻辑界面基类*/
public abstract class ConvertSceneBase {
  /**
   * Scene descriptor that supplies the scene code and up to two optional extras sent with each
   * conversion.
   */
  public final ConvertSceneData convertSceneData;

  public ConvertSceneBase(ConvertSceneData convertSceneData) {
    Intrinsics.checkNotNullParameter(convertSceneData, "convertSceneData");
    this.convertSceneData = convertSceneData;
  }

  /**
   * Overrides must call through, or DeviceInfoStore stops receiving the activation time, ids and
   * convert flags carried by each login result.
   */
  @CallSuper
  public void onLoginResult(DeviceLoginResult result) {
    Intrinsics.checkNotNullParameter(result, "result");
    DeviceInfoStore.INSTANCE.updateDeviceInfo(
        result.getData().getActivateTime(),
        result.getData().getHid(),
        result.getData().getSid(),
        result.getData().getAtrb(),
        result.getData().getConvert(),
        result.getData().getActiveAConvert(),
        result.getData().getKeyBehaviorConvert());
  }

  /**
   * Return zero or below to skip conversion. A value of 3 is sent as 99.
   */
  public abstract int getConvertType();

  public final ConvertSceneData getConvertSceneData() {
    return this.convertSceneData;
  }

  public final void checkAndConvert() {
    int convertType = getConvertType();
    // Only 3 is remapped. For example, 3 sends ct=99, 2 is sent unchanged, and 0 or -1 only logs.
    if (convertType == 3) {
      convertType = 99;
    }
    if (convertType > 0) {
      convert(convertType);
    } else {
      Logger.debug("测试转化,未达到条件，不执行转化", new Object[0]);
    }
  }

  public final void convert(int convertType2) {
    Logger.debug("测试转化,达到条件，执行转化，convertSceneCode：" + this.convertSceneData.getSceneCode() + ",currentConvertType:" + convertType2, new Object[0]);
    // Keys: ct is the sent type and cst the scene code. ext1 and ext2 are added only when the
    // extras are non-null. abn holds the emulator flags, urp the agreement value, and bcs is 1
    // when the service is running, else 0.
    Map<String, Object> param = new HashMap<>();
    param.put("ct", Integer.valueOf(convertType2));
    param.put("cst", this.convertSceneData.getSceneCode());
    if (this.convertSceneData.getExtra0() != null) {
      param.put("ext1", String.valueOf(this.convertSceneData.getExtra0()));
    }
    if (this.convertSceneData.getExtra1() != null) {
      param.put("ext2", this.convertSceneData.getExtra1().toString());
    }
    param.put("abn", EmulatorDetector.Companion.getInstance().getDetectionFlags());
    param.put("urp", ContractPrefs.INSTANCE.getAgreeValue());
    Context appContext = BaseApplication.getAppContext();
    Intrinsics.checkNotNullExpressionValue(appContext, "BaseApplication.getAppContext()");
    param.put("bcs", ServiceStateChecker.INSTANCE.isServiceRunning(appContext) ? 1 : 0);
    // Build info is attached only when privacy info is on. A null build string is encrypted as
    // empty; the pair's second part goes to al and its first to alk.
    if (ContractPrefs.INSTANCE.isPrivacyInfoOn()) {
      EncryptUtils encryptUtils = EncryptUtils.INSTANCE;
      String encrypt = DeviceInfoProvider.INSTANCE.getBuildInfo();
      if (encrypt == null) {
        encrypt = "";
      }
      Pair<String, String> encryptParams = encryptUtils.encryptParams(encrypt);
      param.put("al", encryptParams.getSecond());
      param.put("alk", encryptParams.getFirst());
    }
    // The reply is parsed as DeviceLoginResult, and the callback receives this scene and the type
    // actually sent.
    StatsInfoProvider.getInstance().request("user/cvt", param, DeviceLoginResult.class, new ConvertResultCallback(this, convertType2));
  }
}
