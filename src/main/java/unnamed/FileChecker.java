/*
 * Abstract test that decides whether a file is accepted; implementations may throw IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public abstract class FileChecker {

    /**
     * 判断某个文件是否接受
     */
    public abstract boolean accept(File file) throws IOException;
}
