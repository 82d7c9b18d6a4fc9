/*
 * Runs a Wi‑Fi check screen. It loads speed-test hosts, picks the host closest to the device,
 * pings it, then pings its base URL, while a spinning ring and timed item updates animate the
 * page. Control flows from initData through the loader's onSuccess to selectNearestServer,
 * pingServer and runSpeedTest, which finally posts WiFiSafeRunnable to the UI thread. With no
 * connection an error view is shown, and the test is started later by onResume or a connectivity
 * broadcast, which coordinate through networkError, resumed and firstResume. Views are fetched
 * through an id-keyed cache.
 */
package com.valtaza.mobile.wifi;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.byteww.llqql.R;
import com.valtaza.common.utils.statusbar.ImmerseView;
import com.valtaza.mobile.common.Business;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;
import com.valtaza.mobile.widget.WiFiErrorView;
import com.valtaza.mobile.wifi.widget.WiFiSafeItemView;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.AlphaUpdateListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FadeOutListener;
import unnamed.HostsListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LottieEndListener2;
import unnamed.Logger;
import unnamed.MultiPingThread;
import unnamed.NetworkUtils;
import unnamed.PingFinishListener;
import unnamed.ProgressListener2;
import unnamed.SinglePingThread;
import unnamed.SpeedTestHostsLoader;
import com.valtaza.mobile.common.BWFinishActivity;
import unnamed.StatusBarUtil;
import kotlin.text.StringsKt;
import unnamed.ViewUtil;
import unnamed.WiFiSafeRunnable;

public final class WiFiSafeActivity extends BaseActivity {

    public static final Launcher Companion = new Launcher(null);

    /**
     * Entry point that other screens use to open this activity through the shared Companion
     * instance.
     */
    public static final class Launcher {
        public Launcher() {
        }

        /**
         * Delegates to the no-arg constructor; the Companion field calls it with null.
         */
        public /* synthetic */ Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, int referSource, int referAction) {
            // Throws at once if context is null, before any intent is built.
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(ActivityLauncher.createIntent(context, WiFiSafeActivity.class, referSource, referAction, 301));
        }
    }

    /**
     * Set when initData finds no connection. Cleared by onResume or the connectivity receiver once
     * the test can start.
     */
    public boolean networkError;

    /**
     * True between onResume and onPause; the connectivity receiver reads it to decide whether it
     * may start the test itself.
     */
    public boolean resumed;

    /**
     * Built in initView and started by startAnimations.
     */
    public ValueAnimator rotationAnim;

    public ValueAnimator scoreAnim;

    /**
     * Written together with pingTime by the ping thread's finish listener, just before
     * WiFiSafeRunnable is posted to the UI thread.
     */
    public boolean speedTestFinished;

    public double pingTime;

    public SpeedTestHostsLoader speedTestHostsHandler;

    /**
     * Lazily created map from view id to view, used by _$_findCachedViewById.
     */
    public HashMap viewCache;

    /**
     * Stays true until the first onResume that sees a connection, so that resume starts the
     * animations exactly once.
     */
    public boolean firstResume = true;

    /**
     * Formats with at most two decimals, for example 12.3456 becomes "12.35".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    public String serverUrl = "";

    public String pingText = "";

    /**
     * Counter for the timed item updates in animateItems; it runs from 1 and stops the message
     * chain after 5.
     */
    public int itemStep = 1;

    public final void pingServer(List<String> list) {
        // The host address is element 6 of the host record with any ":8080" text removed.
        String serverIp = StringsKt.replace(list.get(6), ":8080", "", false);
        MultiPingThread multiPing = new MultiPingThread(serverIp, 3);
        multiPing.setListener(new ProgressListener2() {
            @Override
            public final void onProgress(double ping) {
                DecimalFormat decimalFormat;
                WiFiSafeActivity wiFiSafeActivity = WiFiSafeActivity.this;
                StringBuilder sb = new StringBuilder();
                decimalFormat = WiFiSafeActivity.this.decimalFormat;
                sb.append(decimalFormat.format(ping));
                sb.append(" ms");
                wiFiSafeActivity.pingText = sb.toString();
                WiFiSafeActivity.this.runSpeedTest();
            }
        });
        multiPing.start();
    }

    /**
     * Finds the host nearest the device, stores its URL, logs its place and distance, then pings
     * it. All four loader reads throw if initData has not created the loader.
     */
    public final void selectNearestServer() {
        SpeedTestHostsLoader speedTestHostsLoader = this.speedTestHostsHandler;
        if (speedTestHostsLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("getSpeedTestHostsHandler");
            throw null;
        }
        HashMap<Integer, String> mapKey = speedTestHostsLoader.getMapKey();
        SpeedTestHostsLoader speedTestHostsLoader2 = this.speedTestHostsHandler;
        if (speedTestHostsLoader2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("getSpeedTestHostsHandler");
            throw null;
        }
        HashMap<Integer, List<String>> mapValue = speedTestHostsLoader2.getMapValue();
        Location location = new Location("Source");
        SpeedTestHostsLoader speedTestHostsLoader3 = this.speedTestHostsHandler;
        if (speedTestHostsLoader3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("getSpeedTestHostsHandler");
            throw null;
        }
        location.setLongitude(speedTestHostsLoader3.getSelfLongitude());
        SpeedTestHostsLoader speedTestHostsLoader4 = this.speedTestHostsHandler;
        if (speedTestHostsLoader4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("getSpeedTestHostsHandler");
            throw null;
        }
        location.setLatitude(speedTestHostsLoader4.getSelfLatitude());
        // Initial upper bound for the distance, in metres
        double minDistance = 1.9349458E7d;
        double serverDistance = 0.0d;
        int findServerIndex = 0;
        Collection<Integer> keys = mapKey.keySet();
        Intrinsics.checkExpressionValueIsNotNull(keys, "mapKey.keys");
        // Pick the host closest to the device location
        for (Integer index : keys) {
            // Missing records or fields fall back to "0" as the coordinate. Any other non-numeric
            // text makes parseDouble throw NumberFormatException.
            List<String> target = mapValue.get(index);
            Location targetLocation = new Location("Dest");
            String longitudeText = "0";
            String latitudeText = target == null ? null : target.get(0);
            if (latitudeText == null) {
                latitudeText = longitudeText;
            }
            targetLocation.setLatitude(Double.parseDouble(latitudeText));
            if (target != null) {
                String longitudeValue = target.get(1);
                if (longitudeValue != null) {
                    longitudeText = longitudeValue;
                }
            }
            targetLocation.setLongitude(Double.parseDouble(longitudeText));
            double distanceTo = location.distanceTo(targetLocation);
            // Only a strictly smaller distance replaces the current best, so on a tie the host met
            // first in key order wins. If no host is inside the bound, index 0 and distance 0
            // remain.
            if (minDistance > distanceTo) {
                Intrinsics.checkExpressionValueIsNotNull(index, "index");
                findServerIndex = index.intValue();
                minDistance = distanceTo;
                serverDistance = minDistance;
            }
        }
        // A missing URL becomes an empty string, so serverUrl is never null.
        String hostUrl = mapKey.get(Integer.valueOf(findServerIndex));
        if (hostUrl == null) {
            hostUrl = "";
        }
        Intrinsics.checkExpressionValueIsNotNull(hostUrl, "(mapKey[findServerIndex] ?: \"\")");
        this.serverUrl = StringsKt.replace(hostUrl, "http://", "https://", false);
        List<String> list = mapValue.get(Integer.valueOf(findServerIndex));
        // Without a record for the chosen index no ping is started and the test stops here.
        if (list == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Distance is converted from metres to kilometres for the log. For example, 5432.1 m gives
        // "5.43 km"; field 2 of the record supplies the place name.
        String hostInfo = String.format("Host Location: %s [Distance: %s km]", Arrays.copyOf(new Object[]{list.get(2), new DecimalFormat("#.##").format(serverDistance / 1000)}, 2));
        Intrinsics.checkExpressionValueIsNotNull(hostInfo, "java.lang.String.format(format, *args)");
        sb.append(hostInfo);
        Logger.debug(sb.toString(), new Object[0]);
        pingServer(list);
    }

    public final void reportStatistics() {
        // Passes this page's code from getPageCode, the inherited prePage and the WIFI_SAFE
        // business type.
        BWFinishActivity.reload(getPageCode(), prePage, Business.WIFI_SAFE);
    }


    /**
     * Starts whichever animators exist and then begins the timed item updates. An animator that
     * was not built is skipped.
     */
    public final void startAnimations() {
        ValueAnimator rotationAnimator = this.rotationAnim;
        if (rotationAnimator != null) {
            if (rotationAnimator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rotationAnim");
                throw null;
            }
            rotationAnimator.start();
        }
        ValueAnimator scoreAnimator = this.scoreAnim;
        if (scoreAnimator != null) {
            if (scoreAnimator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scoreAnim");
                throw null;
            }
            scoreAnimator.start();
        }
        animateItems();
    }

    public final void runSpeedTest() {
        // Strip the last path segment from the server URL
        List<String> segments = StringsKt.split(this.serverUrl, new String[]{"/"}, false, 0);
        // StringsKt.replace removes every occurrence of the last segment, not just the final one.
        // For example, "a/b/upload.php" becomes "a/b/".
        String baseUrl = StringsKt.replace(this.serverUrl, segments.get(segments.size() - 1), "", false);
        final SinglePingThread pingThread = new SinglePingThread(baseUrl);
        pingThread.setListener(new PingFinishListener() {
            @Override
            public final void onFinish() {
                // Runs when the ping thread finishes; UI work is handed to the main thread through
                // runOnUiThread.
                pingTime = pingThread.getResult();
                speedTestFinished = true;
                runOnUiThread(new WiFiSafeRunnable(WiFiSafeActivity.this));
            }
        });
        pingThread.start();
    }


    /**
     * Synchronized on the activity. It swaps the speed and item-3 spinners for their finished
     * icons, then runs a 500 ms animator from 1.0 to 0.0 whose frames go to AlphaUpdateListener
     * and whose end goes to FadeOutListener.
     */
    public final synchronized void hideSpeedLoading() {
        ViewUtil.show((ImageView) _$_findCachedViewById(R.id.iv_wifi_safe_item_speed_finish));
        ViewUtil.hide((ProgressBar) _$_findCachedViewById(R.id.pb_wifi_safe_item_speed_finish));
        ViewUtil.show((ImageView) _$_findCachedViewById(R.id.iv_wifi_safe_item3));
        ViewUtil.hide((ProgressBar) _$_findCachedViewById(R.id.pb_wifi_safe_item3));
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setDuration(500L);
        animator.addUpdateListener(new AlphaUpdateListener(this));
        animator.addListener(new FadeOutListener(this));
        animator.start();
    }


    /**
     * Registers the end listener before playAnimation so the end event is not missed. Does nothing
     * if the view is absent.
     */
    public final void playFinishAnimation() {
        LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R.id.lav_wifi_safe_finish);
        if (lottieAnimationView != null) {
            lottieAnimationView.addAnimatorListener(new LottieEndListener2(this));
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
        }
    }


    public final void animateItems() {
        // The Handler is bound to the looper of the thread that calls animateItems, so the message
        // and posted runnables run there.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                // Messages arrive at about 1, 2, 3, 4 and 5 s. Steps 1 to 4 call
                // setItemFinish(step); step 5 calls showFinishState. After that itemStep is 6 and
                // no further message is queued.
                if (itemStep == 5) {
                    WiFiSafeItemView itemView = (WiFiSafeItemView) _$_findCachedViewById(R.id.wsv_wifi_safe_item2);
                    if (itemView != null) {
                        itemView.showFinishState();
                    }
                } else {
                    WiFiSafeItemView itemView2 = (WiFiSafeItemView) _$_findCachedViewById(R.id.wsv_wifi_safe_item2);
                    if (itemView2 != null) {
                        itemView2.setItemFinish(itemStep);
                    }
                }
                itemStep++;
                if (itemStep <= 5) {
                    sendEmptyMessageDelayed(1, 1000L);
                }
            }
        };

        handler.sendEmptyMessageDelayed(1, 1000L);

        // The signal item switches from spinner to finished icon at 1.5 s.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_wifi_safe_item_signal_finish);
                if (imageView != null) {
                    ViewUtil.show(imageView);
                }
                ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.pb_wifi_safe_item_signal_finish);
                if (progressBar != null) {
                    ViewUtil.hide(progressBar);
                }
            }
        }, 1500L);

        // Item 3 switches from spinner to finished icon at 2.5 s.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_wifi_safe_item3);
                if (imageView != null) {
                    ViewUtil.show(imageView);
                }
                ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.pb_wifi_safe_item3);
                if (progressBar != null) {
                    ViewUtil.hide(progressBar);
                }
            }
        }, 2500L);
    }

    @Override
    public void initData() {
        // The loader must exist before any other method reads speedTestHostsHandler; those reads
        // throw otherwise.
        speedTestHostsHandler = new SpeedTestHostsLoader();
        SpeedTestHostsLoader speedTestHostsLoader = speedTestHostsHandler;
        if (speedTestHostsLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("getSpeedTestHostsHandler");
            throw null;
        }
        // The listener is set before start so an early onSuccess is not missed. A load error closes
        // the page, as SpeedTestActivity does (the loader is a Thread and cannot be started again).
        speedTestHostsLoader.setListener(new HostsListener() {
            @Override
            public void onSuccess() {
                selectNearestServer();
            }

            @Override
            public void onError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
        // When connected, the host load and the statistics report start right away, and onResume
        // later only starts the animations.
        if (NetworkUtils.isNetworkConnected()) {
            SpeedTestHostsLoader hostsLoader = speedTestHostsHandler;
            if (hostsLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("getSpeedTestHostsHandler");
                throw null;
            }
            hostsLoader.start();
            reportStatistics();
            return;
        }
        // When offline, the error view is shown and networkError tells onResume to start the
        // loader once a connection appears.
        ViewUtil.show((WiFiErrorView) _$_findCachedViewById(R.id.error_wifi_safe_opt));
        networkError = true;
        // Wait for connectivity to come back before starting the test
        registerReceiver(new BroadcastReceiver() {
            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent) {
                if (NetworkUtils.isNetworkConnected()) {
                    // The receiver unregisters itself on the first connected broadcast, so it acts
                    // at most once.
                    unregisterReceiver(this);
                    // When paused, or when onResume has already cleared the error, it leaves the
                    // start to onResume.
                    if (!resumed || !networkError) {
                        return;
                    }
                    WiFiSafeActivity.this.networkError = false;
                    ViewUtil.hide((WiFiErrorView) WiFiSafeActivity.this._$_findCachedViewById(R.id.error_wifi_safe_opt));
                    SpeedTestHostsLoader hostsLoader = WiFiSafeActivity.this.speedTestHostsHandler;
                    if (hostsLoader != null) {
                        hostsLoader.start();
                        WiFiSafeActivity.this.startAnimations();
                        WiFiSafeActivity.this.reportStatistics();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("getSpeedTestHostsHandler");
                    throw null;
                }
            }
        }, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void initView() {
        StatusBarUtil.fitImmerseView((ImmerseView) _$_findCachedViewById(R.id.immerse_wifi_safe));
        ((CommonTitleBar) _$_findCachedViewById(R.id.title_bar_wifi_safe)).setTransparentBackground();
        // The item view starts in its progress state until animateItems advances it.
        WiFiSafeItemView wiFiSafeItemView = (WiFiSafeItemView) _$_findCachedViewById(R.id.wsv_wifi_safe_item2);
        wiFiSafeItemView.showProgressState();
        // One full turn per second, repeated without end, at constant speed.
        ObjectAnimator animator = ObjectAnimator.ofFloat((ImageView) _$_findCachedViewById(R.id.iv_wifi_safe_circle), "rotation", 0.0F, 360.0F);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        Intrinsics.checkExpressionValueIsNotNull(animator, "ObjectAnimator.ofFloat(i\u2026rInterpolator()\n        }");
        rotationAnim = animator;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so the connectivity receiver does not start the test while the page is not
        // visible.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Acts only on the first resume or after a network error, and only when connected.
        // Otherwise the flags are kept so a later resume tries again.
        if (firstResume || networkError) {
            if (NetworkUtils.isNetworkConnected()) {
                // The old flag is captured before it is reset. A first resume without an error
                // does not start the loader, because initData already did.
                boolean hadNetworkError = networkError;
                firstResume = false;
                networkError = false;
                ViewUtil.hide((WiFiErrorView) _$_findCachedViewById(R.id.error_wifi_safe_opt));
                if (hadNetworkError) {
                    SpeedTestHostsLoader speedTestHostsLoader = speedTestHostsHandler;
                    if (speedTestHostsLoader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("getSpeedTestHostsHandler");
                        throw null;
                    }
                    speedTestHostsLoader.start();
                }
                startAnimations();
                reportStatistics();
            }
        }
    }

    @Override // com.valtaza.mobile.library.base.BaseActivity
    public void initStatusBar() {
        StatusBarUtil.immersive(this);
    }

    /**
     * After clearing, the next _$_findCachedViewById call for each id goes back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Returns the cached view for an id, looking it up on first use. A null result is stored too,
     * but because get then returns null it is looked up again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public int getPageCode() {
        return 3340;
    }

    @Override
    public void initListener() {
    }

    @Override
    public int layoutId() {
        return com.sofo.ttclean.R.layout.activity_wifi_safe;
    }
}
