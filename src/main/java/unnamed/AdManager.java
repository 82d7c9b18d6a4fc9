/*
 * Checks whether a slot has a ready ad and starts ad loads, through one shared instance held by a
 * synchronized Kotlin lazy. canShowAd walks the slot strategy's units, request map and ad nodes,
 * and asks AdPoolManager whether the first ad node found is ready. Every load overload funnels
 * into dispatchAdLoad, which asks SlotStrategyManager to request the slot and hands it an
 * AdFallOutAdapter carrying this manager, the listener and all load parameters. loadAdChain
 * handles one entry of a list of (ad type, request) pairs per call, passing an AdChainListener
 * that holds the current index and the whole list. loadAdBatch then acquires every node of that
 * entry from the pool, and all of them share one callback.
 */
package unnamed;

import com.valtaza.mobile.library.ad.model.ADData;
import com.valtaza.mobile.library.ad.model.ADReq;
import com.valtaza.mobile.library.ad.model.ADSlot;
import com.valtaza.mobile.library.ad.model.ADUnit;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdManager {
    /**
     * Static shortcut to the companion's getInstance.
     */
    public static final AdManager getInstance() {
        return companion.getInstance();
    }

    /**
     * Built through the synthetic constructor, so the null argument is only the Kotlin
     * default-constructor marker.
     */
    public static final AdSlotLoaderCompanion companion = new AdSlotLoaderCompanion(null);

    /**
     * Assigned in the static block with SYNCHRONIZED mode, so the initializer runs at most once
     * even when several threads touch it first at the same time.
     */
    public static final Lazy instanceLazy;

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    /**
     * Same as canShowAd with importance 0 and fullScreen 0.
     */
    public final boolean hasAd(final String slotId, final int actSrc) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        return canShowAd(slotId, actSrc, 0, 0);
    }

    static
    {
        instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, AdSlotLoaderInitializer.INSTANCE);
    }

    public AdManager() {
    }

    /**
     * Returns false when the strategy, slot, unit list, request map or node lists are null, or
     * when every node list is empty. A null unit, request, node or adId throws
     * NullPointerException from the checkNotNull calls. Example: for units [U1 {1: nodes []}, U2
     * {2: nodes [X]}], the empty list of U1 is skipped and the result is whether X is ready.
     */
    public final boolean canShowAd(final String slotId, final int actSrc, final int importance, final int fullScreen) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        // The strategy is looked up by both slotId and actSrc, so one slot can resolve differently
        // per source.
        final SlotStrategyLoader strategyLoader = SlotStrategyManager.companion.getInstance().getStrategy(slotId, actSrc);
        if (strategyLoader != null) {
            final ADSlot getCfg = strategyLoader.getSlot();
            if (getCfg != null) {
                final Iterable<ADUnit> units = getCfg.getUnits();
                if (units != null) {
                    for (final ADUnit getUnit : units) {
                        Intrinsics.checkNotNull(getUnit, "adUnit");
                        final Map<Integer, ADReq> getReqMap = getUnit.getAds();
                        if (getReqMap != null) {
                            for (final Map.Entry<Integer, ADReq> getEntry : getReqMap.entrySet()) {
                                Intrinsics.checkNotNull(getEntry.getValue(), "entry.value");
                                final List<ADData> getDataList = getEntry.getValue().getAdnodes();
                                if (getDataList != null) {
                                    final Iterator<ADData> iterator = getDataList.iterator();
                                    // the first ad node found decides the result
                                    if (iterator.hasNext()) {
                                        final ADData getData = iterator.next();
                                        final AdPoolManager poolManager = AdPoolManager.companion.getInstance();
                                        Intrinsics.checkNotNull(getData, "adData");
                                        final String getAdId = getData.getAdId();
                                        Intrinsics.checkNotNull(getAdId, "adData.adId");
                                        // importance and fullScreen reach only the pool's
                                        // readiness check.
                                        return poolManager.isAdReady(getAdId, importance, fullScreen);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Loads with importance 0, adType 0 and flags 0. The chain goes loadAdAtIndex, then
     * dispatchAdLoad.
     */
    public final void loadAd(final String slotId, final int asyncScope, final ADListener adFallOutCallback) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        Intrinsics.checkNotNullParameter(adFallOutCallback, "adFallOutCallback");
        loadAdAtIndex(slotId, asyncScope, 0, adFallOutCallback);
    }

    /**
     * Despite its name, the third argument is passed on as importance, not as an index.
     */
    public final void loadAdAtIndex(
            final String slotId,
            final int asyncScope,
            final int importance,
            final ADListener adFallOutCallback
    ) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        dispatchAdLoad(slotId, asyncScope, importance, 0, 0, adFallOutCallback);
    }

    public final void loadAdAtIndexWithPriority(
            final String slotId,
            final int asyncScope,
            final int importance,
            final int adType,
            final ADListener adFallOutCallback
    ) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        dispatchAdLoad(slotId, asyncScope, importance, adType, 0, adFallOutCallback);
    }

    /**
     * Like loadAdAtIndexWithPriority but with no listener, so the adapter gets null.
     */
    public final void loadAdWithIndexAndSlot(
            final String slotId,
            final int asyncScope,
            final int importance,
            final int adType
    ) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        dispatchAdLoad(slotId, asyncScope, importance, adType, 0, null);
    }

    /**
     * The only overload that lets a caller set flags; no listener is passed.
     */
    public final void loadAdWithRange(
            final String slotId,
            final int asyncScope,
            final int importance,
            final int adType,
            final int flags
    ) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        dispatchAdLoad(slotId, asyncScope, importance, adType, flags, null);
    }

    /**
     * Only slotId, asyncScope and importance go to requestSlot directly. adType, flags and the
     * listener reach later steps only inside the AdFallOutAdapter.
     */
    public final void dispatchAdLoad(
            final String slotId,
            final int asyncScope,
            final int importance,
            final int adType,
            final int flags,
            final ADListener adFallOutCallback
    ) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        SlotStrategyManager.companion.getInstance().requestSlot(
                slotId,
                asyncScope,
                importance,
                new AdFallOutAdapter(this, adFallOutCallback, slotId, asyncScope, importance, adType, flags));
    }

    /**
     * Handles the entry at index. If index is at or past the end, the listener gets an
     * AdResultSuccess wrapping AdChainEndError; for example, with 3 entries, index 3 ends the
     * chain. A negative index throws from List.get.
     */
    public final void loadAdChain(
            final String slotId,
            final int asyncScope,
            final int importance,
            final int index,
            final List<? extends Map.Entry<Integer, ? extends ADReq>> adSpaces,
            final AdBatchListener adFallOutCallback,
            final int adType,
            final int flags
    ) {
        Logger.tag("ad_troop_tag").debug("本次串行执行下标：" + index);

        if (index >= adSpaces.size()) {
            Logger.tag("ad_troop_tag").debug("超过数组下标，串行执行完成");
            adFallOutCallback.onResult(new AdResultSuccess(
                    new AdChainEndError()));
            return;
        }

        // The entry's value supplies the ad nodes and its key becomes the ad type for this space.
        // Both are read through raw casts.
        final List adReq = ((ADReq) ((Map.Entry) adSpaces.get(index)).getValue()).getAdnodes();
        final int adTypeInSpace = ((Integer) ((Map.Entry) adSpaces.get(index)).getKey()).intValue();

        // A null node list throws here, before any request is made.
        Intrinsics.checkNotNull(adReq, "adReq");
        // The current index fills both the index and the totalCount arguments of loadAdBatch.
        loadAdBatch(slotId, asyncScope, adTypeInSpace, importance,
                index, index, adReq,
                new AdChainListener(this,
                        adFallOutCallback, slotId,
                        asyncScope, importance, index, adSpaces,
                        adType, flags),
                adType, flags);
    }

    /**
     * Sends one pool request per ad node. All requests share one AdBatchCallback sized by the node
     * count; for example, 3 nodes gives a count of 3. An empty node list sends no request, so the
     * callback is never handed to the pool.
     */
    public final void loadAdBatch(
            final String slotId,
            final int asyncScope,
            final int adTypeInSpace,
            final int importance,
            final int index,
            final int totalCount,
            final List<? extends ADData> adReq,
            final AdBatchListener adFallOutCallback,
            final int adType,
            final int flags
    ) {
        final AdBatchCallback trackedCallback = new AdBatchCallback(adFallOutCallback, adReq.size());
        for (final ADData mAdData : adReq) {
            // Each request looks up its platform config by the node's platform id. The weight is
            // unboxed with intValue, so a null weight throws NullPointerException.
            AdPoolManager.companion.getInstance().acquire(
                    new AdRequest(slotId,
                            AdConfigProvider.getConfig(mAdData.getPlatformId()),
                            mAdData.getAdId(),
                            mAdData.getModel(),
                            mAdData.getExt(),
                            asyncScope, adTypeInSpace, importance, 0,
                            0,
                            0,
                            index, totalCount, mAdData.getWeight().intValue()),
                    trackedCallback,
                    adType, flags);
        }
    }

    /**
     * Ends up as canShowAd(slotId, 0, 0, 0).
     */
    public final boolean isAdAvailable(final String slotId) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        return hasAd(slotId, 0);
    }

    /**
     * Loads with no listener.
     */
    public final void loadAdWithIndex(final String slotId, final int asyncScope, final int importance) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        loadAdAtIndex(slotId, asyncScope, importance, null);
    }


    /**
     * Loads with importance 0 and no listener, through loadAdWithIndex and then loadAdAtIndex.
     */
    public final void loadAdSimple(final String slotId, final int asyncScope)
    {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        loadAdWithIndex(slotId, asyncScope, 0);
    }

    /**
     * Constructor for Kotlin's synthetic-marker convention; it only delegates to the no-argument
     * constructor.
     */
    public AdManager(final DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * Static bridge that calls loadAdChain on the given instance, passing the raw list through
     * unchanged.
     */
    public static final void invokeLoadAdChain(
            final AdManager adSlotLoader,
            final String slotId,
            final int asyncScope,
            final int importance,
            final int index,
            final List adSpaces,
            final AdBatchListener adFallOutCallback,
            final int adType,
            final int flags
    ) {
        adSlotLoader.loadAdChain(slotId, asyncScope, importance, index, adSpaces, adFallOutCallback, adType, flags);
    }
}
