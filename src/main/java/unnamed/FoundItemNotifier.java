/*
 * Runnable that reports one found package to the listener that ProcessScanNotifier.getListener
 * returns for the scanner, so the callback runs on whichever thread executes it.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.processclear.AppPackageInfo;

public class FoundItemNotifier implements Runnable {

    public final ProcessScanNotifier scanner;
    public final AppPackageInfo packageInfo;

    public FoundItemNotifier(ProcessScanNotifier scanner, AppPackageInfo packageInfo) {
        this.scanner = scanner;
        this.packageInfo = packageInfo;
    }

    @Override
    public void run() {
        ProcessScanNotifier.getListener(scanner).onFoundItem(packageInfo);
    }
}
