package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;

public abstract class ShellUtils {

    /**
     * Reads to the end of the stream in 1024-byte chunks, each decoded with the platform charset.
     */
    public static String readStream(BufferedInputStream inputStream) {
        byte[] buffer = new byte[1024];
        int len;
        StringBuilder builder = new StringBuilder();
        try {
            while ((len = inputStream.read(buffer)) > 0) {
                builder.append(new String(buffer, 0, len));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Feeds command to sh on stdin and returns its stdout text. Stderr goes to /dev/null. Returns
     * null on any failure.
     */
    public static String execShell(String command) {
        Process process = null;
        BufferedOutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        String res = null;
        try {
            process = new ProcessBuilder("sh").redirectError(ProcessBuilder.Redirect.to(new File("/dev/null"))).start();
            outputStream = new BufferedOutputStream(process.getOutputStream());
            inputStream = new BufferedInputStream(process.getInputStream());
            outputStream.write(command.getBytes());
            outputStream.write('\n');
            outputStream.flush();
            // Closing stdin ends sh's input so it exits after the command. The output is read
            // before waitFor, so a full pipe cannot block the shell.
            outputStream.close();
            res = readStream(inputStream);
            process.waitFor();
        } catch (Exception e) {
            // failures are ignored silently, the result stays null
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
                if (inputStream != null)
                    inputStream.close();
                if (process != null)
                    process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }
}
