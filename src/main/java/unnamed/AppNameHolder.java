/*
 * Holds one shared instance whose getName returns a string that InstallIdProvider.INSTANCE
 * computes once, on first access, through a Kotlin lazy.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppNameHolder {
	public static final AppNameHolder instance = new AppNameHolder();
	public static final Lazy lazyName = LazyKt.lazy(InstallIdProvider.INSTANCE);

	public final String getName() {
		return (String) lazyName.getValue();
	}
}
