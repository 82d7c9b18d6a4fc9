/*
 * Shows the result screen after a Wi-Fi check. initView reads the speed and ping that
 * Companion.start put into the Intent, then fills a header gauge and detail rows with them and
 * with network and device values. initListener wires three navigation buttons. initData requests
 * three ads: two are shown in their on-screen containers when they arrive, and the third is only
 * kept in afterAdFlyweight so onBackPressed can open a follow-up screen once that ad reports state
 * 2. Every view lookup goes through _$_findCachedViewById, which memoises results in viewCache.
 */
package com.valtaza.mobile.wifi;

import unnamed.AdListenerBase;
import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sofo.ttclean.R;
import com.valtaza.common.utils.statusbar.ImmerseView;
import com.valtaza.mobile.common.AfterCommonFinishActivity;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;
import com.valtaza.mobile.wifi.widget.WiFiSafeItemView;

import java.text.DecimalFormat;
import java.util.HashMap;

import kotlin.random.Random;

import unnamed.ActivityLauncher;
import unnamed.AdFlyweight;
import unnamed.ADListener;
import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.AdManager2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DeviceInfoProvider;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkUtils;
import unnamed.StatusBarUtil;
import unnamed.ViewUtil;

public final class WiFiSafeFinishActivity extends BaseActivity {

    /**
     * Extra key for the ping text. It is read with getStringExtra, so a missing extra leaves the
     * ping row with null text.
     */
    public static final String INTENT_KEY_PING = "intent_key_ping";
    /**
     * Extra key for the speed in Mbps. It is read with a default of 0.0, which puts the header
     * gauge into its lowest band.
     */
    public static final String INTENT_KEY_SPEED = "intent_key_speed";
    /**
     * Single shared starter instance; the null argument goes to the marker constructor, which only
     * delegates to the no-arg one.
     */
    public static final WiFiSafeFinishStarter Companion = new WiFiSafeFinishStarter(null);

    /**
     * Set only when the ad requested with 3030 arrives. It stays null if that request fails, and
     * then back press opens nothing extra.
     */
    public AdFlyweight afterAdFlyweight;

    /**
     * Lazily created map from view id to view, filled by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;

    public static final AdFlyweight access$getAfterAdFlyweight$p(WiFiSafeFinishActivity activity) {
        return activity.afterAdFlyweight;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_wifi_safe_finish;
    }

    @Override
    public void initData() {
        // The first ad goes into the FrameLayout container. The container is hidden on failure and
        // shown only when an ad comes back, so a failed request leaves no blank space.
        AdManager.getInstance().loadAd("3010", 3347, new ADListener() {
            @Override
            public void onADFailed() {
                ViewUtil.hide((FrameLayout) _$_findCachedViewById(com.byteww.llqql.R.id.fl_wifi_safe_finish_ad));
            }

            @Override
            public void onADFallOut(AdFlyweight adFlyweight) {
                Intrinsics.checkNotNullParameter(adFlyweight, "adFlyweight");
                ViewUtil.show((FrameLayout) _$_findCachedViewById(com.byteww.llqql.R.id.fl_wifi_safe_finish_ad));
                WiFiSafeFinishActivity wiFiSafeFinishActivity = WiFiSafeFinishActivity.this;
                FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(com.byteww.llqql.R.id.fl_wifi_safe_finish_ad);
                Intrinsics.checkNotNullExpressionValue(frameLayout, "fl_wifi_safe_finish_ad");
                // Renders the ad into the now-visible container; the empty AdListenerBase subclass
                // means later ad events are not acted on here.
                adFlyweight.show(wiFiSafeFinishActivity, frameLayout, new AdListenerBase() { });
            }
        });
        // The second request uses this page's code and the arguments 0 and 28. Its result goes
        // into the CardView with the same hide-on-failure and show-on-success handling.
        AdManager.getInstance().loadAdAtIndexWithPriority("3022", getPageCode(), 0, 28, new ADListener() {
            @Override
            public void onADFailed() {
                ViewUtil.hide((CardView) _$_findCachedViewById(com.byteww.llqql.R.id.card_wifi_safe_finish_ad));
            }

            @Override
            public void onADFallOut(AdFlyweight adFlyweight) {
                Intrinsics.checkNotNullParameter(adFlyweight, "adFlyweight");
                ViewUtil.show((CardView) _$_findCachedViewById(com.byteww.llqql.R.id.card_wifi_safe_finish_ad));
                WiFiSafeFinishActivity wiFiSafeFinishActivity =
                        WiFiSafeFinishActivity.this;
                CardView cardView = (CardView) _$_findCachedViewById(com.byteww.llqql.R.id.card_wifi_safe_finish_ad);
                Intrinsics.checkNotNullExpressionValue(cardView, "card_wifi_safe_finish_ad");
                adFlyweight.show(wiFiSafeFinishActivity, cardView, new AdListenerBase() { });
            }
        });
        // The third ad is loaded ahead of time and not displayed here. Its object is parked in
        // afterAdFlyweight for onBackPressed, and a failure is ignored, leaving the field null.
        AdManager.getInstance().loadAd("3030", 3348, new ADListener() {
            @Override
            public void onADFallOut(AdFlyweight adFlyweight) {
                Intrinsics.checkNotNullParameter(adFlyweight, "adFlyweight");
                afterAdFlyweight = adFlyweight;
            }

            @Override
            public void onADFailed() {
            }
        });
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.immersive(this);
    }

    @Override
    public void initView() {
        // Pairs with the immersive status bar set in initStatusBar by fitting the ImmerseView to
        // it.
        StatusBarUtil.fitImmerseView((ImmerseView) _$_findCachedViewById(com.byteww.llqql.R.id.immerse_wifi_safe_finish));
        ((CommonTitleBar) _$_findCachedViewById(com.byteww.llqql.R.id.title_bar_wifi_safe_finish)).hideBackButton();
        // The signal level only chooses the range of a random percentage below; the level itself
        // is never displayed.
        int signalLevel = NetworkUtils.getWifiSignalLevel();
        double speed = getIntent().getDoubleExtra(INTENT_KEY_SPEED, 0.0);
        // The header gauge is drawn before the detail rows from the same speed value, which is 0.0
        // when the extra is absent.
        updateSpeedView(speed);
        String signalStr;
        // IntRange bounds are inclusive. Level 0 gives 10–30 %, levels 1–2 give 30–60 %, levels
        // 3–5 give 60–80 %, and any other value, such as a negative level, gives 20–60 %. A new
        // value is drawn on every initView, so level 2 may show 41% on one launch and 57% on the
        // next.
        if (signalLevel == 0) {
            signalStr = RangesKt.random(new IntRange(10, 30), Random.Default) + "%";
        } else if (signalLevel == 1 || signalLevel == 2) {
            signalStr = RangesKt.random(new IntRange(30, 60), Random.Default) + "%";
        } else if (!(3 <= signalLevel && 5 >= signalLevel)) {
            signalStr = RangesKt.random(new IntRange(20, 60), Random.Default) +
                    "%";
        } else {
            signalStr = RangesKt.random(new IntRange(60, 80), Random.Default) + "%";
        }
        String signalStrTxt = "当前信号强度为" + signalStr + "，尚未增强";
        // Takes the first match of the percentage text. The words around it contain no digits, so
        // for "41%" the match is the inserted number and end = start + 3.
        int start = StringsKt.indexOf(signalStrTxt, signalStr, 0, false);
        int end = start + signalStr.length();
        SpannableString spannableString = new SpannableString(signalStrTxt);
        // Only the percentage is coloured. With the inclusive-inclusive flags the span also covers
        // text later inserted at either edge.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3A8AFD")), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView textView = (TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_signal);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_wifi_safe_finish_signal");
        textView.setText(spannableString);
        ((WiFiSafeItemView) _$_findCachedViewById(com.byteww.llqql.R.id.wsiv_wifi_safe_finish)).showFinishState();
        // Detail rows follow: SSID, speed, ping, IP address and MAC address, in that order.
        TextView ssidText = (TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_item_name);
        Intrinsics.checkNotNullExpressionValue(ssidText, "tv_wifi_safe_finish_item_name");
        ssidText.setText(NetworkUtils.getWifiSsid());
        TextView speedText = (TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_speed);
        Intrinsics.checkNotNullExpressionValue(speedText, "tv_wifi_safe_finish_speed");
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 12.3456 shows
        // as 12.35 and 50.0 as 50.
        speedText.setText(new DecimalFormat("#.##").format(speed) + "Mbps");
        TextView pingText = (TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_ping);
        Intrinsics.checkNotNullExpressionValue(pingText, "tv_wifi_safe_finish_ping");
        // The ping string is shown exactly as passed to Companion.start; unlike the speed, no unit
        // is appended.
        pingText.setText(getIntent().getStringExtra(INTENT_KEY_PING));
        TextView ipText = (TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_ip);
        Intrinsics.checkNotNullExpressionValue(ipText, "tv_wifi_safe_finish_ip");
        ipText.setText(NetworkUtils.getIpAddress());
        TextView macText = (TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_mac);
        Intrinsics.checkNotNullExpressionValue(macText, "tv_wifi_safe_finish_mac");
        macText.setText(DeviceInfoProvider.INSTANCE.getMacAddress());
    }

    /**
     * Each of the three buttons gets a click listener and is also passed to AdManager2.trackClick
     * with the same action code its click forwards (3340, 3341, 3342).
     */
    @Override
    public void initListener() {
        ((TextView) _$_findCachedViewById(com.byteww.llqql.R.id.btn_wifi_safe_finish_return)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reopens the Wi-Fi check screen with action 3340 and then finishes this one, so
                // returning does not stack a second result screen.
                WiFiSafeActivity.Companion.start(WiFiSafeFinishActivity.this, getPageCode(), 3340);
                finish();
            }
        });
        AdManager2.getInstance().trackClick((TextView) _$_findCachedViewById
                (com.byteww.llqql.R.id.btn_wifi_safe_finish_return), 3340);
        ((TextView) _$_findCachedViewById(com.byteww.llqql.R.id.btn_wifi_safe_finish_test_speed)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the speed test without finishing, so this screen stays underneath it.
                SpeedTestActivity.Companion.start4(WiFiSafeFinishActivity.this, getPageCode(), 3341);
            }
        });
        AdManager2.getInstance().trackClick((TextView) _$_findCachedViewById
                (com.byteww.llqql.R.id.btn_wifi_safe_finish_test_speed), 3341);
        ((TextView) _$_findCachedViewById(com.byteww.llqql.R.id.btn_wifi_safe_finish_speed)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the optimisation screen, also leaving this one on the back stack.
                WiFiStyle2OptActivity.Companion.start(WiFiSafeFinishActivity.this,
                        getPageCode(), 3342);
            }
        });
        AdManager2.getInstance().trackClick((TextView) _$_findCachedViewById
                (com.byteww.llqql.R.id.btn_wifi_safe_finish_speed), 3342);
    }

    @Override
    public int getPageCode() {
        // This page code is passed as the source page to every screen started from here and to the
        // second ad request.
        return 3349;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, which in the platform Activity finishes the screen; the
        // follow-up screen is then started from the finishing activity.
        super.onBackPressed();
        AdFlyweight adFlyweight = this.afterAdFlyweight;
        // The follow-up screen opens only when the preloaded ad exists and reports state 2. A null
        // field (failed or not yet arrived) or any other state makes back a plain close.
        // referAction comes from the base class.
        if (adFlyweight != null && adFlyweight.getState() == 2) {
            AfterCommonFinishActivity.start(this, 3348, getPageCode(), 8899, referAction);
        }
    }

    // Header speed gauge: red below 1 Mbps, yellow below 60 Mbps, green otherwise.
    public final void updateSpeedView(double speedMbps) {
        // The label is set first, then the bar's drawable is reset to green before branching, so
        // every branch starts from a known drawable.
        TextView textView = (TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_header_speed);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_wifi_safe_finish_header_speed");
        textView.setText("网速 " + new DecimalFormat("#.##").format(speedMbps) + "Mbps");
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(com.byteww.llqql.R.id.pb_wifi_safe_finish_header_speed);
        Intrinsics.checkNotNullExpressionValue(progressBar, "pb_wifi_safe_finish_header_speed");
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_wifi_safe_finish_green));
        // Below 1 Mbps, including the 0.0 default, the bar gets a fixed progress of 30 and only
        // the low label is highlighted.
        if (speedMbps < 1.0) {
            ProgressBar progressBar2 = (ProgressBar) _$_findCachedViewById(com.byteww.llqql.R.id.pb_wifi_safe_finish_header_speed);
            Intrinsics.checkNotNullExpressionValue(progressBar2, "pb_wifi_safe_finish_header_speed");
            progressBar2.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_wifi_safe_finish_red));
            ProgressBar progressBar3 = (ProgressBar) _$_findCachedViewById(com.byteww.llqql.R.id.pb_wifi_safe_finish_header_speed);
            Intrinsics.checkNotNullExpressionValue(progressBar3, "pb_wifi_safe_finish_header_speed");
            progressBar3.setProgress(30);
            ((TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_speed_low)).setTextColor(Color.parseColor("#FFFE6012"));
            ((TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_speed_mid)).setTextColor(Color.parseColor("#FFCCCCCC"));
            ((TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_speed_high)).setTextColor(Color.parseColor("#FFCCCCCC"));
        } else if (speedMbps >= 1.0d && speedMbps < 60.0d) {
            // The middle band highlights only the mid label.
            ProgressBar progressBar4 =
                    (ProgressBar) _$_findCachedViewById(com.byteww.llqql.R.id.pb_wifi_safe_finish_header_speed);
            Intrinsics.checkNotNullExpressionValue(progressBar4, "pb_wifi_safe_finish_header_speed");
            progressBar4.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_wifi_safe_finish_yellow));
            ProgressBar progressBar5 = (ProgressBar) _$_findCachedViewById(com.byteww.llqql.R.id.pb_wifi_safe_finish_header_speed);
            Intrinsics.checkNotNullExpressionValue(progressBar5, "pb_wifi_safe_finish_header_speed");
            // Maps 1–60 Mbps linearly onto about 30–70. For example, 1 Mbps gives 30, 30.5 Mbps
            // gives 29.5 × 0.678 + 30 = 50, and values just under 60 approach 70. The int cast
            // truncates.
            progressBar5.setProgress((int) (((speedMbps - 1) * 0.6779661016949152d) + 30));
            ((TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_speed_low)).setTextColor(Color.parseColor("#FFCCCCCC"));
            ((TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_speed_mid)).setTextColor(Color.parseColor("#FFFDD601"));
            ((TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_speed_high)).setTextColor(Color.parseColor("#FFCCCCCC"));
        } else {
            ProgressBar progressBar6 =
                    (ProgressBar) _$_findCachedViewById(com.byteww.llqql.R.id.pb_wifi_safe_finish_header_speed);
            Intrinsics.checkNotNullExpressionValue(progressBar6, "pb_wifi_safe_finish_header_speed");
            progressBar6.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_wifi_safe_finish_green));
            ProgressBar progressBar7 = (ProgressBar) _$_findCachedViewById(com.byteww.llqql.R.id.pb_wifi_safe_finish_header_speed);
            Intrinsics.checkNotNullExpressionValue(progressBar7, "pb_wifi_safe_finish_header_speed");
            // From 60 Mbps the bar continues from 70 at 0.75 per Mbps: 80 Mbps gives 0.75 × 20 +
            // 70 = 85, and 100 Mbps gives 100. Anything above 100 is clamped to 100. NaN fails
            // every earlier comparison and lands here with progress 0 after the cast.
            progressBar7.setProgress(speedMbps > 100.0 ? 100 : (int) ((0.75d * (speedMbps - 60.0)) + 70.0));
            ((TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_speed_low)).setTextColor(Color.parseColor("#FFCCCCCC"));
            ((TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_speed_mid)).setTextColor(Color.parseColor("#FFCCCCCC"));
            ((TextView) _$_findCachedViewById(com.byteww.llqql.R.id.tv_wifi_safe_finish_speed_high)).setTextColor(Color.parseColor("#FF18B26B"));
        }
    }

    public void _$_clearFindViewByIdCache() {
        // Drops every cached view, so the next lookup goes back to findViewById.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        // The map is created on the first lookup rather than at construction.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // every call.
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), found);
        return found;
    }

    /**
     * Static starter held in Companion; both constructors yield an empty instance.
     */
    public static final class WiFiSafeFinishStarter {
        public WiFiSafeFinishStarter() {
        }

        /**
         * ping must be non-null (checked below) while speed may be any double; both travel as
         * extras under the keys declared above.
         */
        public final void start(Context context, String ping, double speed,
                                int pageCode, int actionCode) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(ping, "ping");
            // ActivityLauncher builds the Intent from the source page code and action code plus
            // the value 301.
            Intent createIntent = ActivityLauncher.createIntent(context,
                    WiFiSafeFinishActivity.class, pageCode, actionCode, 301);
            createIntent.putExtra(INTENT_KEY_PING, ping);
            createIntent.putExtra(INTENT_KEY_SPEED, speed);
            context.startActivity(createIntent);
            // The analytics event with 22 and 3340 is sent after startActivity returns.
            Analytics.event(22, 3340).send();
        }

        public WiFiSafeFinishStarter(DefaultConstructorMarker marker) {
            this();
        }
    }
}
