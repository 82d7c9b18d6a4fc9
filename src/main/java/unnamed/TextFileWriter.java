/*
 * Writes each line followed by a newline to the named file, replacing any earlier contents and
 * using the platform default charset. Any failure is swallowed, so callers cannot tell whether the
 * file was written.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;

public abstract class TextFileWriter {

    public static void writeLines(String fileName, List<String> lines){
        BufferedWriter out = null;

        try {
            out = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(fileName)));
            for (String line : lines) {
                out.write(line + "\n");
            }
            out.flush();
        } catch (Exception e) {

        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }

    }

}
