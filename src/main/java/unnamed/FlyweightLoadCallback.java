package unnamed;

/**
 * Told once when a flyweight's load ends.
 */
public interface FlyweightLoadCallback {
    void onFlyweightLoadSuccess();

    void onFlyweightLoadFailure(AdError2 adError);
}
