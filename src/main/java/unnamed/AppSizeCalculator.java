package unnamed;

import java.io.File;

/**
 * Size of an installed app's code: its APK, with the split APKs and native libraries when the
 * APK lies in the app's own install folder.
 */
public abstract class AppSizeCalculator {
    public static long calculate(String sourceDir) {
        if (sourceDir == null) {
            return 0;
        }
        File apk = new File(sourceDir);
        File dir = apk.getParentFile();
        if (dir != null && "base.apk".equals(apk.getName())) {
            return FileUtils.getFileSize(dir);
        }
        return apk.length();
    }
}
