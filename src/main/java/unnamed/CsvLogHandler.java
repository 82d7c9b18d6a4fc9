/*
 * Handler that appends each message's text to a rolling CSV log on the handler's looper thread.
 * handleMessage picks the file through getLogFile, which numbers files logs_0.csv, logs_1.csv and
 * so on inside logDirectory. It moves to a new index once the newest file reaches maxFileSize.
 */
package unnamed;

import static java.util.Objects.requireNonNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class CsvLogHandler extends Handler {

    @NonNull
    public final String logDirectory;

    /**
     * Compared against File.length(), so it is in bytes; the newest file is passed over once it is
     * at least this big.
     */
    public final int maxFileSize;

    public CsvLogHandler(@NonNull Looper looper, @NonNull String logDirectory, int maxFileSize) {
        super(requireNonNull(looper));
        this.logDirectory = requireNonNull(logDirectory);
        this.maxFileSize = maxFileSize;
    }

    public final void appendLine(@NonNull FileWriter writer, @NonNull String line) throws IOException {
        requireNonNull(writer);
        requireNonNull(line);
        writer.append(line);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // message.obj must be a String; a null obj makes appendLine throw a NullPointerException,
        // which is not caught here. No newline is added, so the sender supplies any line ending.
        String logLine = (String) message.obj;
        File logFile = this.getLogFile(this.logDirectory, "logs");
        FileWriter writer = null;

        try {
            // Opened in append mode so earlier lines in the chosen file are kept.
            writer = new FileWriter(logFile, true);
            this.appendLine(writer, logLine);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    public final File getLogFile(@NonNull String logDirectory, @NonNull String logPrefix) {
        requireNonNull(logDirectory);
        requireNonNull(logPrefix);
        File dir = new File(logDirectory);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File placeHolderFile = null;
        File currentFile = new File(dir, String.format("%s_%s.csv", logPrefix, 0));
        int pos = 0;

        // Find the first unused index; the one before it is the latest file.
        for (; currentFile.exists(); currentFile = new File(dir, String.format("%s_%s.csv", logPrefix, pos))) {
            placeHolderFile = currentFile;
            ++pos;
        }

        if (placeHolderFile != null) {
            // If logs_1.csv holds 2000 bytes and maxFileSize is 1024, logs_2.csv is returned; when
            // no file exists yet, logs_0.csv is returned.
            return placeHolderFile.length() >= (long) this.maxFileSize ? currentFile : placeHolderFile;
        } else {
            return currentFile;
        }
    }
}
