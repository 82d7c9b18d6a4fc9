package unnamed;

/**
 * On any result, removes the entry for key from the CompositionFactory cache.
 */
public class CacheRemovalCallback implements ResultCallback6<Composition> {

    public final String key;

    public CacheRemovalCallback(String key) {
        this.key = key;
    }

    @Override
    public void onResult(Composition result) {
        CompositionFactory.getCache().remove(key);
    }
}
