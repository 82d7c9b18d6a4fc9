/*
 * When compute runs, it reads a stored crash trace from CrashStore. If one is present, it hands
 * the trace, stored snapshot, source and ad tag to CrashReporter and then clears the store. Any
 * exception is logged through debugCause, and the result is always null.
 */
package unnamed;

import android.text.TextUtils;

public class CrashRecoveryTask extends MainThreadTask {
    public final CrashStore store;

    public CrashRecoveryTask(CrashStore store) {
        this.store = store;
    }

    @Override
    public Object compute() {
        try {
            String trace = CrashStore.read(store, "key_crash_trace");
            String tag = CrashStore.read(store, "key_crash_ad");
            if (!TextUtils.isEmpty(trace)) {
                CrashReporter reporter = CrashReporter.getInstance();
                reporter.setSnapshot(CrashStore.readSnapshot(store));
                String source = CrashStore.read(store, "key_crash_source");
                reporter.report(source, trace, tag);
                // Clearing happens only after report returns, so a report that throws leaves the
                // stored crash in place.
                CrashStore.clear(store);
            }
        } catch (Exception e) {
            LogHelper.getInstance().debugCause(e);
        }
        return null;
    }
}
