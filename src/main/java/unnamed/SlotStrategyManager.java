/*
 * Keeps one slot strategy loader per slot id and strategy type in a pool and delivers slots to
 * callbacks. A ready loader is reused, a callback is queued on a loader still in progress, and
 * otherwise a new loader is created and pooled. The constructor starts SlotStrategyInitTask with
 * this manager. A synchronized Lazy holds the value produced by
 * SlotStrategyManagerFactory.instance.
 */
package unnamed;

import com.valtaza.mobile.library.ad.flyweight.strategy.SlotStrategyPool;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SlotStrategyManager {

    public final SlotStrategyPool strategyPool = new SlotStrategyPool();
    public static final AdManagerCompanion companion = new AdManagerCompanion(null);
    public static final Lazy lazyHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, SlotStrategyManagerFactory.instance);

    public final SlotStrategyLoader getStrategy(String slotId, int strategyType) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        return strategyPool.get(slotId, strategyType);
    }

    /**
     * State 1 counts as ready, so the cached slot goes to the callback at once; any other state
     * adds the callback to wait on the pending request.
     */
    public final void requestSlot(String slotId, int slotType, int strategyType, AdSlotListener slotStrategyCallback) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        Intrinsics.checkNotNullParameter(slotStrategyCallback, "slotStrategyCallback");
        SlotStrategyLoader loader = this.getStrategy(slotId, strategyType);
        if (loader != null) {
            if (loader.getState() == 1) {
                Logger.tag("ad_troop_tag").warn("策略缓存池中存在可复用对象，不再重复请求，slotId:" + slotId + ",scene:" + strategyType);
                slotStrategyCallback.onSlot(loader.getSlot());
            } else {
                Logger.tag("ad_troop_tag").warn("策略缓存池中对象正在请求，等待请求成功，slotId:" + slotId + ",scene:" + strategyType);
                loader.addCallback(slotStrategyCallback);
            }
        } else {
            Logger.tag("ad_troop_tag").warn("策略缓存池中无对应缓存，创建并请求，slotId:" + slotId + ",scene:" + strategyType);
            // slotType is passed on as a string. The loader gets its callback before it is pooled,
            // so later calls with the same key find it and wait on it.
            loader = new SlotStrategyLoader(slotId, String.valueOf(slotType), strategyType);
            loader.addCallback(slotStrategyCallback);
            this.strategyPool.put(slotId, strategyType, loader);
        }

    }


    public SlotStrategyManager() {
        new SlotStrategyInitTask(this).start();
    }

    public SlotStrategyManager(DefaultConstructorMarker marker) {
        this();
    }

    public static final Lazy getLazyHolder() {
        return lazyHolder;
    }

    /**
     * Static accessor for a manager's pool.
     */
    public static final SlotStrategyPool getStrategyPool(SlotStrategyManager manager) {
        return manager.strategyPool;
    }

}
