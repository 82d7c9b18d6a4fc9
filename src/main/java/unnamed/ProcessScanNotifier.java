package unnamed;

import com.dratetor.cleandroid.sdk.i.processclear.AppPackageInfo;

/**
 * A process scan's listener: StartRunnable, FoundItemNotifier and FinishRunnable carry the scan's
 * start, each package found and the end to it on the thread that runs them.
 */
public class ProcessScanNotifier {

    public interface Listener {
        void onStart();

        void onFoundItem(AppPackageInfo info);

        void onFinished(int index);
    }

    public final Listener listener;

    public ProcessScanNotifier(Listener listener) {
        this.listener = listener;
    }

    public static Listener getListener(ProcessScanNotifier notifier) {
        return notifier.listener;
    }
}
