/*
 * Keeps one ad object per slot in a map, keyed by platform ad id, position and sub-position joined
 * with underscores, so repeated requests for a slot reuse the same loading or loaded object.
 * acquire looks up the key and drops entries that isEntryValid flags. It then either attaches the
 * caller's listener to a pending load, hands back a ready entry, or falls through to
 * loadFlyweight. loadFlyweight builds the object through createFlyweight and a provider factory,
 * starts its load and stores it. Error results live in the same map as non-AbsAdFlyweight values
 * and are returned to callers as they are.
 */
package unnamed;

import android.os.SystemClock;

import com.valtaza.mobile.library.ad.flyweight.flyweight.AbsAdFlyweight;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdPoolManager {

    public static final AdRequestSenderCompanion companion = new AdRequestSenderCompanion(null);

    /**
     * Created once on first access under synchronization, using PoolInitializer.INSTANCE as the
     * initializer.
     */
    public static final Lazy lazyHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, PoolInitializer.INSTANCE);

    /**
     * Shared by every method here; for platform ad id "id", position 3 and sub-position 0, acquire
     * and loadFlyweight use the key "id_3_0".
     */
    public HashMap<String, AdFlyweight> pool = new HashMap<>();

    public AdPoolManager() {
        // Starts the pool's background coroutine in the global scope
        new PoolCleanupCoroutine(this).start();
    }

    public AdPoolManager(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Static bridges that let other classes reach the eviction check and the pool map of a given
     * instance.
     */
    public static final boolean isEntryValid(AdPoolManager manager, AdFlyweight poolValue) {
        return manager.isEntryValid(poolValue);
    }

    public static final HashMap getPool(AdPoolManager manager) {
        return manager.pool;
    }

    public static final Lazy getLazyHolder() {
        return lazyHolder;
    }

    /**
     * Ready means an entry exists under the slot key and its state is 2, the same state acquire
     * hands straight to the listener.
     */
    public final boolean isAdReady(String platformAdId, int position, int subPosition) {
        AdFlyweight poolValue = pool.get(platformAdId + "_" + position + "_" + subPosition);
        return poolValue != null && poolValue.getState() == 2;
    }

    /**
     * Builds or reuses the entry under a key made from the platform ad id and the AdInfo's width
     * and height offsets; only a missing key triggers creation, and an existing entry, even a
     * cached error, is returned untouched.
     */
    public final AdFlyweight createFlyweight(AdInfo adInfo) {
        String str = adInfo.getPlatformAdId() + "_" + adInfo.getWidthOffset() + "_" + adInfo.getHeightOffset();
        if (!pool.containsKey(str)) {
            ProviderFactory providerFactory = ProviderFactory.INSTANCE;
            AdConfig adConfig = adInfo.getAdConfig();
            // A missing config passes null to the factory lookup, and the logged platform id is
            // then null as well.
            AdProvider adFlyweightFactory = providerFactory.forType(adConfig != null ? Integer.valueOf(adConfig.getPlatformId()) : null);
            if (adFlyweightFactory == null) {
                Logger.LogTree tag = Logger.tag("ad_troop_tag");
                StringBuilder sb = new StringBuilder();
                sb.append("没有找到对应的的广告厂商工厂，返回失败, platformId:");
                AdConfig adConfig2 = adInfo.getAdConfig();
                sb.append(adConfig2 != null ? Integer.valueOf(adConfig2.getPlatformId()) : null);
                tag.wtf(sb.toString());
                // Failures are cached as result objects under the same key, so later calls for
                // that key get the error without another factory lookup.
                pool.put(str, new AdResultSuccess(new ProviderNotFoundError()));
            } else {
                AdFlyweight adFlyweightCreate = adFlyweightFactory.create(adInfo);
                if (adFlyweightCreate == null) {
                    Logger.tag("ad_troop_tag").wtf("没有找到对应的的广告类型，返回失败，modelId:" + adInfo.getModelId());
                    pool.put(str, new AdResultSuccess(new NoFlyweightTypeError()));
                } else {
                    pool.put(str, adFlyweightCreate);
                    Logger.tag("ad_troop_tag").debug("创建广告对象成功,platformAdId:" + adInfo.getPlatformAdId());
                }
            }
        }
        return pool.get(str);
    }

    public final void acquire(AdRequest adTrackData, AdBatchListener adFlyweightCallback, int position, int subPosition) {
        String key = adTrackData.getPlatformAdId() + "_" + position + "_" + subPosition;
        // A true result means the entry should go: it is missing, at least an hour old (3,600,000
        // ms), or an AbsAdFlyweight in state 3, 4, 5 or 6. Removing it first leaves only usable
        // entries for the lookup below.
        if (isEntryValid(pool.get(key))) {
            pool.remove(key);
        }
        AdFlyweight adFlyweight = pool.get(key);
        if (adFlyweight == null) {
            Logger.tag("ad_troop_tag").debug("广告缓存池中无对应缓存，创建并请求，poolKey:" + key);
            loadFlyweight(adTrackData, adFlyweightCallback, position, subPosition);
        } else if (adFlyweight instanceof AbsAdFlyweight) {
            Logger.tag("ad_troop_tag").debug("从缓存中找到 Key:" + key + " 对应的缓存,状态为：" + adFlyweight.getState());
            // State 0 has not started, so the listener is attached and the load started; state 1
            // is already loading, so the listener is only attached and waits on that same load.
            switch (adFlyweight.getState()) {
                case 0:
                    ((AbsAdFlyweight) adFlyweight).addLoadCallback(new BatchLoadCallback(adFlyweightCallback, adFlyweight));
                    adFlyweight.startLoad();
                    break;
                case 1:
                    ((AbsAdFlyweight) adFlyweight).addLoadCallback(new BatchLoadCallback(adFlyweightCallback, adFlyweight));
                    break;
                case 2:
                    ((AbsAdFlyweight) adFlyweight).onVisibilityChanged(true);
                    adFlyweightCallback.onResult(adFlyweight);
                    break;
                case 3:
                case 4:
                    // These states are replaced with a fresh object under the same key through
                    // loadFlyweight.
                    pool.remove(key);
                    loadFlyweight(adTrackData, adFlyweightCallback, position, subPosition);
                    break;
                case 5:
                case 6:
                    pool.remove(key);
                    loadFlyweight(adTrackData, adFlyweightCallback, position, subPosition);
                    break;
            }
        } else {
            // Entries that are not AbsAdFlyweight are cached error results, and they are passed to
            // the listener as the answer.
            Logger.tag("ad_troop_tag").wtf("从缓存中找到 Key:" + key + " ,为异常缓存,将此移除。错误信息为：" + adFlyweight);
            adFlyweightCallback.onResult(adFlyweight);
        }
    }

    public final AdFlyweight loadFlyweight(final AdRequest adTrackData, final AdBatchListener adFlyweightCallback, int position, int subPosition) {
        // Integer.parseInt throws NumberFormatException if the request's platform id is not a
        // decimal integer.
        AdFlyweight flyweight = createFlyweight(new AdInfo(adTrackData.getAdSource(), adTrackData.getPlatformAdId(), Integer.parseInt(adTrackData.getPlatformId()), adTrackData.getModelId(), position, subPosition));
        if (flyweight == null) {
            if (adFlyweightCallback != null) {
                adFlyweightCallback.onResult(new AdResultSuccess(new AdEmptyException()));
            }
        } else if (flyweight instanceof AbsAdFlyweight) {
            AbsAdFlyweight absAdFlyweight = (AbsAdFlyweight) flyweight;
            // Tracking and the batch listener are set before startLoad so both are in place while
            // the load runs.
            absAdFlyweight.setTrackAttach(new AdTracker(adTrackData));
            absAdFlyweight.addLoadCallback(new BatchLoadCallback(adFlyweightCallback, flyweight));
            flyweight.startLoad();
        } else if (adFlyweightCallback != null) {
            adFlyweightCallback.onResult(flyweight);
        }
        // Stored even when null or an error result; a null value sends the next acquire for this
        // key down the missing-entry path again.
        pool.put(adTrackData.getPlatformAdId() + "_" + position + "_" + subPosition, flyweight);
        return flyweight;
    }

    public final boolean isEntryValid(AdFlyweight poolValue) {
        boolean contains;
        if (poolValue == null || SystemClock.elapsedRealtime() - poolValue.getCreateTime() >= 3600000 || (poolValue instanceof AbsAdFlyweight && ArraysKt.contains(new Integer[]{3, 4, 5, 6}, Integer.valueOf(poolValue.getState())))) {
            contains = true;
        } else {
            contains = false;
        }
        // Destruction is narrower than eviction: only entries at least an hour old, or an
        // AbsAdFlyweight in state 5, are destroyed here. For example, an entry created 3,700,000
        // ms ago is both flagged and destroyed, while one in state 3 is flagged but kept alive. A
        // null entry takes the early return, so destroy is never called on null.
        if ((poolValue == null || SystemClock.elapsedRealtime() - poolValue.getCreateTime() < 3600000) && (!(poolValue instanceof AbsAdFlyweight) || poolValue.getState() != 5)) {
            return contains;
        }
        poolValue.destroy();
        return contains;
    }
}
