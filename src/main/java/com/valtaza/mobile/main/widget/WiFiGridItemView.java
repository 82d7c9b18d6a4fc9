/*
 * Renders one grid cell for a Wi-Fi entry from a MainItemResult, with a plain state and a guide
 * state. setMainInfo binds the item, draws the icon, title and description through refreshViews,
 * and wires the click handler. showGuide sets guiding for every item but swaps in the guide icon,
 * guide text and guide color only for unlocked items. This view keeps no ExposureHelper, so
 * refresh and reportExposure just clear guiding and redraw.
 */
package com.valtaza.mobile.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sofo.ttclean.R;
import com.valtaza.mobile.library.net.result.MainItemResult;

import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.ExposureHelper;
import unnamed.GridItemView;

public class WiFiGridItemView extends ConstraintLayout implements GridItemView {

    public Context context;

    public ImageView iconView;
    public TextView titleView;
    public TextView descView;

    /**
     * Null until setMainInfo runs; showGuide, refreshViews and the click listener all read it.
     */
    private MainItemResult mainInfo;

    public boolean guiding;

    public WiFiGridItemView(@NonNull Context context) {
        this(context, null);
    }

    public WiFiGridItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WiFiGridItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @Override
    public void reportExposure() {
        guiding = false;
        // The guide look stays for 2000 ms after exposure before refreshViews redraws the plain
        // icon and text.
        postDelayed(this::refreshViews, 2000);
    }

    /**
     * Ignores the helper, since no method in this view reports to an ExposureHelper.
     */
    public void setInfoHelper(ExposureHelper activity) {
        // nothing to do
    }

    @Override
    public void startGuideAnim() {
        // nothing to do
    }

    @Override
    public void refresh() {
        guiding = false;
        refreshViews();
    }

    @Override
    public void showGuide() {
        guiding = true;
        // A locked item still sets guiding, but its icon and text are left unchanged.
        if (!mainInfo.isLocked()) {
            // 引导展示引导图标 如果没有引导图标展示默认图标
            int iconRes = mainInfo.getGuideIcRes() != 0 ? mainInfo.getGuideIcRes() : mainInfo.getIcRes();
            iconView.setImageResource(iconRes);
            // 如果引导描述有配置并且不为空则展示配置的引导描述 不然再展示res描述
            String guideDesc = !TextUtils.isEmpty(mainInfo.getGuideDesc()) ? mainInfo.getGuideDesc() : getResources().getString(mainInfo.getGuideRes());
            descView.setText(guideDesc);
            descView.setTextColor(getResources().getColor(R.color.text_color_main_grid_guide));
        }
    }

    @Override
    public boolean isGuideShown() {
        return guiding;
    }

    @Override
    public boolean isExposable() {
        return true;
    }

    @Override
    public MainItemResult getMainInfo() {
        return mainInfo;
    }

    public final void initViews() {
        // Unlike the list rows, no layout params are set here.
        LayoutInflater.from(context).inflate(R.layout.item_main_wifi_grid, this);
        iconView = findViewById(R.id.iv_wifi_grid);
        titleView = findViewById(R.id.tv_wifi_grid_title);
        descView = findViewById(R.id.tv_wifi_grid_desc);
    }

    /**
     * Redraws the icon, title and description from mainInfo. An empty title or description string
     * falls back to its resource id.
     */
    public final void refreshViews() {
        iconView.setImageResource(mainInfo.getIcRes());

        if (TextUtils.isEmpty(mainInfo.getTitleStr())) {
            titleView.setText(mainInfo.getTitleRes());
        } else {
            titleView.setText(mainInfo.getTitleStr());
        }

        if (TextUtils.isEmpty(mainInfo.getDescStr())) {
            descView.setText(mainInfo.getDescRes());
        } else {
            descView.setText(mainInfo.getDescStr());
        }
    }

    @Override
    public void setMainInfo(MainItemResult mainInfo) {
        this.mainInfo = mainInfo;
        refreshViews();
        // Analytics event 21 is sent on every click, even when the item's click action is null.
        setOnClickListener(v -> {
            View.OnClickListener invokeAction = mainInfo.getClickListener();
            if (invokeAction != null) {
                invokeAction.onClick(v);
            }
            Analytics.event(21, mainInfo.getTargetPageCode()).send();
        });
        // Click stats are bound only when the track action code is positive.
        if (mainInfo.getTrackActionCode() > 0) {
            ActivityLauncher.bindClickStat(this, mainInfo.getFunctionActionCode(), mainInfo.getTrackActionCode());
        }
    }
}
