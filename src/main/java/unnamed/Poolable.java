package unnamed;

/**
 * An object that ObjectPool keeps for reuse.
 */
public interface Poolable {
    void offer();
}
