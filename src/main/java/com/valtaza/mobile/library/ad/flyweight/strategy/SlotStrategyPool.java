package com.valtaza.mobile.library.ad.flyweight.strategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.SlotStrategyLoader;

/**
 * The strategy loaders by slot id and strategy type, touched on the main thread only.
 */
public final class SlotStrategyPool {
    public final HashMap<String, SlotStrategyLoader> loaders = new HashMap<>();

    public static String key(String slotId, int strategyType) {
        return slotId + "_" + strategyType;
    }

    public SlotStrategyLoader get(String slotId, int strategyType) {
        return loaders.get(key(slotId, strategyType));
    }

    public void put(String slotId, int strategyType, SlotStrategyLoader loader) {
        loaders.put(key(slotId, strategyType), loader);
    }

    public void remove(String slotId, int strategyType) {
        loaders.remove(key(slotId, strategyType));
    }

    public List<SlotStrategyLoader> getLoaders() {
        return new ArrayList<>(loaders.values());
    }
}
