/*
 * Reads the build manufacturer, model and brand into locals, and sets the brand field to
 * "unknown".
 */
package unnamed;

import android.os.Build;

/**
 * 获取设备信息
 */
public class DeviceInfo {

    public String brand;//品牌

    public DeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String buildBrand = Build.BRAND;
        brand = "unknown";
    }
}
