/*
 * Builds a page of six menu rows under a title that counts calendar days since install. initView
 * sets the title, and the first onResume inflates the rows into ll_mine_root. Row i takes its
 * icon, title, click listener and tracking code from index i of iconResIds, titleResIds,
 * createItemClickListeners and getPageCodes, so all four must keep the same length and order. The
 * listeners open web pages or the about and setup screens, or post an update-check event.
 */
package com.valtaza.mobile.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sofo.ttclean.R;
import com.valtaza.common.utils.statusbar.ImmerseView;
import com.valtaza.mobile.main.MainBaseFragment;
import com.valtaza.mobile.webview.WebActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityLauncher;
import unnamed.AdManager2;
import unnamed.ConfigCache;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PrefsStore;
import unnamed.StatusBarUtil;
import unnamed.TimeUtil;

public final class MineFragment extends MainBaseFragment {
    public HashMap viewCache;
    public final Integer[] iconResIds = {
        R.drawable.ic_mine_protocol, R.drawable.ic_mine_privacy, R.drawable.ic_mine_about, R.drawable.ic_mine_update, R.drawable.ic_mine_feedback, R.drawable.ic_mine_setup,
    };
    public final Integer[] titleResIds = {
        R.string.mine_user_protocol, R.string.mine_privacy, R.string.mine_about, R.string.mine_update, R.string.mine_feedback, R.string.mine_setup,
    };
    public boolean firstResume = true;

    /**
     * These codes go to AdManager2's trackClick. Each row's listener passes the matching code to
     * its launch call, except the update row, whose listener takes no code.
     */
    public final Integer[] getPageCodes() {
        return new Integer[]{191, 192, 193, 194, 195, 196};
    }

    /**
     * Built fresh on each call. The anonymous listeners read titleResIds and getPageCode when
     * tapped, and the web rows join their page name to the H5 base URL from ConfigCache at that
     * moment.
     */
    public final View.OnClickListener[] createItemClickListeners() {
        return new View.OnClickListener[]{new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The title comes from the same titleResIds slot as the row's label, so the web
                // page header matches the row text.
                String title = MineFragment.this.getResources().getString(titleResIds[0].intValue());
                Intrinsics.checkExpressionValueIsNotNull(title, "resources.getString(mTitleList[0])");
                Context context = MineFragment.this.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                WebActivity.Companion.launch(context, ConfigCache.getConfigData().getH5().getUrl() + "uprivacy_ttql.html", title, "function", 121, 0,
                        MineFragment.this.getPageCode(), 191, 0, true, false);
            }
        }, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String title = MineFragment.this.getResources().getString(titleResIds[1].intValue());
                Intrinsics.checkExpressionValueIsNotNull(title, "resources.getString(mTitleList[1])");
                Context context = MineFragment.this.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                WebActivity.Companion.launch(context, ConfigCache.getConfigData().getH5().getUrl() + "privacy_ttql.html", title, "function", 122, 0,
                        MineFragment.this.getPageCode(), 192, 0, true, false);
            }
        }, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityLauncher.startActivity(MineFragment.this.requireContext(), AboutActivity.class, MineFragment.this.getPageCode(), 193, -1);
            }
        }, CheckUpdateClickListener.INSTANCE, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String title = MineFragment.this.getResources().getString(titleResIds[4].intValue());
                Intrinsics.checkExpressionValueIsNotNull(title, "resources.getString(mTitleList[4])");
                Context context = MineFragment.this.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                WebActivity.Companion.launch(context, "http://feedback.example/survey", title, "function", 123, 0,
                        MineFragment.this.getPageCode(), 195, 0, true, false);
            }
        }, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityLauncher.startActivity(MineFragment.this.requireContext(), SetupActivity.class, MineFragment.this.getPageCode(), 196, -1);
            }
        }};
    }

    @Override
    public void initView() {
        long currentTimeMillis = System.currentTimeMillis();
        // With no stored install_time the default is now, so a fresh install reads day 1.
        // Installed at 23:00 yesterday and opened at 01:00 today, the two day starts are one day
        // apart and the title reads day 2.
        long installTime = PrefsStore.get("byteww_llqql_user_st").getLong("install_time", currentTimeMillis);
        // days since install, counting the install day as day 1
        long days = (TimeUtil.getDayStart(currentTimeMillis) - TimeUtil.getDayStart(installTime)) / TimeUnit.DAYS.toMillis(1L) + 1L;
        TextView tv_mine_title = (TextView) findCachedViewById(R.id.tv_mine_title);
        Intrinsics.checkExpressionValueIsNotNull(tv_mine_title, "tv_mine_title");
        tv_mine_title.setText(getString(R.string.mine_title_day_hint, Long.valueOf(days)));
        StatusBarUtil.fitImmerseView((ImmerseView) findCachedViewById(R.id.immerse_mine));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are added only on the first resume, so returning to the page does not append a
        // second set.
        if (this.firstResume) {
            this.firstResume = false;
            View.OnClickListener[] itemClickListeners = createItemClickListeners();
            Integer[] pageCodes = getPageCodes();
            int length = this.iconResIds.length;
            int i = 0;
            while (i < length) {
                // With attachToRoot true, inflate adds the row to ll_mine_root and returns the
                // root rather than the row, so the row is fetched back by child index.
                LayoutInflater.from(requireContext()).inflate(R.layout.item_mine, (LinearLayout) findCachedViewById(R.id.ll_mine_root), true);
                // the root already holds one child before the items, so item i sits at i + 1
                View itemView = ((LinearLayout) findCachedViewById(R.id.ll_mine_root)).getChildAt(i + 1);
                int iconRes = this.iconResIds[i].intValue();
                int titleRes = this.titleResIds[i].intValue();
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                bindItem(iconRes, titleRes, itemView);
                itemView.setOnClickListener(itemClickListeners[i]);
                // Registers the row with AdManager2's trackClick under its code from getPageCodes.
                AdManager2.getInstance().trackClick(itemView, pageCodes[i].intValue());
                i++;
            }
        }
    }

    /**
     * Sets the row's left icon and title text from resource ids; the row must come from item_mine
     * so both child views exist.
     */
    public final void bindItem(int iconRes, int title, View itemView) {
        ((ImageView) itemView.findViewById(R.id.iv_mine_item_left)).setImageResource(iconRes);
        ((TextView) itemView.findViewById(R.id.tv_mine_item_title)).setText(title);
    }

    @Override
    public int getPageCode() {
        return 114;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views of the destroyed layout so later lookups search the new one.
        clearFindViewByIdCache();
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    /**
     * The same caching lookup as ToolsFragment: it returns null while the fragment has no view and
     * searches again for ids whose cached value is null.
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
