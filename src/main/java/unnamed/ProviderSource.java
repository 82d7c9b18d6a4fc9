package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ProviderSource {

	/**
	 * Returns the CoroutineContext this source supplies.
	 */
	public abstract CoroutineContext getProvider();
}
