/*
 * Fills the tools page with two four-column grids of ToolsAdapter cells: a recommended set and a
 * phone-manager set. For one channel value the phone-manager set leaves out the app-manager tool.
 * The grids are built on the first onResume after a view is created. onDestroyView clears the view
 * cache and resets firstResume, so the next view gets new adapters. Views are looked up through
 * findCachedViewById, which remembers each lookup by id for the current view.
 */
package com.valtaza.mobile.main_tools;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sofo.ttclean.R;
import com.valtaza.common.utils.statusbar.ImmerseView;
import com.valtaza.mobile.library.base.BaseApplication;
import com.valtaza.mobile.main.MainBaseFragment;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StatusBarUtil;

public final class ToolsFragment extends MainBaseFragment {
    public HashMap viewCache;
    public boolean firstResume = true;
    public ToolsAdapter phoneManagerToolsAdapter;
    public ToolsAdapter recommendToolsAdapter;
    /**
     * Both grids use this column count; five phone-manager tools lay out as a row of four and a
     * row of one.
     */
    public final int spanCount = 4;

    public final List<ToolsModel> getPhoneManagerTools() {
        // On this channel match the list has four items and no TOOLS_APP_MANAGER; every other
        // channel, including a null one, gets all five.
        if (Intrinsics.areEqual("oppo", BaseApplication.getChannel())) {
            return CollectionsKt.listOf(ToolsModel.TOOLS_WECHAT, ToolsModel.TOOLS_VIRUS, ToolsModel.TOOLS_APK, ToolsModel.TOOLS_VIDEO);
        }
        return CollectionsKt.listOf(ToolsModel.TOOLS_WECHAT, ToolsModel.TOOLS_VIRUS, ToolsModel.TOOLS_APP_MANAGER, ToolsModel.TOOLS_APK, ToolsModel.TOOLS_VIDEO);
    }

    public final List<ToolsModel> getRecommendTools() {
        return CollectionsKt.listOf(ToolsModel.TOOLS_COOL, ToolsModel.TOOLS_SPEED, ToolsModel.TOOLS_RUBBISH);
    }

    @Override
    public void initView() {
        StatusBarUtil.fitImmerseView((ImmerseView) findCachedViewById(R.id.immerse_tools));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adapters and layout managers are set up only once per view instance. Later resumes
        // leave the grids as they are.
        if (this.firstResume) {
            this.firstResume = false;
            this.recommendToolsAdapter = new ToolsAdapter(getRecommendTools());
            RecyclerView rv_recommend_tools = (RecyclerView) findCachedViewById(R.id.rv_recommend_tools);
            Intrinsics.checkExpressionValueIsNotNull(rv_recommend_tools, "rv_recommend_tools");
            ToolsAdapter recommendAdapter = this.recommendToolsAdapter;
            if (recommendAdapter != null) {
                rv_recommend_tools.setAdapter(recommendAdapter);
                RecyclerView rv_recommend_tools2 = (RecyclerView) findCachedViewById(R.id.rv_recommend_tools);
                Intrinsics.checkExpressionValueIsNotNull(rv_recommend_tools2, "rv_recommend_tools");
                // Each RecyclerView gets its adapter and then a GridLayoutManager, and a
                // RecyclerView without a layout manager shows no cells.
                rv_recommend_tools2.setLayoutManager(new GridLayoutManager(getActivity(), this.spanCount));
                this.phoneManagerToolsAdapter = new ToolsAdapter(getPhoneManagerTools());
                RecyclerView rv_phone_manager_tools = (RecyclerView) findCachedViewById(R.id.rv_phone_manager_tools);
                Intrinsics.checkExpressionValueIsNotNull(rv_phone_manager_tools, "rv_phone_manager_tools");
                ToolsAdapter phoneManagerAdapter = this.phoneManagerToolsAdapter;
                if (phoneManagerAdapter != null) {
                    rv_phone_manager_tools.setAdapter(phoneManagerAdapter);
                    RecyclerView rv_phone_manager_tools2 = (RecyclerView) findCachedViewById(R.id.rv_phone_manager_tools);
                    Intrinsics.checkExpressionValueIsNotNull(rv_phone_manager_tools2, "rv_phone_manager_tools");
                    rv_phone_manager_tools2.setLayoutManager(new GridLayoutManager(getActivity(), this.spanCount));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("phoneManagerToolsAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("recommendToolsAdapter");
            throw null;
        }
    }

    @Override
    public int getPageCode() {
        return 112;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed view hierarchy; clearing them makes later
        // lookups search the new view instead of returning stale widgets.
        clearFindViewByIdCache();
        // Lets onResume build adapters again for the next view, whose RecyclerViews start without
        // any.
        this.firstResume = true;
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Returns the view with this id in the fragment's current root and caches it by id. Before a
     * root exists, or after it is gone, it returns null without caching. A miss stored as null is
     * looked up again on the next call, because a null entry reads the same as no entry.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View contentView = getView();
            if (contentView == null) {
                return null;
            }
            View foundView = contentView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), foundView);
            return foundView;
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
