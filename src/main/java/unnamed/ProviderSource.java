package unnamed;

public interface ProviderSource {

	/**
	 * Returns the CoroutineContext this source supplies.
	 */
	public abstract CoroutineContext getProvider();
}
