/*
 * Full-screen activity shown after a task finishes that loads an ad for a slot and displays it in
 * adRootView. It finishes itself when the ad fails to load, fails to show or is closed. A close
 * button is revealed by a delayed handler message three seconds after initData, and until then the
 * back key is ignored. initData's ad callback and the handler use views found in initView, so
 * initView must run before them.
 */
package com.valtaza.mobile.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.sofo.ttclean.R;
import com.valtaza.mobile.library.base.BaseActivity;

import unnamed.ADListener;
import unnamed.AdError2;
import unnamed.AdFlyweight;
import unnamed.AdFlyweightCallback;
import unnamed.AdManager;
import unnamed.StatusBarUtil;

public class AfterCommonFinishActivity extends BaseActivity implements AdFlyweightCallback {

    public ViewGroup adRootView;
    public View closeView;
    public String slotId;
    public int pageCode;
    /**
     * Message 0 makes the close button visible and message 8 hides it; initData posts 0 with a
     * 3000 ms delay.
     */
    public Handler handler = new Handler() {
        @Override public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
            case 0:
                closeView.setVisibility(View.VISIBLE);
                break;
            case 8:
                closeView.setVisibility(View.GONE);
                break;
            }
        }
    };

    /**
     * Uses slot "3030" when no slot is given.
     */
    public static final void start(Context context, int pageCode,int mPrePage,int referAction,int transactionType) {
        start(context, "3030", pageCode,mPrePage,referAction,transactionType);
    }

    public static final void start(
            Context context,
            String slotId,
            int pageCode,
            int mPrePage,
            int mReferAction,
            int mTransactionType) {
        Intent intent = new Intent(context, AfterCommonFinishActivity.class);
        // NEW_TASK lets callers start this from a Context that is not an Activity, which Android
        // otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("slotId", slotId);
        intent.putExtra("pageCode", pageCode);
        intent.putExtra("prePage",mPrePage);
        intent.putExtra("transactionType",mTransactionType);
        intent.putExtra("referAction", mReferAction);
        context.startActivity(intent);
    }

    @Override public int layoutId() {
        return R.layout.activity_after_common_finish;
    }

    @Override public int getPageCode() {
        return pageCode;
    }

    @Override public void initData() {
        slotId = getIntent().getStringExtra("slotId");
        // A missing pageCode falls back to 0, and getPageCode passes that value to loadAd.
        pageCode = getIntent().getIntExtra("pageCode", 0);
        AdManager.getInstance().loadAd(slotId, getPageCode(), new ADListener() {
            @Override public void onADFailed() {
                finish();
            }

            // Passing this activity as the callback routes the ad's show, failure, click and close
            // events to the onAdFlyweight methods below.
            @Override public void onADFallOut(@NonNull AdFlyweight adFlyweight) {
                adFlyweight.show(AfterCommonFinishActivity.this, adRootView,
                        AfterCommonFinishActivity.this);
            }
        });
        // The close button appears after three seconds whether the ad has loaded, is still loading
        // or is showing.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override public void initListener() {
        closeView.setOnClickListener(view -> finish());
    }

    @Override public void initView() {
        StatusBarUtil.setDarkMode(this, false);
        StatusBarUtil.immersive(this);
        adRootView = findView(R.id.after_common_finish_ad_root_view);
        LottieAnimationView animationView = findView(R.id.after_common_finish_ad_load_anim);
        // Loops a loading animation from assets until the ad view covers it.
        animationView.setAnimation("video_ad_loading.zip");
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
        closeView = findView(R.id.iv_after_common_finish_close);
    }

    @Override public void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            params.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        }
        // Lets content draw under the status bar, and from P on into the display cutout area,
        // giving an edge-to-edge page.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(params);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A window feature request only takes effect before the content view is set, so this
            // must run before the layout is inflated.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override public void onAdFlyweightShow() {
    }

    @Override public void onAdFlyweightShowFailure(@NonNull AdError2 adError) {
        finish();
    }

    @Override public void onAdFlyweightClick() {

    }

    @Override public void onAdFlyweightClose() {
        finish();
    }

    @Override public void onBackPressed() {
        // Blocks the back key during the first three seconds, while the close button is still
        // hidden.
        if (closeView.getVisibility() != View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Drops a still-pending reveal message so it cannot touch closeView after the activity is
        // destroyed.
        handler.removeMessages(0);
    }
}
