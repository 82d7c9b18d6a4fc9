package unnamed;

import com.valtaza.mobile.library.base.BaseApplication;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * LocalAppStore.launchSync's coroutine body: caches the installed apps that are not system apps
 * (without their icons, which do not go into JSON) under app_list_json, where getCachedAppList
 * reads them.
 */
public final class AppListRefreshTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public AppListRefreshTask(Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        List<InstalledAppInfo> apps = AppInfoUtils.getInstalledApps(BaseApplication.getAppContext());
        for (InstalledAppInfo app : apps) {
            app.setIcon(null);
        }
        PrefsStore.get("byteww_llqql_default").putString("app_list_json", JsonUtils.toJson(apps));
        return Unit.INSTANCE;
    }
}
