/*
 * Singleton for the installed-app list. launchSync starts AppListRefreshTask on the global
 * coroutine scope, getCachedAppList reads the list back from stored JSON, and getInstallTime
 * reports when the app was first installed.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;

public final class LocalAppStore {
    public static final LocalAppStore INSTANCE = new LocalAppStore();

    public final void launchSync() {
        // The mask 3 marks the context and start arguments as defaulted, so the task uses launch's
        // default context and start mode.
        BuildersKt.launch$default(GlobalScope.INSTANCE, null, null, new AppListRefreshTask(null), 3, null);
    }

    public final List<InstalledAppInfo> getCachedAppList() {
        PrefsStore store = PrefsStore.get("byteww_llqql_default");
        String jsonData = store.getString("app_list_json", null);
        // Returns null when nothing has been stored, so callers must handle a missing list.
        if (jsonData == null) {
            return null;
        } else {
            Intrinsics.checkExpressionValueIsNotNull(jsonData, "KVUtils.getMMKVInstance(\u2026JSON, null)?: return null");
            return JsonUtils.fromJson(jsonData, new AppListTypeToken());
        }
    }

    public final long getInstallTime() {
        // A first-install time of 0 counts as unknown and falls back to the stored value, or to
        // the current time if none is stored.
        return PackageUtils.getFirstInstallTime() != 0L ? PackageUtils.getFirstInstallTime() : PrefsStore.get("byteww_llqql_user_st").getLong("install_time", System.currentTimeMillis());
    }
}
