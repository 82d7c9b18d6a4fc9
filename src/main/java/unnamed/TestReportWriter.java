package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the auth guide's debug test reports: one line per action into report.txt of the folder
 * last created.
 */
public final class TestReportWriter {

    private static File folder;

    private TestReportWriter() {
    }

    public static boolean createFolder(String path) {
        File dir = new File(path);
        if (dir.isDirectory() || dir.mkdirs()) {
            folder = dir;
            return true;
        }
        return false;
    }

    public static void writeRecord(String action, long timestamp, int authCode, int result, String message) throws IOException {
        FileWriter writer = new FileWriter(new File(folder, "report.txt"), true);
        try {
            writer.write(action + "," + timestamp + "," + authCode + "," + result + "," + message + "\n");
        } finally {
            writer.close();
        }
    }
}
