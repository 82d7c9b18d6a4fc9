/*
 * Builds the home page's function items and their views, decides which items show a guide, and
 * remembers those choices across launches. The constructor loads the items from the cached main UI
 * config or from MainItemHelper defaults, then restores the stored guide list. createGridViews
 * puts the first six items into grid views and createListViews puts the rest into list views.
 * Guide decisions read last-use timestamps from PrefsStore and write guide id lists and a per-day
 * guide count to the default MMKV store as strings. The views call back into this object, so the
 * view lists and the items' guide flags are shared state that the refresh, show and unlock methods
 * walk.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valtaza.mobile.library.net.result.BaseResult;
import com.valtaza.mobile.library.net.result.MainItemResult;
import com.valtaza.mobile.main.widget.MainListItemView;
import com.valtaza.mobile.main.widget.MainStyle2GridItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 功能、曝光信息、引导动画管理帮助类
 */
public class ExposureHelper {

    public Context          context;
    public MainItemHelper   helper;
    /**
     * Grid views for the first six items, filled by createGridViews and walked by the guide, hide
     * and unlock methods.
     */
    public List<GridItemView> gridItemViews = new ArrayList<>();
    /**
     * List views for items from index six on, filled by createListViews.
     */
    public List<MainListItemView> listItemViews = new ArrayList<>();

    /**
     * Items in display order; an item's index decides whether it goes to the grid (0–5) or to the
     * list (6 and up).
     */
    public List<MainItemResult> mainItems;
    //引导列表
    public List<Integer>        guideIds;//曝光中的引导项id

    /**
     * Ids chosen by updateGuideState and stored under main_style2_last_guide_list; a stored list,
     * when present, replaces this list wholesale.
     */
    public List<Integer> style2GuideIds = new ArrayList<>(); //曝光中的引导项id
    public List<MainItemResult> style2GuideResults = new ArrayList<>(); //曝光中的引导项

    /**
     * Order matters: helper must exist before loadMainItems, which reads from it, and mainItems
     * must be loaded before restoreGuideState, which searches it.
     */
    public ExposureHelper(Context context, int mainStyleType){
        guideIds = new ArrayList<>();
        this.context = context;
        helper = new MainItemHelper(context, mainStyleType, this);
        mainItems = loadMainItems();
        restoreGuideState();
    }

    public List<MainItemResult> getStyle2GuideResults(){
        return style2GuideResults;
    }

    public List<GridItemView> createGridViews(){
        // Example: 9 items give gridSize 6 and indices 0–5, while 4 items give 4. Views are
        // appended to gridItemViews, so each call adds another set.
        int gridSize = Math.min(mainItems.size(), 6);//仅展示前6个
        for (int i=0; i < gridSize; i++) {
            MainItemResult mainItem = mainItems.get(i);
            MainStyle2GridItemView itemView = new MainStyle2GridItemView(context);
            itemView.setInfoHelper(this);
            itemView.setMainInfo(mainItem);
            gridItemViews.add(itemView);
        }
        return gridItemViews;
    }

    /**
     * 从引导列表中移除并保存
     */
    public void removeGuideItem(MainItemResult mainItem){
        // The boxed id is unboxed and compared by value, and remove(i) takes the int index, so it
        // removes by position. Only the first match is removed and stored; if the id is absent
        // nothing is written.
        for (int i = 0; i < guideIds.size(); i++) {
            if (guideIds.get(i) == mainItem.getId()) {
                guideIds.remove(i);
                MmkvStores.getDefaultStore().putString("main_last_guide_list", JsonUtils.toJson(guideIds));
                return;
            }
        }
    }

    /**
     * 从首页2.0引导列表中移除并保存
     */
    public void removeStyle2GuideItem(MainItemResult mainItem){
        // Works like removeGuideItem, but on the style-2 list and its own storage key.
        for (int i = 0; i < style2GuideIds.size(); i++) {
            if (style2GuideIds.get(i) == mainItem.getId()) {
                style2GuideIds.remove(i);
                MmkvStores.getDefaultStore().putString("main_style2_last_guide_list", JsonUtils.toJson(style2GuideIds));
                return;
            }
        }
    }

    /**
     * 第6项之后的项使用列表展示
     */
    public List<MainListItemView> createListViews(){
        // Items 0–5 already went to the grid, so with six or fewer items the list is returned
        // unchanged.
        if (mainItems.size() <= 6) {
            return listItemViews;
        }

        for (int i = 6; i < mainItems.size(); i++) {
            MainItemResult mainItem = mainItems.get(i);
            MainListItemView itemView = new MainListItemView(context);
            itemView.setMainInfo(mainItem);
            itemView.setInfoHelper(this);
            listItemViews.add(itemView);
        }
        return listItemViews;
    }

    /**
     * Each trigger wrapper pairs an item id with the PrefsStore key that holds that function's
     * last-use time.
     */
    public void triggerCoolGuide() {
        triggerGuide(12, "action_delay_time_COOL");
    }

    public void triggerWxGuide() {
        triggerGuide(15, "last_use_time_wx");
    }

    public void triggerDustingGuide() {
        triggerGuide(34, "last_use_time_dusting");
    }

    public void triggerWifiOptGuide() {
        triggerGuide(33, "delay_time_wifi_opt");
    }

    /**
     * 距上次使用超过间隔时间则展示引导并记录
     */
    public final void triggerGuide(int id, String prefKey) {
        // Grid views are searched first and the search stops at the first item with this id, so
        // list views are checked only when no grid item matches. A missing timestamp reads as 0,
        // making the elapsed time the whole clock value. Example: last use at 1,000,000 ms, now
        // 1,090,000 ms, interval 60,000: 90,000 > 60,000, so the guide shows and the id is saved.
        boolean findId = false;
        for (GridItemView itemView : gridItemViews) {
            MainItemResult mainItem = itemView.getMainInfo();
            int _id = mainItem.getId();
            if (_id == id) {
                long lastCleanTime = PrefsStore.get(
                        "byteww_llqql_delay_time").getLong(prefKey, 0);
                if (System.currentTimeMillis() - lastCleanTime > mainItem.getInterval()) {
                    itemView.showGuide();
                    saveGuideId(mainItem);
                }
                findId = true;
                break;
            }
        }
        if (findId) {
            return;
        }
        for (MainListItemView itemView : listItemViews) {
            MainItemResult mainItem = itemView.getMainInfo();
            int _id = mainItem.getId();
            if (_id == id) {
                long lastCleanTime = PrefsStore.get("byteww_llqql_delay_time").getLong(prefKey, 0);
                if (System.currentTimeMillis() - lastCleanTime > mainItem.getInterval()) {
                    itemView.showGuide();
                    saveGuideId(mainItem);
                }
                findId = true;
                break;
            }
        }
    }

    /**
     * 从前6项中选出已达引导条件的项：优先沿用上次的引导项，
     * 不足2个且今日引导次数未满4次时补充一个，并为排序后的第一项播放引导动画。
     */
    public final void updateGuideState() {
        // Flags from the previous pass are cleared here and on every candidate below, so only this
        // pass's choices stay set.
        style2GuideResults.clear();
        style2GuideIds.clear();
        if (mainItems.isEmpty()) {
            return;
        }

        // Only the first six (grid) items are candidates. An item qualifies when needGuide is
        // true, the helper maps its id to a last-use key, and more than its interval has passed
        // since that time.
        int end = Math.min(mainItems.size(), 6);
        List<MainItemResult> dataSource = new ArrayList<>();
        for (int i = 0; i < end; i++) {
            MainItemResult mainInfo = mainItems.get(i);
            mainInfo.setShouldGuide(false);
            mainInfo.setShowGuideAnim(false);
            if (mainInfo.needGuide()) {
                String lastUseTimePrefKey = helper.getLastUseTimeKey(mainInfo.getId());
                if (lastUseTimePrefKey != null) {
                    long lastCleanTime = PrefsStore.get(
                            "byteww_llqql_delay_time").getLong(lastUseTimePrefKey, 0);
                    long interval = System.currentTimeMillis() - lastCleanTime;
                    if (interval > mainInfo.getInterval()) {
                        dataSource.add(mainInfo);
                    }
                }
            }
        }

        if (dataSource.isEmpty()) {
            return;
        }

        // The stored list replaces style2GuideIds. Stored ids that are no longer candidates stay
        // in it and are written back at the end.
        String lastList = MmkvStores.getDefaultStore().getString("main_style2_last_guide_list", "");
        if (!TextUtils.isEmpty(lastList)) {
            style2GuideIds = JsonUtils.fromJson(lastList, new GuideIdListToken());
        }

        //本次引导
        List<MainItemResult> newGuideList = new ArrayList<>();
        // 当前引导
        int currentGuideCount = 0;
        long timestamp = 0;
        // Previously guided ids that are still candidates are kept first and removed from
        // dataSource, so they cannot be picked again below.
        if (style2GuideIds.size() > 0) {
            for (Integer id : style2GuideIds) {
                for (MainItemResult mainInfo : dataSource) {
                    if (mainInfo.getId() == id) {
                        mainInfo.setShouldGuide(true);
                        style2GuideResults.add(mainInfo);
                        dataSource.remove(mainInfo);
                        newGuideList.add(mainInfo);
                        currentGuideCount++;
                        break;
                    }
                }
            }
        }
        // 今日引导
        int todayGuideCount = 0;
        // Stored as "<start of day>-<count>". The count is used only when the day part equals
        // today's start; otherwise it stays 0.
        String guideCount = MmkvStores.getDefaultStore().getString(
                "main_style2_today_guide_count", null);
        if (guideCount != null) {
            timestamp = Long.valueOf(guideCount.split("-")[0]);
        }
        if (timestamp == TimeUtil.startOfToday()) {
            todayGuideCount = Integer.valueOf(guideCount.split("-")[1]);
        }
        // Nothing new is guided once four guides have been used today and none carry over.
        if (currentGuideCount == 0 && todayGuideCount >= 4) {
            return;
        }
        // On a new day, the guides that carried over count toward the day's total.
        if (todayGuideCount == 0) {
            todayGuideCount = currentGuideCount;
        }
        // At most one new item is added, the first by MainItemResult's natural ordering, and only
        // while fewer than two carry over and the day's count is below four. Example: one carried
        // over and a count of 3 add one item and make the count 4; on the next pass two carry over
        // and nothing is added.
        if (currentGuideCount < 2 && todayGuideCount < 4) {
            Collections.sort(dataSource);
            if (dataSource.size() > 0) {
                dataSource.get(0).setShouldGuide(true);
                style2GuideIds.add(dataSource.get(0).getId());
                newGuideList.add(dataSource.get(0));
                style2GuideResults.add(dataSource.get(0));
                todayGuideCount++;
            }
        }
        // newGuideList is never empty here: either an item carried over, or the checks above added
        // one from the non-empty dataSource. Only its first item after sorting plays the
        // animation.
        Collections.sort(newGuideList);
        newGuideList.get(0).setShowGuideAnim(true);
        // The count and the list are written on every pass that gets this far, even when no item
        // was added.
        MmkvStores.getDefaultStore().putString(
                "main_style2_today_guide_count", TimeUtil.startOfToday() + "-" + todayGuideCount);
        MmkvStores.getDefaultStore().putString("main_style2_last_guide_list", JsonUtils.toJson(style2GuideIds));
    }

    public void refreshGuideState(){
        updateGuideState();
    }
    /**
     * 刷新需要引导的Item
     */
    public void startGuideAnimations() {
        // Only flagged items are refreshed, grid first and then list; views without the flag are
        // left untouched.
        for (GridItemView itemView : gridItemViews) {
           if (itemView.getMainInfo().isShouldGuide()) {
                itemView.refresh();
            }
        }

        for (MainListItemView itemView : listItemViews) {
            if (itemView.getMainInfo().isShouldGuide()) {
                itemView.refresh();
            }
        }
    }

    /**
     * 需要引导的Item展示引导，其余格子项刷新
     */
    public void updateGuideAnimations() {
        // Flagged items show their guide. Unflagged grid items are refreshed, while unflagged list
        // items are left as they are.
        for (GridItemView itemView: gridItemViews) {
            if (itemView.getMainInfo().isShouldGuide()) {
                itemView.showGuide();
            } else {
                itemView.refresh();
            }
        }

        for (MainListItemView itemView : listItemViews) {
            if (itemView.getMainInfo().isShouldGuide()) {
                itemView.showGuide();
            }
        }
    }

    public void hideWxGuide() {
        for (GridItemView itemView: gridItemViews) {
            // Clears both guide flags on every grid item with id 16 and redraws it.
            if (itemView.getMainInfo().getId() == 16) {
                itemView.getMainInfo().setShouldGuide(false);
                itemView.getMainInfo().setShowGuideAnim(false);
                itemView.refresh();
            }
        }
    }

    /**
     * 解锁id为35的列表项并上报使用
     */
    public void unlockListItem() {
        // Only the first list item with id 35 is handled: its lock status becomes 0, it is
        // redrawn, and a usage report is sent.
        if (listItemViews == null || listItemViews.isEmpty()) {
            return;
        }

        for (MainListItemView itemView : listItemViews) {
            MainItemResult mainInfo = itemView.getMainInfo();
            if (mainInfo.getId() == 35) {
                mainInfo.setLockStatus(0);
                itemView.refresh();
                reportFunctionUsage(mainInfo.getId());
                return;
            }
        }
    }

    /**
     * 解锁id为16的格子项并上报使用
     */
    public void unlockGridItem() {
        if (gridItemViews == null || gridItemViews.isEmpty()) {
            return;
        }

        // Only the first grid item with id 16 is handled, in the same way as unlockListItem.
        for (GridItemView itemView : gridItemViews) {
            MainItemResult mainInfo = itemView.getMainInfo();
            if (mainInfo.getId() == 16) {
                mainInfo.setLockStatus(0);
                itemView.refresh();
                reportFunctionUsage(mainInfo.getId());
                return;
            }
        }
    }

    /**
     * 加载首页数据
     */
    public List<MainItemResult> loadMainItems() {
        // Returns the loaded list when there is one, so later calls don't reload. During
        // construction the field is still null, so loading goes ahead.
        if (mainItems != null && !mainItems.isEmpty()) {
            return mainItems;
        }

        // This local list shadows the field, and the constructor stores the returned result.
        List<MainItemResult> mainItems = ConfigCache.getMainUiConfig() == null ? null :ConfigCache.getMainUiConfig().getMainItemList();

        // With no config list, default items come from the helper for MainItemHelper.IDS.
        // Otherwise each config item that the helper supports takes its resources, listener and
        // action codes from the helper's tables at the item's index, and unsupported items are
        // kept as they came.
        if (mainItems == null || mainItems.isEmpty()) {
            mainItems = helper.getDefActionList(MainItemHelper.IDS);
        } else {
            for (MainItemResult mainItem : mainItems) {
                if (helper.isSupported(mainItem.getId())) {
                    int index = helper.indexOf(mainItem.getId());
                    mainItem.setTitleRes(helper.getTitleRes(index));
                    mainItem.setDescRes(helper.getDescRes(index));
                    mainItem.setIcRes(helper.getIcRes(index));
                    mainItem.setStyle2IcRes(helper.getStyle2IcRes(index));
                    mainItem.setGuideIcRes(helper.getGuideIcRes(index));
                    mainItem.setGuideRes(helper.getGuideRes(index));
                    mainItem.setStyle2GuideIcRes(helper.getStyle2GuideIcRes(index));
                    mainItem.setGuideIcLottie(helper.getGuideIcLottie(index));
                    mainItem.setBtnText(helper.getBtnText(index));
                    mainItem.setMainStyleType(1002);//不使用配置里的值。
                    mainItem.setClickListener(helper.getClickListener(index));
                    mainItem.setTrackActionCode(helper.getTrackActionCode(index));
                    mainItem.setFunctionActionCode(helper.getFunctionActionCode(index));
                    mainItem.setTargetPageCode(helper.getTargetPageCode(index));
                    // 33_10 is the int literal 3310; for id 33 it replaces the track action code
                    // just set from the helper.
                    if (mainItem.getId() == 33) {
                        mainItem.setTrackActionCode(33_10);
                    }
                }
            }
        }

        return mainItems;
    }

    /**
     * Appends without a duplicate check and rewrites the whole list, so a second trigger for the
     * same id stores it twice.
     */
    public final void saveGuideId(MainItemResult mainInfo) {
        guideIds.add(mainInfo.getId());
        MmkvStores.getDefaultStore().putString("main_last_guide_list", JsonUtils.toJson(guideIds));
    }

    /**
     * 恢复上一次引导
     */
    public void restoreGuideState() {
        // A stored list replaces the empty list made in the constructor.
        String lastGuideIds = MmkvStores.getDefaultStore().getString("main_last_guide_list", null);
        if (lastGuideIds != null) {
            guideIds = JsonUtils.fromJson(lastGuideIds, new GuideIdListToken());
        }
        // With no stored guides, the item with id 13 is guided when it has no recorded last use
        // (0) or its interval has passed since then. It is saved so the next launch restores it.
        // If no item has id 13, nothing is flagged.
        if (guideIds.isEmpty()) {
            long lastCleanTime = PrefsStore.get(
                    "byteww_llqql_delay_time").getLong("action_delay_time_clean", 0);
            MainItemResult cleanItem = null;
            for (MainItemResult item : mainItems) {
                if (item.getId() == 13) {
                    cleanItem = item;
                    break;
                }
            }
            if (cleanItem == null) {
                return;
            }
            if (lastCleanTime == 0 ||
                    (System.currentTimeMillis() - lastCleanTime > cleanItem.getInterval())) {
                cleanItem.setShouldGuide(true);
                saveGuideId(cleanItem);
            }
        } else {
            // Otherwise every item whose id is in the stored list is flagged, and stored ids with
            // no matching item are ignored.
            for (Integer id : guideIds) {
                for (MainItemResult mainInfo : mainItems) {
                    if (mainInfo.getId() == id) {
                        mainInfo.setShouldGuide(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Posts fnid, type 1, rslt 1 and the current time in whole seconds (for example, 5,999 ms
     * becomes 5) to app/fnusage.
     */
    public void reportFunctionUsage(int fnId) {
        HashMap<String, Object> datamap = new HashMap<>();
        datamap.put("fnid", fnId);
        datamap.put("type", 1);
        datamap.put("rslt", 1);
        datamap.put("tm", System.currentTimeMillis() / 1000);
        BaseStatsReporter.getInstance().post("app/fnusage", datamap, BaseResult.class, new FeedbackCallback(this));

    }

    /**
     * A linear scan that returns the first item with the id, or null when none matches.
     */
    public MainItemResult findItemById(int id){
        for (MainItemResult item : mainItems){
            if (item.getId() == id){
                return item;
            }
        }
        return null;
    }
}
