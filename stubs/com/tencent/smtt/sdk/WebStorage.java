// Stands in for Tencent X5's WebStorage: only its quota updater, named in the quota callbacks.
package com.tencent.smtt.sdk;

public class WebStorage {
    public interface QuotaUpdater {
        void updateQuota(long newQuota);
    }
}
