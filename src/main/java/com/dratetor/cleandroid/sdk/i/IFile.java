package com.dratetor.cleandroid.sdk.i;

import java.util.List;

/**
 * File access the SDK uses where plain java.io cannot reach (e.g. through a privileged helper).
 */
public interface IFile {
    List<String> list(String path);

    List<JniFileInfo> listFiles(String path);

    boolean delete(String path);
}
