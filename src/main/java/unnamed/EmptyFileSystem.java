/*
 * IFile that does nothing: both listing methods return null rather than an empty list, and delete
 * reports false.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.IFile;
import com.dratetor.cleandroid.sdk.i.JniFileInfo;

import java.util.List;

public final class EmptyFileSystem implements IFile {

  @Override
  public List<String> list(String path) {
    return null;
  }

  @Override
  public List<JniFileInfo> listFiles(String path) {
    return null;
  }

  @Override
  public boolean delete(String path) {
    return false;
  }
}
