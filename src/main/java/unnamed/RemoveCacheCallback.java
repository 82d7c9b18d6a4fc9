package unnamed;

public class RemoveCacheCallback implements ResultCallback6<Throwable> {

    public final String key;

    public RemoveCacheCallback(String key) {
        this.key = key;
    }

    /**
     * Only key is used; the Throwable itself is not inspected.
     */
    @Override
    public void onResult(Throwable t) {
        //出错时移除缓存
        CompositionFactory.getCache().remove(key);
    }
}
