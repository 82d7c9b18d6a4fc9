/*
 * Runs a command line as a child process and returns its exit code with combined stdout and
 * stderr, or a negative code when it cannot run.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public abstract class ShellExecutor {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static ShellResult execute(String str) {
        if (TextUtils.isEmpty(str)) {
            return new ShellResult(-1);
        }
        ArrayList arrayList = new ArrayList();
        // Splits on whitespace with no quote handling: echo 'a b' becomes the three tokens echo,
        // 'a and b'.
        StringTokenizer stringTokenizer = new StringTokenizer(str);
        int countTokens = stringTokenizer.countTokens();
        for (int i = 0; i < countTokens; i++) {
            arrayList.add(stringTokenizer.nextToken());
        }
        ProcessBuilder processBuilder = new ProcessBuilder(arrayList);
        // Error output is merged into the input stream so one reader sees both.
        processBuilder.redirectErrorStream(true);
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        Process process = null;
        try {
            process = processBuilder.start();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Output is drained before waitFor so the child is not blocked on a full pipe; each
            // line gets the platform separator, so echo hi gives hi followed by the separator.
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
                sb.append(LINE_SEPARATOR);
            }
            int waitFor = process.waitFor();
            return new ShellResult(waitFor, sb.toString());
        } catch (InterruptedException unused) {
            // interrupted while waiting for the process
            return new ShellResult(-2147483647);
        } catch (IOException unused2) {
            // process could not be started or its output could not be read
            return new ShellResult(-2147483646);
        } finally {
            // The reader is closed and the process destroyed on every path, including after a
            // normal exit.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException unused3) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }
}
