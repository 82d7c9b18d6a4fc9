/*
 * Holds a shell command's return code and optional captured output. getOutputLines splits output
 * on ShellExecutor.LINE_SEPARATOR, which String.split treats as a regex. It returns an empty list
 * when output is null, and split drops trailing empty lines.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShellResult {

    public int returnCode;
    public String output;

    public ShellResult(int i) {
        this.returnCode = i;
    }

    public ShellResult(int i, String shellOutput) {
        this.returnCode = i;
        this.output = shellOutput;
    }

    public List<String> getOutputLines() {
        List<String> lines = new ArrayList<>();
        String shellOutput = this.output;
        if (shellOutput != null) {
            String[] outputLines = shellOutput.split(ShellExecutor.LINE_SEPARATOR);
            lines.addAll(Arrays.asList(outputLines));
        }
        return lines;
    }

    @Override
    public String toString() {
        return "Result{returnCode=" + this.returnCode + ", output='" + this.output + '\'' + '}';
    }
}
