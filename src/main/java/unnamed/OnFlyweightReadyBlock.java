package unnamed;

/**
 * Hands a loaded flyweight to the slot's listener; run on the main thread.
 */
public final class OnFlyweightReadyBlock implements Runnable {
    public final FlyweightHolder holder;
    public final AdFlyweight flyweight;

    public OnFlyweightReadyBlock(FlyweightHolder holder, AdFlyweight flyweight) {
        this.holder = holder;
        this.flyweight = flyweight;
    }

    @Override
    public void run() {
        if (holder.host.adListener != null) {
            holder.host.adListener.onADFallOut(flyweight);
        }
    }
}
