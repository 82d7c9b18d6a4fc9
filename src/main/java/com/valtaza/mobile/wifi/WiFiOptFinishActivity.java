/*
 * Shows the result screen after a Wi-Fi optimization in one of two styles. The style comes from an
 * intent extra and is kept in styleType, which picks the title, the tip text, the ad ids and the
 * page code. onCreate reads the extras before calling super.onCreate, so the style, ad position
 * and delay flag are set before any init method the base class runs. initData requests three ads:
 * two are drawn at once into their containers, and the third is only stored in afterAdFlyweight,
 * which onBackPressed later checks. Launcher builds the intent with the same extra keys that
 * onCreate reads.
 */
package com.valtaza.mobile.wifi;

import unnamed.AdListenerBase;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sofo.ttclean.R;
import com.valtaza.common.utils.statusbar.ImmerseView;
import com.valtaza.mobile.common.AfterCommonFinishActivity;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;

import kotlin.random.Random;

import unnamed.AdFlyweight;
import unnamed.ActivityLauncher;
import unnamed.AdManager;
import unnamed.AdManager2;
import unnamed.ADListener;
import unnamed.Analytics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StatusBarUtil;
import unnamed.ViewUtil;

/**
 * Wi-Fi优化结束界面
 */
public final class WiFiOptFinishActivity extends BaseActivity {
    /**
     * Ad slot for the third request in initData and for the follow-up screen; onCreate sets it to
     * 3328 for type 1 and 3338 for any other style.
     */
    public int adPosition;
    /**
     * Overwritten in onCreate. Most branches treat any value other than WIFI_FINISH_TYPE1 as the
     * second style, but initView and the second entry's id compare against WIFI_FINISH_TYPE2. So a
     * value such as 0 gets second-style ad ids with first-style title and tips.
     */
    public int styleType = WIFI_FINISH_TYPE1;
    /**
     * True makes the tip claim a random gain; false makes it say the best level is already
     * reached.
     */
    public boolean finishDelay;
    /**
     * Null until the third ad request succeeds; only onBackPressed reads it.
     */
    public AdFlyweight afterAdFlyweight;

    @Override
    public int layoutId() {
        return R.layout.activity_wifi_opt_finish;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.immersive(this);
    }

    @Override
    public void initData() {
        // Type 1 asks for 3327; every other style asks for 3337.
        int adId = styleType == WIFI_FINISH_TYPE1 ? 3327 : 3337;
        // On failure the ad frame is hidden. On success it is made visible and the ad is drawn
        // into it with a listener that overrides nothing.
        AdManager.getInstance().loadAd("3010", adId, new ADListener() {
            @Override
            public void onADFailed() {
                ViewUtil.hide((FrameLayout) findViewById(R.id.fl_wifi_opt_finish_ad));
            }

            @Override
            public void onADFallOut(AdFlyweight adFlyweight) {
                Intrinsics.checkNotNullParameter(adFlyweight, "adFlyweight");
                ViewUtil.show((FrameLayout) findViewById(R.id.fl_wifi_opt_finish_ad));
                WiFiOptFinishActivity pageActivity = WiFiOptFinishActivity.this;
                FrameLayout container = findViewById(R.id.fl_wifi_opt_finish_ad);
                Intrinsics.checkNotNullExpressionValue(container, "fl_wifi_opt_finish_ad");
                adFlyweight.show(pageActivity, container, new AdListenerBase() { });
            }
        });

        // Passes index 0 and 28 as given, with this screen's page code. The card is hidden if the
        // request fails.
        AdManager.getInstance()
                .loadAdAtIndexWithPriority("3023", getPageCode(), 0, 28, new ADListener() {
                    @Override
                    public void onADFailed() {
                        ViewUtil.hide((CardView) findViewById(R.id.card_wifi_opt_finish_ad));
                    }

                    @Override
                    public void onADFallOut(AdFlyweight adFlyweight) {
                        Intrinsics.checkNotNullParameter(adFlyweight, "adFlyweight");
                        ViewUtil.show((CardView) findViewById(R.id.card_wifi_opt_finish_ad));
                        WiFiOptFinishActivity pageActivity = WiFiOptFinishActivity.this;
                        CardView container = findViewById(R.id.card_wifi_opt_finish_ad);
                        Intrinsics.checkNotNullExpressionValue(container, "card_wifi_opt_finish_ad");
                        adFlyweight.show(pageActivity, container, new AdListenerBase() { });
                    }
                });
        // Only preloads: a failure is ignored, and a success just keeps the flyweight for
        // onBackPressed.
        AdManager.getInstance().loadAd("3030", adPosition, new ADListener() {
            @Override
            public void onADFailed() {

            }

            @Override
            public void onADFallOut(AdFlyweight adFlyweight) {
                Intrinsics.checkNotNullParameter(adFlyweight, "adFlyweight");
                afterAdFlyweight = adFlyweight;
            }
        });
    }

    @Override
    public void initListener() {
        ((TextView) findViewById(R.id.tv_wifi_opt_finish_re_opt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reopens the optimizer that matches the current style, then closes this screen so
                // it does not stay below the new one.
                if (styleType == WIFI_FINISH_TYPE1) {
                    WiFiStyle2OptActivity.Companion.start(WiFiOptFinishActivity.this, getPageCode(), 3320);
                } else {
                    WiFiHWOptActivity.Companion.start(
                            WiFiOptFinishActivity.this,
                            getPageCode(),
                            3320);
                }
                finish();
            }
        });
        // Click-tracking id follows the same split as initData: 3320 for type 1, 3330 otherwise.
        int adId = styleType == WIFI_FINISH_TYPE1 ? 3320 : 3330;
        AdManager2.getInstance().trackClick((TextView) findViewById(R.id.tv_wifi_opt_finish_re_opt), adId);

        ((TextView) findViewById(R.id.btn_wifi_opt_finish_speed_test)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Unlike re-optimize, opening the speed test leaves this screen open underneath.
                SpeedTestActivity.Companion.start4(
                        WiFiOptFinishActivity.this,
                        getPageCode(),
                        3321
                );
            }
        });
        AdManager2.getInstance().trackClick((TextView) findViewById(R.id.btn_wifi_opt_finish_speed_test), 3321);
    }

    @Override
    public void initView() {
        StatusBarUtil.fitImmerseView((ImmerseView) findViewById(R.id.immerse_wifi_opt_finish));
        ((CommonTitleBar) findViewById(R.id.title_bar_wifi_opt_finish)).hideBackButton();
        // Anything but WIFI_FINISH_TYPE2 gets the signal-strength title and tips. Type 2 hides the
        // speed card, shows the first entry and uses the speed wording.
        if (styleType != WIFI_FINISH_TYPE2) {
            ((CommonTitleBar) findViewById(R.id.title_bar_wifi_opt_finish)).setTitle(getResources().getString(R.string.page_title_wifi_opt));
            TextView tvTips = findViewById(R.id.tv_wifi_opt_finish_tips);
            Intrinsics.checkNotNullExpressionValue(tvTips, "tv_wifi_opt_finish_tips");
            // IntRange(5, 10) is closed, so the gain is a whole number from 5 to 10, for example
            // 信号强度提升7%. It is drawn anew each time initView runs.
            tvTips.setText(finishDelay ? "信号强度提升" + RangesKt.random(new IntRange(5, 10), Random.Default) + "%" : "信号强度已达到最佳");
        } else {
            ViewUtil.hide((CardView) findViewById(R.id.card_wifi_opt_finish_speed));
            ViewUtil.show((WiFiEnterItemView) findViewById(R.id.item_wifi_enter1));
            ((CommonTitleBar) findViewById(R.id.title_bar_wifi_opt_finish)).setTitle(getResources().getString(R.string.page_title_wifi_hw_opt));
            TextView tvTips = findViewById(R.id.tv_wifi_opt_finish_tips);
            Intrinsics.checkNotNullExpressionValue(tvTips, "tv_wifi_opt_finish_tips");
            tvTips.setText(finishDelay ? "上网速度提升" + RangesKt.random(new IntRange(5, 10), Random.Default) + "%" : "上网速度已达到最佳");
        }
        ((WiFiEnterItemView) findViewById(R.id.item_wifi_enter1)).setIconRes(R.drawable.ic_wifi_item_safe);
        ((WiFiEnterItemView) findViewById(R.id.item_wifi_enter1)).setTitleRes(R.string.wifi_main_enter_safe_title);
        ((WiFiEnterItemView) findViewById(R.id.item_wifi_enter1)).setDescRes(R.string.wifi_main_enter_safe_desc);
        ((WiFiEnterItemView) findViewById(R.id.item_wifi_enter1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WiFiSafeActivity.Companion.start(
                        WiFiOptFinishActivity.this,
                        getPageCode(),
                        3331
                );
            }
        });
        // The first entry opens the safety screen with id 3331, whatever the style.
        AdManager2.getInstance().trackClick((WiFiEnterItemView) findViewById(R.id.item_wifi_enter1), 3331);

        ((WiFiEnterItemView) findViewById(R.id.item_wifi_enter2)).setIconRes(R.drawable.ic_wifi_item_hw);
        ((WiFiEnterItemView) findViewById(R.id.item_wifi_enter2)).setTitleRes(R.string.wifi_main_enter_hw_title);
        ((WiFiEnterItemView) findViewById(R.id.item_wifi_enter2)).setDescRes(R.string.wifi_main_enter_hw_desc);
        ((WiFiEnterItemView) findViewById(R.id.item_wifi_enter2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WiFiHWOptActivity.Companion.start(
                        WiFiOptFinishActivity.this,
                        getPageCode(),
                        3332);
            }
        });
        // This split tests WIFI_FINISH_TYPE2: 3332 for type 2, 3322 for every other value.
        int adId = styleType == WIFI_FINISH_TYPE2 ? 3332 : 3322;
        AdManager2.getInstance().trackClick((WiFiEnterItemView) findViewById(R.id.item_wifi_enter2), adId);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so this screen is already finishing when the follow-up
        // screen starts.
        super.onBackPressed();
        AdFlyweight flyweight = afterAdFlyweight;
        // Opens the follow-up screen only when the preloaded ad exists and reports state 2;
        // otherwise back just closes the screen.
        if (flyweight != null && flyweight.getState() == 2) {
            AfterCommonFinishActivity.start(this, adPosition, getPageCode(), 8899, getTransactionType());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing extra falls back to type 1.
        styleType = getIntent().getIntExtra(INTENT_KEY_FINISH_TYPE, WIFI_FINISH_TYPE1);
        adPosition = styleType == WIFI_FINISH_TYPE1 ? 3328 : 3338;
        finishDelay = getIntent().getBooleanExtra(INTENT_KEY_FINISH_DELAY, false);
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getPageCode() {
        // 3329 for type 1 and 3339 otherwise. This code is passed to the launched screens, the
        // index ad request and the follow-up screen.
        return styleType == WIFI_FINISH_TYPE1 ? 3329 : 3339;
    }

    @Override
    public void onDestroy() {
        // Empties the card that held the index ad's views after the base teardown.
        super.onDestroy();
        ((CardView) findViewById(R.id.card_wifi_opt_finish_ad)).removeAllViews();
    }

    /**
     * Stateless starter, reached through the static Companion instance.
     */
    public static final class Launcher {
        public Launcher() {
        }

        public final void start(Context context, int type, boolean finishDelay, int pageCode, int enterId) {
            Intrinsics.checkNotNullParameter(context, "context");
            // ActivityLauncher creates the intent from the page code, the entry id and 301. The
            // two extras added next carry the style and delay flag that onCreate reads.
            Intent intent = ActivityLauncher.createIntent(context, WiFiOptFinishActivity.class, pageCode, enterId, 301);
            intent.putExtra(WiFiOptFinishActivity.INTENT_KEY_FINISH_TYPE, type);
            intent.putExtra(WiFiOptFinishActivity.INTENT_KEY_FINISH_DELAY, finishDelay);
            // The analytics event is sent after startActivity returns, once on every call.
            context.startActivity(intent);

            // 埋点
            Analytics.event(22, 3320).send();
        }

        /**
         * Only forwards to the no-argument constructor; Companion calls it with null.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final String INTENT_KEY_FINISH_TYPE = "intent_key_finish_type";
    public static final String INTENT_KEY_FINISH_DELAY = "intent_key_finish_delay";

    /**
     * Style values stored under INTENT_KEY_FINISH_TYPE and compared throughout the activity.
     */
    public static final int WIFI_FINISH_TYPE1 = 1001;
    public static final int WIFI_FINISH_TYPE2 = 1002;

    public static final Launcher Companion = new Launcher(null);
}
