package unnamed;

import com.dratetor.cleandroid.sdk.i.processclear.AppPackageInfo;

/**
 * Listener of a process scan run by ProcessCleanManager.
 */
public abstract class ScanListener {
    public abstract void onScanStart();

    public abstract void onScanProgress(AppPackageInfo info, int first, int second);

    public abstract void onScanFinished(int count, int totalMem, int clearMem);
}
