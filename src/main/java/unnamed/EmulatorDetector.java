package unnamed;

import android.os.Build;

/**
 * Signs that the app runs on an emulator, sent with conversions as "abn": a bit set of which
 * signs the build shows (0 on a real phone).
 */
public final class EmulatorDetector {
    public static final Companion Companion = new Companion();
    private static final EmulatorDetector instance = new EmulatorDetector();

    public static final class Companion {
        public EmulatorDetector getInstance() {
            return instance;
        }
    }

    public int getDetectionFlags() {
        int flags = 0;
        if (Build.FINGERPRINT != null && (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator"))) {
            flags |= 1;
        }
        if ("goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE)) {
            flags |= 2;
        }
        if (Build.MODEL != null && (Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for"))) {
            flags |= 4;
        }
        if (Build.PRODUCT != null && Build.PRODUCT.contains("sdk")) {
            flags |= 8;
        }
        return flags;
    }
}
