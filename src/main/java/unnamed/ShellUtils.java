package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;

public abstract class ShellUtils {

    /**
     * Reading stops at end of stream or at the first read shorter than the 1024-byte buffer. Each
     * chunk is decoded with the platform charset.
     */
    public static String readStream(BufferedInputStream inputStream) {
        byte[] buffer = new byte[1024];
        int len;
        StringBuilder builder = new StringBuilder();
        try {
            while ((len = inputStream.read(buffer)) > 0) {
                builder.append(new String(buffer, 0, len));
                if (len < 1024)
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Feeds command to sh on stdin and returns its stdout text. Stderr is not read. Returns null
     * on any failure.
     */
    public static String execShell(String command) {
        Process process = null;
        BufferedOutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        String res = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            outputStream = new BufferedOutputStream(process.getOutputStream());
            inputStream = new BufferedInputStream(process.getInputStream());
            outputStream.write(command.getBytes());
            outputStream.write('\n');
            outputStream.flush();
            // Closing stdin ends sh's input so it exits after the command and waitFor can return.
            outputStream.close();
            process.waitFor();
            res = readStream(inputStream);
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
