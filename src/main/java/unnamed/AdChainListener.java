package unnamed;

import com.valtaza.mobile.library.ad.flyweight.flyweight.AbsAdFlyweight;

import java.util.List;

/**
 * Ends one step of the serial chain: a loaded flyweight goes to the caller, anything else moves
 * the chain on to the next ad space.
 */
public final class AdChainListener implements AdBatchListener {
    public final AdManager manager;
    public final AdBatchListener callback;
    public final String slotId;
    public final int asyncScope;
    public final int importance;
    public final int index;
    public final List adSpaces;
    public final int adType;
    public final int flags;

    public AdChainListener(AdManager manager, AdBatchListener callback, String slotId, int asyncScope,
                           int importance, int index, List adSpaces, int adType, int flags) {
        this.manager = manager;
        this.callback = callback;
        this.slotId = slotId;
        this.asyncScope = asyncScope;
        this.importance = importance;
        this.index = index;
        this.adSpaces = adSpaces;
        this.adType = adType;
        this.flags = flags;
    }

    @Override
    public void onResult(AdFlyweight flyweight) {
        if (flyweight instanceof AbsAdFlyweight) {
            callback.onResult(flyweight);
        } else {
            Logger.tag("ad_troop_tag").debug("广告位加载失败，执行下一个：" + flyweight);
            AdManager.invokeLoadAdChain(manager, slotId, asyncScope, importance, index + 1, adSpaces, callback, adType, flags);
        }
    }
}
