/*
 * Single-method interface for any object that can hand back a File.
 */
package unnamed;

import java.io.File;

public interface CacheFileProvider {

    File getFile();

}
