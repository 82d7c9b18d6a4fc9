/*
 * Renders one full-width row of the main feature list from a MainItemResult and switches it
 * between a normal state and a guide state. setMainInfo must run first, because every state method
 * reads mainInfo. It stores the item, shrinks the icon for style type 1002, draws the normal state
 * through refreshViews and wires the click handler. showGuide sets guiding and overlays a guide
 * icon or animation, guide text and a list-style-specific accent. refresh and reportExposure clear
 * guiding, restore the normal state and drop the item from the ExposureHelper given through
 * setInfoHelper; reportExposure delays the restore by 2000 ms.
 */
package com.valtaza.mobile.main.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.sofo.ttclean.R;
import com.valtaza.mobile.library.net.result.MainItemResult;

import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.ExposureHelper;
import unnamed.GridItemView;

public class MainListItemView extends ConstraintLayout implements GridItemView {

    public Context context;

    public ImageView iconView;
    public LottieAnimationView guideLottieView;
    public TextView titleView;
    public TextView descView;
    public TextView rightBtnView;
    public TextView bubbleView;
    public ImageView arrowView;
    public ImageView lockedView;
    public View redDotView;
    public TextView titleMarkView;

    /**
     * The item currently bound. It is null until setMainInfo runs, so showGuide, refresh,
     * reportExposure and refreshViews all need it set first.
     */
    public MainItemResult mainInfo;

    /**
     * True from showGuide until the next refresh or reportExposure, and returned by isGuideShown.
     */
    public boolean guiding;

    /**
     * Set through setInfoHelper. refresh and reportExposure call it without a null check, so it
     * must be set before either runs.
     */
    public ExposureHelper infoHelper;

    public MainListItemView(Context context) {
        this(context, null);
    }

    public MainListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @Override
    public void reportExposure() {
        guiding = false;
        // guiding is cleared at once, but the normal look only returns 2000 ms later, so the guide
        // stays visible briefly after exposure.
        postDelayed(this::refreshViews, 2000);
        // The item leaves the helper's guide list right away, not after the delay.
        infoHelper.removeGuideItem(mainInfo);
    }

    @Override
    public void startGuideAnim() {
        // nothing to do
    }

    @Override
    public void refresh() {
        guiding = false;
        refreshViews();
        infoHelper.removeGuideItem(mainInfo);
    }

    @Override
    public void showGuide() {
        guiding = true;
        // A non-empty guide Lottie asset replaces the static icon. INVISIBLE rather than GONE
        // keeps the icon's layout space while the animation plays.
        if (!TextUtils.isEmpty(mainInfo.getGuideIcLottie())) {
            iconView.setVisibility(INVISIBLE);
            guideLottieView.setVisibility(VISIBLE);
            guideLottieView.setAnimation(mainInfo.getGuideIcLottie());
            guideLottieView.playAnimation();
        } else {
            guideLottieView.cancelAnimation();
            guideLottieView.setVisibility(GONE);
            iconView.setVisibility(VISIBLE);
            // 引导展示引导图标 如果没有引导图标展示默认图标
            // 风格类型为1002时使用style2的图标，否则使用普通图标
            int defaultIconRes = mainInfo.getMainStyleType() == 1002 ? mainInfo.getStyle2IcRes() : mainInfo.getIcRes();
            int iconRes = mainInfo.getMainStyleType() == 1002  ? mainInfo.getStyle2GuideIcRes() : mainInfo.getGuideIcRes();

            // A guide icon id of 0 means none is configured. For example, style type 1002 with a
            // style2 guide id of 0 falls back to the style2 default icon.
            iconRes = iconRes != 0 ? iconRes : defaultIconRes;
            iconView.setImageResource(iconRes);
        }


        // 如果引导描述有配置并且不为空则展示配置的引导描述 不然再展示res描述
        String guideDesc = !TextUtils.isEmpty(mainInfo.getGuideDesc()) ? mainInfo.getGuideDesc() : getResources().getString(mainInfo.getGuideRes());
        // When no guide description string is set, getGuideRes must be a valid string id, because
        // Resources.getString throws for an unknown id.
        descView.setText(guideDesc);
        // Only refreshViews resets this color, back to the dark common text color.
        descView.setTextColor(getResources().getColor(R.color.text_color_main_list_guide));
        // 根据列表style的不同来设置相关的引导UI展示
        switch (mainInfo.getListStyle()) {
            // Style 4 recolors the right button's text and its 1 dp stroke to the guide color. The
            // button background must be a GradientDrawable, or the cast throws.
            case 4:
                int guideColor = ResourcesCompat.getColor(getResources(), R.color.text_color_main_list_guide, null);
                rightBtnView.setVisibility(VISIBLE);
                rightBtnView.setTextColor(guideColor);
                GradientDrawable guideDrawable = (GradientDrawable) rightBtnView.getBackground();
                guideDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.dp_1), guideColor);
                break;
            // Style 3 shows the bubble with the item's bubble text, or a fixed fallback label when
            // that text is empty.
            case 3:
                String bubbleTxt = TextUtils.isEmpty(mainInfo.getBubbleTxt()) ? "可优化" : mainInfo.getBubbleTxt();
                bubbleView.setVisibility(VISIBLE);
                bubbleView.setText(bubbleTxt);
                break;
            // Style 2 only reveals the red dot. Any other style adds no accent beyond the icon and
            // description.
            case 2:
                redDotView.setVisibility(VISIBLE);
                break;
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

    /**
     * Runs from the constructor. It sets the row to full parent width and dp_78 height using
     * LinearLayout params, inflates item_main_list into this view and keeps references to its
     * children.
     */
    public final void initViews() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp_78));
        setLayoutParams(lp);
        LayoutInflater.from(context).inflate(R.layout.item_main_list, this);
        iconView = findViewById(R.id.iv_main_list);
        guideLottieView = findViewById(R.id.lav_main_list_guide);
        titleView = findViewById(R.id.tv_main_list_title);
        titleMarkView = findViewById(R.id.tv_main_list_title_mark);
        descView = findViewById(R.id.tv_main_list_desc);
        arrowView = findViewById(R.id.iv_main_list_arrow);
        lockedView = findViewById(R.id.iv_main_list_locked);
        rightBtnView = findViewById(R.id.tv_main_list_right_btn);
        redDotView = findViewById(R.id.view_main_list_red_dot);
        bubbleView = findViewById(R.id.tv_main_list_right_bubble);
    }

    /**
     * Rebuilds the normal state from mainInfo. It stops and hides the Lottie view, shows the
     * default icon, title and description, and resets the description color. For unlocked items it
     * also hides the red dot and bubble and picks the arrow or the right button. For locked items
     * those views keep their current visibility.
     */
    public final void refreshViews() {
        guideLottieView.cancelAnimation();
        guideLottieView.setVisibility(GONE);
        iconView.setVisibility(VISIBLE);
        // 设置图标
        int defaultIconRes = mainInfo.getMainStyleType() == 1002 ? mainInfo.getStyle2IcRes() : mainInfo.getIcRes();
        // Guide icons are ignored here; style type 1002 picks the style2 icon, and any other type
        // uses the normal icon.
        iconView.setImageResource(defaultIconRes);

        //设置标题
        if (TextUtils.isEmpty(mainInfo.getTitleStr())) {
            // An empty title string falls back to the title resource id; the description below
            // follows the same rule.
            titleView.setText(mainInfo.getTitleRes());
        } else {
            titleView.setText(mainInfo.getTitleStr());
        }

        //设置描述
        if (TextUtils.isEmpty(mainInfo.getDescStr())) {
            descView.setText(mainInfo.getDescRes());
        } else {
            descView.setText(mainInfo.getDescStr());
        }
        // 描述文字颜色刷新重置
        descView.setTextColor(getResources().getColor(R.color.common_text_color_dark));

        //设置标题后面的小标识
        if (TextUtils.isEmpty(mainInfo.getTitleMark())) {
            titleMarkView.setVisibility(GONE);
        } else {
            titleMarkView.setVisibility(VISIBLE);
            titleMarkView.setText(mainInfo.getTitleMark());
        }

        // A locked item shows the lock in place of the arrow; the right button's visibility is not
        // changed on this path.
        if (mainInfo.isLocked()) {
            // 如果有锁，隐藏箭头，显示锁的图标
            lockedView.setVisibility(VISIBLE);
            arrowView.setVisibility(INVISIBLE);
        } else {
            // 如果没有锁，隐藏锁、红点和气泡
            lockedView.setVisibility(GONE);
            redDotView.setVisibility(INVISIBLE);
            bubbleView.setVisibility(INVISIBLE);
            // 根据风格显示箭头或者右按钮
            int style = mainInfo.getListStyle();
            // Style 4 swaps the arrow for an outlined right button in the normal border color,
            // labelled with the item's text or a fixed fallback when that text is empty. Any other
            // style shows the arrow and removes the button from layout.
            if (style == 4) {
                arrowView.setVisibility(INVISIBLE);
                int btnColor = ResourcesCompat.getColor(getResources(), R.color.bg_main_list_right_btn_border, null);
                rightBtnView.setVisibility(VISIBLE);
                rightBtnView.setTextColor(btnColor);
                GradientDrawable drawable = (GradientDrawable) rightBtnView.getBackground();
                drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.dp_1), btnColor);
                String btnTxt = TextUtils.isEmpty(mainInfo.getRightBtnTxt()) ? "立即优化" : mainInfo.getRightBtnTxt();
                rightBtnView.setText(btnTxt);
            } else {
                arrowView.setVisibility(VISIBLE);
                rightBtnView.setVisibility(GONE);
            }
        }
    }

    public void setInfoHelper(ExposureHelper helper) {
        this.infoHelper = helper;
    }

    @Override
    public void setMainInfo(MainItemResult mainInfo) {
        this.mainInfo = mainInfo;
        // Style type 1002 sets the icon to a dp_31 square. Nothing resets this size for other
        // types, so a view reused for another item keeps it.
        if (mainInfo.getMainStyleType() == 1002) {
            iconView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.dp_31);
            iconView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dp_31);
        }
        refreshViews();
        // The listener reads the click action from the item at click time. Analytics event 21 is
        // sent with the target page code even when the action is null.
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
