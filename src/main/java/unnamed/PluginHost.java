package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs commands with root rights through su, where the device grants them. Without su nothing
 * runs and the callers' other routes are taken.
 */
public class PluginHost {
    public static final String[] SU_DIRS = {"/system/bin", "/system/xbin", "/sbin", "/system/sbin", "/vendor/bin", "/su/bin"};

    /**
     * True when an su binary is installed.
     */
    public boolean isAvailable() {
        for (String dir : SU_DIRS) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean isEnabled() {
        return isAvailable();
    }

    public int execute(Context context, String command, List<String> args, long timeoutMs) {
        return execute(context, command, args, null, timeoutMs);
    }

    /**
     * Runs command with args as root, with the extra environment entries env ("NAME=value").
     * timeoutMs 0 starts it without waiting.
     *
     * @return the exit code, 0 while it runs unwaited, -1 when it cannot run or times out
     */
    public int execute(Context context, String command, List<String> args, List<String> env, long timeoutMs) {
        if (!isAvailable()) {
            return -1;
        }
        StringBuilder line = new StringBuilder();
        if (env != null) {
            for (String e : env) {
                line.append(e).append(' ');
            }
        }
        line.append(command);
        if (args != null) {
            for (String arg : args) {
                line.append(' ').append(arg);
            }
        }
        List<String> cmd = new ArrayList<>();
        cmd.add("su");
        cmd.add("-c");
        cmd.add(line.toString());
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            if (timeoutMs <= 0) {
                return 0;
            }
            if (!process.waitFor(timeoutMs, TimeUnit.MILLISECONDS)) {
                process.destroy();
                return -1;
            }
            return process.exitValue();
        } catch (Exception e) {
            return -1;
        }
    }
}
