/*
 * Handler that appends each message's String payload to a rolling CSV log in logDir, on the
 * looper's thread. handleMessage asks resolveLogFile for the file to use, then appends to it
 * through writeLine and closes it. Write errors are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class CsvLogHandler2 extends Handler {

    /**
     * 日志文件目录
     */
    public final String logDir;

    /**
     * 日志文件大小，超过这个大小将创建新的日志文件
     */
    public final int maxFileSize;

    public CsvLogHandler2(Looper looper, String logDir, int maxFileSize) {
        super(looper);
        DebugUtils.requireNonNull(looper);
        DebugUtils.requireNonNull(logDir);
        this.logDir = logDir;
        this.maxFileSize = maxFileSize;
    }

    /**
     * Appends the text as given with no separator, so any line break must already be in it.
     */
    public final void writeLine(FileWriter out, String line) throws IOException {
        DebugUtils.requireNonNull(out);
        DebugUtils.requireNonNull(line);
        out.append(line);
    }

    /**
     * Probes name_0.csv, name_1.csv and so on until one is missing, and creates the directory if
     * needed. Example: logs_0 and logs_1 exist and logs_1 has reached maxFileSize, so logs_2.csv
     * is returned; otherwise logs_1.csv is reused.
     */
    public final File resolveLogFile(String dir, String name) {
        DebugUtils.requireNonNull(dir);
        DebugUtils.requireNonNull(name);
        File targetDir = new File(dir);
        if (!targetDir.exists()) targetDir.mkdirs();

        File in = null;
        File out = new File(targetDir, String.format("%s_%s.csv", name, 0));
        int i = 0;
        while (out.exists()) {
            i++;
            in = out;
            out = new File(targetDir, String.format("%s_%s.csv", name, i));
        }
        // 如果上一个日志文件尺寸已经大于限定的最大尺寸，则新建一个日志文件
        if (null != in && in.length() >= maxFileSize) {
            return out;
        }
        return null != in ? in : out;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a String, otherwise this cast throws ClassCastException.
        String log = (String) msg.obj;

        File out = resolveLogFile(logDir, "logs");

        FileWriter fw = null;
        try {
            // Opens in append mode, so earlier lines in the chosen file are kept.
            fw = new FileWriter(out, true);
            writeLine(fw, log);
            fw.flush();
            fw.close();
        } catch (IOException ignored) {
            if (null != fw) {
                try {
                    fw.flush();
                    fw.close();
                } catch (IOException ignored2) {
                }
            }
        }
    }
}
