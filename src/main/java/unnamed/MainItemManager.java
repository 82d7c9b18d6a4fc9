/*
 * Builds the list of main items and splits it into a visible part and an overflow part.
 * getAllItems takes the items from the config in ConfigCache and fills each supported one with
 * resources and actions that MainItemHelper looks up by id. When the config yields nothing, it
 * asks the helper for defaults built from the subclass's getDefIdList. getVisibleItems and
 * getOverflowItems each call getAllItems again and cut the result at getMaxVisibleCount, so
 * together they cover the list without overlap.
 */
package unnamed;

import android.content.Context;

import com.valtaza.mobile.library.net.result.LoginInfoResult;
import com.valtaza.mobile.library.net.result.MainItemResult;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class MainItemManager {
    /**
     * Returned directly by getAllItems whenever it is non-empty, ahead of the config and the
     * defaults.
     */
    public final ArrayList<MainItemResult> mainItems = new ArrayList<>();
    public MainItemHelper itemMode;

    public MainItemManager(Context context, int i) {
        itemMode = new MainItemHelper(context, i, null);
    }

    public final int getSpanCount() {
        return 4;
    }

    /**
     * Takes the first min(size, max) items: 6 items with a maximum of 4 give indices 0 to 3, and 3
     * items give all 3.
     */
    public final List<MainItemResult> getVisibleItems() {
        List<MainItemResult> allItems = getAllItems();
        int min = Math.min(allItems.size(), getMaxVisibleCount());
        ArrayList visibleItems = new ArrayList();
        for (int i = 0; i < min; i++) {
            visibleItems.add(allItems.get(i));
        }
        return visibleItems;
    }

    public final List<MainItemResult> getAllItems() {
        List<MainItemResult> mainItemList;
        ArrayList<MainItemResult> cachedItems = this.mainItems;
        if (!(cachedItems == null || cachedItems.isEmpty())) {
            return this.mainItems;
        }
        // A null config and a null list both become an empty list, so the default branch below
        // handles them the same way.
        LoginInfoResult.MainUIConfig mainUiConfig = ConfigCache.getMainUiConfig();
        if (mainUiConfig == null || (mainItemList = mainUiConfig.getMainItemList()) == null) {
            mainItemList = new ArrayList<>();
        }
        if (mainItemList == null || mainItemList.isEmpty()) {
            List<MainItemResult> defaultItems = this.itemMode.getDefActionList(getDefIdList());
            return defaultItems;
        }
        // Unsupported items stay in the result unchanged. Supported ones are updated in place, and
        // every call repeats this work.
        for (MainItemResult mainItemResult : mainItemList) {
            MainItemHelper mainItemHelper = this.itemMode;
            if (mainItemHelper.isSupported(mainItemResult.getId())) {
                // indexOf turns the item id into a position in the helper's tables, and every
                // getter below reads that same position.
                int i = this.itemMode.indexOf(mainItemResult.getId());
                mainItemResult.setTitleRes(this.itemMode.getTitleRes(i));
                mainItemResult.setDescRes(this.itemMode.getDescRes(i));
                mainItemResult.setIcRes(this.itemMode.getIcRes(i));
                mainItemResult.setStyle2IcRes(this.itemMode.getStyle2IcRes(i));
                mainItemResult.setGuideIcRes(this.itemMode.getGuideIcRes(i));
                mainItemResult.setStyle2GuideIcRes(this.itemMode.getStyle2GuideIcRes(i));
                mainItemResult.setGuideIcLottie(this.itemMode.getGuideIcLottie(i));
                mainItemResult.setBtnText(this.itemMode.getBtnText(i));
                // Every supported config item gets style type 1002, whatever the config held.
                mainItemResult.setMainStyleType(1002);
                mainItemResult.setClickListener(this.itemMode.getClickListener(i));
                mainItemResult.setTrackActionCode(this.itemMode.getTrackActionCode(i));
                mainItemResult.setFunctionActionCode(this.itemMode.getFunctionActionCode(i));
                mainItemResult.setTargetPageCode(this.itemMode.getTargetPageCode(i));
                // Id 33 gets track code 3310, overriding the value just copied from the helper.
                if (mainItemResult.getId() == 33) {
                    mainItemResult.setTrackActionCode(3310);
                }
            }
        }
        return mainItemList;
    }

    public final List<MainItemResult> getOverflowItems() {
        List<MainItemResult> allItems = getAllItems();
        // With 6 items and a maximum of 4, the overflow is indices 4 and 5; with 4 or fewer items
        // it is empty.
        if (allItems.size() <= getMaxVisibleCount()) {
            return CollectionsKt.emptyList();
        }
        ArrayList overflowItems = new ArrayList();
        int maxVisibleCount = getMaxVisibleCount();
        int size = allItems.size();
        while (maxVisibleCount < size) {
            overflowItems.add(allItems.get(maxVisibleCount));
            maxVisibleCount++;
        }
        return overflowItems;
    }

    /**
     * The cut point between visible and overflow items. A value of 0 leaves getVisibleItems empty
     * and puts every item in overflow.
     */
    public abstract int getMaxVisibleCount();

    public abstract int[] getDefIdList();
}
