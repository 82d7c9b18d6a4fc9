package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of the installed-app list LocalAppStore caches as JSON.
 */
public final class AppListTypeToken extends TypeToken<List<InstalledAppInfo>> {
}
