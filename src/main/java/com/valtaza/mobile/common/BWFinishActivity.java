/*
 * Shows the result screen after a cleanup or optimization task, then requests and shows an ad over
 * it. Callers use a start overload, which packs the result values, tip texts and optional reveal
 * geometry into the intent. onCreate reads the reveal point. initView binds views and derives
 * pageCode and adPageCode from prePage. initData fills the texts, runs the circular reveal and
 * calls populateViews, which shows the result fragment and, once the face animation ends, loads
 * the ad behind a loading overlay whose close button, handler messages and isAdClosed flag also
 * govern back presses.
 */
package com.valtaza.mobile.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.R;
import com.valtaza.common.utils.statusbar.ImmerseView;
import com.valtaza.mobile.finish.BaseFinishFragment;
import com.valtaza.mobile.finish.CommonFinishFeedFragment;
import com.valtaza.mobile.finish.CommonFinishWallpaperGuideFragment;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;

import java.util.HashMap;

import unnamed.AdFlyweight;
import unnamed.AdManager;
import unnamed.AdManager2;
import unnamed.ActivityLauncher;
import unnamed.ADListener;
import unnamed.Analytics;
import unnamed.BusinessConfig;
import unnamed.FallOutCallback;
import unnamed.FeedLoaderFactory;
import unnamed.Logger;
import unnamed.PrefsStore;
import unnamed.StatusBarUtil;

/**
 * 白屏播放广告
 */
public class BWFinishActivity extends BaseActivity {

    /**
     * Result texts from the intent. size, unit and finishTips are read in initView; descTips and
     * titleTips are read in initData. populateViews shows all of them.
     */
    public String size;
    public String unit;
    public String descTips;
    public String titleTips;
    public String finishTips;

    /**
     * Reveal centre and starting radius, read in onCreate; a value of -1 in any of them means no
     * circular reveal, and the root view is simply made visible.
     */
    public int startX, startY;
    public float startRadius;

    /**
     * Set by setupTitle from prePage, or 0 for an unknown source; used as the page code for the
     * "3010" ad request and passed to the feed fragment.
     */
    public int pageCode;
    /**
     * True when the caller asked for the wallpaper-guide fragment instead of the feed fragment.
     */
    public boolean isWallpaper;

    public View closeButton;
    public View rootView;
    public ImmerseView immerseView;
    public CommonTitleBar titleBar;
    public ImageView animImage;
    public ViewGroup beforeAdRootView;
    public ViewGroup adContainer;
    public ConstraintLayout numLayout;
    public LottieAnimationView loadAnim;
    public TextView numText;
    public TextView unitText;
    public TextView descText;
    public TextView titleText;
    public TextView finishText;
    /**
     * Set once the user dismisses the loading overlay; a "3010" ad that arrives after that is not
     * shown.
     */
    public boolean isAdClosed = false;

    /**
     * Ad delivered for the "3030" slot requested in populateViews; onBackPressed checks its type.
     */
    public AdFlyweight fallOutAd;
    /**
     * Message 0 reveals the close button on the loading overlay and message 8 hides it. loadAd
     * posts message 0 three seconds after loading starts, and the close click, a failed load and a
     * shown ad each remove it, so the button does not appear after the overlay is gone.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                closeButton.setVisibility(View.VISIBLE);
            } else if (msg.what == 8) {
                closeButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 广告位码
     */
    public int adPageCode;

    public BWFinishActivity() {
        new HashMap<>();
    }

    /**
     * 清理完成广告reload
     */
    public static void reload(int prePage, int pageCode, Business business, int transactionType) {
        // Clears the loaded flag of this business's feed loader, then requests both ad slots again
        // with the page codes BusinessConfig maps to the business, so the next result screen gets
        // fresh content.
        FeedLoaderFactory.Companion.getLoader(BusinessConfig.INSTANCE.getFeedKey(business)).setLoaded(false);
        AdManager.getInstance().loadAdWithIndex("3010", BusinessConfig.INSTANCE.getPageCode(business), transactionType);
        AdManager.getInstance().loadAdWithIndex("3030", BusinessConfig.INSTANCE.getAdPageCode(business), transactionType);
    }

    public static void reload(int prePage, int pageCode, Business business) {
        // Same as the four-argument form with transaction type 0.
        reload(prePage, pageCode, business, 0);
    }

    public static void start(BaseActivity activity, int prePage, int nextPage, int transactionType, String size, String unit,
                             String rightTips, String descTips, String titleTips, String finishTips) {
        // The shorter overloads fill in defaults and forward: isDealed false, isWallpaperGuide
        // false, reveal values -1 (no reveal) and topYDistance 0 (the number block keeps its
        // layout position).
        start(activity, prePage, nextPage, transactionType, size, unit, rightTips, descTips, titleTips, finishTips, false);
    }

    public static void start(BaseActivity activity, int prePage, int nextPage, int transactionType, String size, String unit,
                             String rightTips, String descTips, String titleTips, String finishTips, boolean isDealed) {
        start(activity, prePage, nextPage, transactionType, size, unit, rightTips, descTips, titleTips, finishTips, isDealed, false, -1, -1,
                -1.0f);
    }

    public static void start(BaseActivity activity, int prePage, int nextPage, int transactionType, String size, String unit,
                             String rightTips, String descTips, String titleTips, String finishTips, boolean isDealed, boolean isWallpaperGuide) {
        start(activity, prePage, nextPage, transactionType, size, unit, rightTips, descTips, titleTips, finishTips, isDealed, isWallpaperGuide, -1, -1,
                -1.0f);
    }

    public static void start(BaseActivity activity, int prePage, int nextPage, int transactionType, String size, String unit,
                             String rightTips, String descTips, String titleTips, String finishTips, boolean isDealed, int startX,
                             int startY, float startRadius) {
        start(activity, prePage, nextPage, transactionType, size, unit, rightTips, descTips, titleTips, finishTips, isDealed, false, startX, startY, startRadius, 0);
    }

    public static void start(BaseActivity activity, int prePage, int nextPage, int transactionType, String size, String unit,
                             String rightTips, String descTips, String titleTips, String finishTips, boolean isDealed, boolean isWallpaperGuide,
                             int startX, int startY, float startRadius) {
        start(activity, prePage, nextPage, transactionType, size, unit, rightTips, descTips, titleTips, finishTips, isDealed, isWallpaperGuide, startX, startY, startRadius, 0);
    }

    public static void start(BaseActivity activity, int prePage, int nextPage, int transactionType, String size, String unit,
                             String rightTips, String descTips, String titleTips, String finishTips, boolean isDealed, int startX,
                             int startY, float startRadius, int topYDistance) {
        start(activity, prePage, nextPage, transactionType, size, unit, rightTips, descTips, titleTips, finishTips, isDealed, false, startX, startY, startRadius, topYDistance);
    }

    public static void start(BaseActivity activity, int prePage, int nextPage, int transactionType, String size, String unit,
                             String rightTips, String descTips, String titleTips, String finishTips, boolean isDealed, boolean isWallpaperGuide,
                             int startX, int startY, float startRadius, int topYDistance) {
        // Logs page event 1000 before launching and builds the intent with the source and target
        // page codes. It stores every display value as an extra, starts the activity, then sends
        // analytics event 22 for the source page.
        AdManager2.getInstance().logPageEvent(activity, 1000, transactionType);
        Intent intent = ActivityLauncher.createIntent(activity, BWFinishActivity.class, prePage, nextPage, transactionType);
        intent.putExtra(EXTRA_RESULT_SIZE, size);
        intent.putExtra(EXTRA_RESULT_UNIT, unit);
        intent.putExtra(EXTRA_RESULT_RIGHT_TIPS, rightTips);
        intent.putExtra(EXTRA_RESULT_DESC_TIPS, descTips);
        intent.putExtra(EXTRA_RESULT_TITLE_TIPS, titleTips);
        intent.putExtra(EXTRA_RESULT_FINISH_TIPS, finishTips);
        intent.putExtra(EXTRA_RESULT_Dealed, isDealed);
        intent.putExtra(EXTRA_RESULT_IS_WALLPAPER, isWallpaperGuide);
        intent.putExtra(EXTRA_FINISH_START_X, startX);
        intent.putExtra(EXTRA_FINISH_START_Y, startY);
        intent.putExtra(EXTRA_FINISH_START_RADIUS, startRadius);
        intent.putExtra(EXTRA_FINISH_TOP_Y, topYDistance);
        activity.startActivity(intent);
        Analytics.event(22, prePage).send();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_common_finish;
    }

    @Override
    public int getPageCode() {
        return pageCode;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        intent.getBooleanExtra(EXTRA_RESULT_Dealed, false);
        // When the wallpaper guide is shown, clears the "is_first_speed_without_guide" preference
        // flag.
        isWallpaper = intent.getBooleanExtra(EXTRA_RESULT_IS_WALLPAPER, false);
        if (isWallpaper) {
            PrefsStore.get("byteww_llqql_function_st").putBoolean("is_first_speed_without_guide", false);
        }
        intent.getStringExtra(EXTRA_RESULT_RIGHT_TIPS);
        descTips = intent.getStringExtra(EXTRA_RESULT_DESC_TIPS);
        titleTips = intent.getStringExtra(EXTRA_RESULT_TITLE_TIPS);
        //开始动画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                startX != -1 && startY != -1 && startRadius != -1) {
            // The reveal needs the root view's final size. It waits for a layout pass where width
            // and height are non-zero, runs once, and removes the listener so later layouts do not
            // restart it; the Lollipop check is there because circular reveals need that API
            // level.
            ViewTreeObserver observer = rootView.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onGlobalLayout() {
                    if (rootView.getWidth() != 0 && rootView.getHeight() != 0) {
                        startCircularReveal();
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            // Without reveal values, or below Lollipop, the root is made visible at once, since
            // otherwise only startCircularReveal would do it.
            rootView.setVisibility(View.VISIBLE);
        }

        // Relies on initView having already bound the text views and set pageCode and adPageCode.
        populateViews();
    }

    @Override
    public void initListener() {
        // Dismisses the loading overlay. It stops the loading animation, drops the pending
        // close-button message and marks the ad as closed, so onADFallOut will not show it.
        closeButton.setOnClickListener(v -> {
            loadAnim.cancelAnimation();
            handler.removeMessages(0);
            findView(R.id.before_ad_load_view).setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            isAdClosed = true;
        });
    }

    @Override
    public void initView() {
        //清理完成
        rootView = findView(R.id.csl_common_finish_root);
        immerseView = findView(R.id.immerse_common_finish);
        //状态栏沉浸式
        StatusBarUtil.fitImmerseView(immerseView);
        titleBar = (CommonTitleBar) findView(R.id.title_bar_common_finish);
        //设置标题栏透明背景
        titleBar.setTransparentBackground();
        ConstraintLayout tipsLayout = (ConstraintLayout) findView(R.id.cl_finish_tips);
        //Finish布局
        numLayout = (ConstraintLayout) findView(R.id.cl_finish_num);
        animImage = (ImageView) findView(R.id.iv_finish_anim);
        //Finish动画
        AnimationDrawable anim = (AnimationDrawable) this.animImage.getDrawable();

        numText = (TextView) findView(R.id.tv_finish_num);
        unitText = (TextView) findView(R.id.tv_finish_unit);
        descText = (TextView) findView(R.id.tv_finish_tip_desc);
        titleText = (TextView) findView(R.id.tv_finish_tip_title);
        finishText = (TextView) findView(R.id.tv_finish_tip_finish);
        ScrollView adLayout = (ScrollView) findView(R.id.nsv_finish_ad);
        beforeAdRootView = (ViewGroup) findView(R.id.before_ad_root_view);
        adContainer = (ViewGroup) findView(R.id.fl_common_finish_ad);
        loadAnim = (LottieAnimationView) findView(R.id.before_ad_load_anim);
        // Loops until a load callback, the close button or the 255 ms timer cancels it.
        loadAnim.setAnimation("video_ad_loading.zip");
        loadAnim.setRepeatCount(ValueAnimator.INFINITE);
        closeButton = findView(R.id.iv_ad_load_close);

        // size, unit and finishTips are read here rather than in initData because setupTitle below
        // posts them for some pages.
        size = getIntent().getStringExtra(EXTRA_RESULT_SIZE);
        unit = getIntent().getStringExtra(EXTRA_RESULT_UNIT);
        finishTips = getIntent().getStringExtra(EXTRA_RESULT_FINISH_TIPS);

        // A non-zero distance pins the number block to the top by setting bias 0 and using the
        // distance as its top margin; e.g. 300 places it 300 px below its top constraint.
        int topYDistance = getIntent().getIntExtra(EXTRA_FINISH_TOP_Y, 0);
        if (topYDistance != 0) {
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) numLayout.getLayoutParams();
            param.verticalBias = 0f;
            param.topMargin = topYDistance;
            numLayout.requestLayout();
        }

        // Must run after size, unit and finishTips are read, since some branches post them.
        setupTitle();
    }

    public final void setupTitle() {
        String title = "";
        // Maps the source page to this page's codes and title. Each known prePage gets a pageCode
        // ending in 99 and an adPageCode one lower, e.g. 1300 gives 1399 and 1398, and 111 shares
        // the codes of 1100. Some branches also notify listeners on LiveEventBus. An unknown
        // prePage leaves pageCode 0 and an empty title.
        switch (prePage) {
            case 111:
            case 1100:
                pageCode = 1199;
                adPageCode = 1198;
                title = getResources().getString(R.string.page_title_garbage_clean);
                break;

            case 1200:
                pageCode = 1299;
                adPageCode = 1298;
                title = getString(R.string.page_title_cooling);
                // Posts the two strings joined, e.g. size "12" and unit "MB" give "12MB".
                LiveEventBus.get("after_used_cooling").post(size + unit);
                break;

            case 1300:
                pageCode = 1399;
                adPageCode = 1398;
                title = getString(R.string.page_title_speed);
                LiveEventBus.get("after_used_speed").post("");
                break;

            case 1400:
                pageCode = 1499;
                adPageCode = 1498;
                title = getResources().getString(R.string.page_title_notification_clean);
                break;

            case 1500:
                pageCode = 1599;
                adPageCode = 1598;
                title = getString(R.string.page_title_wechat_clean);
                LiveEventBus.get("after_used_wechat").post("");
                break;

            case 1600:
                pageCode = 1699;
                adPageCode = 1698;
                title = getResources().getString(R.string.page_title_virus);
                LiveEventBus.get("after_used_virus").post("");
                break;
            case 3200:
                pageCode = 3299;
                adPageCode = 3298;
                title = getString(R.string.page_title_battery_saving);
                // Battery saving posts finishTips instead of the size.
                LiveEventBus.get("after_used_saving").post(finishTips);
                break;

            case 3100:
                pageCode = 3199;
                adPageCode = 3198;
                title = getString(R.string.page_title_battery_opt);
                break;

            case 3300:
                pageCode = 3399;
                adPageCode = 3398;
                title = getString(R.string.page_title_wifi_opt);
                break;
            case 3400:
                pageCode = 3499;
                adPageCode = 3498;
                title = getString(R.string.page_title_phone_dusting);
                break;
            default:
                pageCode = 0;
                break;
        }
        titleBar.setTitle(title);
    }

    public final void populateViews() {
        numText.setText(size);
        // Hides the unit label when no unit was passed; TextUtils.isEmpty also treats null as
        // empty.
        if (TextUtils.isEmpty(unit)) {
            unitText.setVisibility(View.GONE);
        } else {
            unitText.setText(unit);
        }
        descText.setText(descTips);
        titleText.setText(titleTips);
        finishText.setText(finishTips);

        // The "3010" request waits for the face animation to end; meanwhile the result fragment is
        // shown and the "3030" slot is loaded.
        LottieAnimationView lav = (LottieAnimationView) findView(R.id.lac_common_finish_face);
        lav.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loadAd();
            }
        });
        lav.playAnimation();
        showFragment();
        // Only a fallout result is kept; a failure leaves fallOutAd null, so onBackPressed starts
        // no follow-up page.
        AdManager.getInstance().loadAd("3030", adPageCode, new ADListener() {
            @Override
            public void onADFailed() {
            }

            @Override
            public void onADFallOut(@NonNull AdFlyweight tl) {
                fallOutAd = tl;
            }
        });
    }

    public final void loadAd() {
        // Replaces the face view with the loading overlay and logs page event 8802. It also
        // schedules the close button to appear after 3000 ms in case the ad is slow.
        findView(R.id.before_ad_load_view).setVisibility(View.VISIBLE);
        findView(R.id.csl_common_finish_face).setVisibility(View.GONE);
        AdManager2.getInstance().logPageEvent(this, 8802, getTransactionType());
        loadAnim.playAnimation();
        handler.sendEmptyMessageDelayed(0, 3000);
        // Uses pageCode, so setupTitle must have run before the face animation ends.
        AdManager.getInstance().loadAd("3010", pageCode, new ADListener() {
            @Override
            public void onADFailed() {
                // On failure the overlay, the close button and the pending message are cleared,
                // and the face view stays hidden.
                loadAnim.cancelAnimation();
                findView(R.id.before_ad_load_view).setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                handler.removeMessages(0);
                findView(R.id.csl_common_finish_face).setVisibility(View.GONE);

            }

            @Override
            public void onADFallOut(@NonNull AdFlyweight adFlyweight) {
                // The ad host is made visible even if the user already closed the overlay, but the
                // ad itself is shown only while isAdClosed is false.
                beforeAdRootView.setVisibility(View.VISIBLE);
                findView(R.id.csl_common_finish_face).setVisibility(View.GONE);

                if (isAdClosed) {
                    return;
                }

                adFlyweight.show(BWFinishActivity.this, beforeAdRootView, new FallOutCallback(this));

                // Hides the overlay 255 ms after the ad is handed its container, not at once.
                new Handler().postDelayed(() -> {
                    loadAnim.cancelAnimation();
                    handler.removeMessages(0);
                    findView(R.id.before_ad_load_view).setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                }, 255);
            }

        });
    }

    public final void showFragment() {
        // The fragment sets the title bar's look: hidden, or dark-styled on request. A page style
        // other than -1 becomes the bar colour, and the status-bar strip colour and icon mode also
        // follow the fragment.
        BaseFinishFragment fragment = createFragment();
        findView(R.id.fl_common_finish_ui_container).setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets the replace go ahead even after the activity state was
        // saved, at the cost of the transaction being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_common_finish_ui_container, fragment).commitAllowingStateLoss();
        if (fragment.isHideTitleBar()) {
            titleBar.setVisibility(View.INVISIBLE);
        } else {
            boolean isDarkStyle = fragment.isDarkStyle();
            if (isDarkStyle) {
                titleBar.applyDarkStyle();
            }
        }
        if (fragment.getPageStyle() != -1) {
            titleBar.setBackgroundColor(fragment.getPageStyle());
        }
        immerseView.setBackgroundColor(fragment.getBackgroundColor());

        StatusBarUtil.setDarkMode(this, fragment.isDarkStyle());
    }

    public final BaseFinishFragment createFragment() {
        Logger.debug("结果页isWallpaperGuide:" + isWallpaper);
        // The wallpaper guide gets no arguments. The feed fragment gets the transaction type and
        // the tip texts, and under the key "prePage" this page's own pageCode, while setPrePage
        // receives getPrePageCode().
        if (isWallpaper) {
            return new CommonFinishWallpaperGuideFragment();
        } else {
            CommonFinishFeedFragment fragment = new CommonFinishFeedFragment();
            fragment.setPrePage(getPrePageCode());
            fragment.setTransactionType(getTransactionType());
            Bundle args = new Bundle();
            args.putInt("prePage", pageCode);
            args.putInt("transactionType", getTransactionType());
            args.putString(EXTRA_RESULT_TITLE_TIPS, titleTips);
            args.putString(EXTRA_RESULT_FINISH_TIPS, finishTips);

            fragment.setArguments(args);
            return fragment;
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public final void startCircularReveal() {
        // Skips the reveal if the view is detached. The end radius is the distance from the start
        // point to the bottom-left corner, e.g. startX 300, startY 400 and height 2000 give
        // sqrt(300² + 1600²) ≈ 1628 px; the animation runs for 800 ms and decelerates.
        if (rootView.isAttachedToWindow()) {
            float finalRadius = (float) Math.sqrt(startX * startX + (rootView.getHeight() - startY) * (rootView.getHeight() - startY));
            rootView.setVisibility(View.VISIBLE);
            Animator anim = ViewAnimationUtils.createCircularReveal(rootView, startX, startY, startRadius, finalRadius);
            anim.setDuration(800).setInterpolator(new DecelerateInterpolator());
            anim.start();
        }
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.immersive(this);
    }

    public final int getAdPageCode() {
        return adPageCode;
    }

    @Override
    public void onDestroy() {
        // Clears the ad container's views before the base teardown.
        adContainer.removeAllViews();
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate. When all three are set, the default window animation is
        // suppressed so the circular reveal is the only entry effect.
        startX = getIntent().getIntExtra(EXTRA_FINISH_START_X, -1);
        startY = getIntent().getIntExtra(EXTRA_FINISH_START_Y, -1);
        startRadius = getIntent().getFloatExtra(EXTRA_FINISH_START_RADIUS, -1.0f);

        if (startX != -1 && startY != -1 && startRadius != -1) {
            overridePendingTransition(0, 0);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // While the loading overlay is up, back never leaves the page: it dismisses the overlay
        // only once the close button is showing, and is otherwise ignored.
        if (findView(R.id.before_ad_load_view).getVisibility() == View.VISIBLE) {
            if (closeButton.getVisibility() == View.VISIBLE) {
                findView(R.id.before_ad_load_view).setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                isAdClosed = true;
            }
            return;
        }
        // Leaving logs page event 8899. If the preloaded "3030" ad has type 2,
        // AfterCommonFinishActivity is started with the ad page code and this page code before the
        // base back handling runs.
        AdManager2.getInstance().logPageEvent(this, 8899, getTransactionType());
        if (fallOutAd != null && fallOutAd.getAdType() == 2) {
            AfterCommonFinishActivity.start(this, getAdPageCode(), getPageCode(), 8899, getTransactionType());
        }
        super.onBackPressed();
    }

    /**
     * Intent extra keys written by start and read in onCreate, initView and initData.
     */
    public static final String EXTRA_RESULT_DESC_TIPS = "extra_result_desc_tips";
    public static final String EXTRA_RESULT_TITLE_TIPS = "extra_result_title_tips";
    public static final String EXTRA_RESULT_FINISH_TIPS = "extra_result_finish_tips";
    public static final String EXTRA_RESULT_RIGHT_TIPS = "extra_result_right_tips";
    public static final String EXTRA_RESULT_SIZE = "extra_result_size";
    public static final String EXTRA_RESULT_UNIT = "extra_result_unit";

    public static final String EXTRA_FINISH_START_X = "extra_finish_start_x";
    public static final String EXTRA_FINISH_START_Y = "extra_finish_start_y";
    public static final String EXTRA_FINISH_START_RADIUS = "extra_finish_start_radius";
    public static final String EXTRA_FINISH_TOP_Y = "extra_finish_top_y";

    public static final String EXTRA_RESULT_Dealed = "extra_result_isdealed";
    public static final String EXTRA_RESULT_IS_WALLPAPER = "extra_result_is_WALLPAPER";
    public static final String EXTRA_SUCCEED_TIP = "extra_succeed_tip";
}
