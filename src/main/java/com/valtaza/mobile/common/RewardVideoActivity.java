/*
 * Shows a looping loading animation, loads a reward ad for the page code passed in the intent, and
 * afterwards opens the page that code unlocks. start builds the intent, initView reads the page
 * code, and initData loads the ad. When an ad is delivered, initData registers this activity for
 * reward verification and shows the ad in the root view. A failed load or failed show opens the
 * target right away, while closing the ad opens it only if OnRewardVerify fired. Every path ends
 * in finish.
 */
package com.valtaza.mobile.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.R;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.luckymoney.LuckyMoneyActivity;
import com.valtaza.mobile.virus.VirusActivity;

import java.util.HashMap;

import unnamed.ActivityAware;
import unnamed.ActivityLauncher;
import unnamed.ADListener;
import unnamed.AdFlyweight;
import unnamed.AdFlyweightCallback;
import unnamed.AdError2;
import unnamed.AdManager;
import unnamed.PrefsStore;
import unnamed.RewardVerifyListener;

public final class RewardVideoActivity extends BaseActivity implements RewardVerifyListener, AdFlyweightCallback {
    public static final Companion Companion = new Companion();

    /**
     * Read from reward_page, with 8001 as the default; 8001 and 8002 each map to a target screen,
     * and other values open nothing.
     */
    public int pageCode;
    /**
     * Lookup cache for _$_findCachedViewById, keyed by view id.
     */
    public HashMap viewCache;
    /**
     * Set only by OnRewardVerify, which is registered only when the delivered ad is ActivityAware;
     * for any other ad, closing it never opens the target.
     */
    public boolean rewarded;

    @Override
    public void OnRewardVerify() {
        this.rewarded = true;
    }

    public final void openRewardTarget() {
        // Each known code launches its screen, stores its unlock flag in preferences, and then
        // posts a null event on its key.
        switch (this.pageCode) {
            case 8001:
                ActivityLauncher.startActivity(this, VirusActivity.class, 8001, this.referAction, getTransactionType());
                PrefsStore.get("byteww_llqql_default").putBoolean("is_unlock_virus", true);
                LiveEventBus.get("key_main_virus_unlock").post(null);
                return;
            case 8002:
                ActivityLauncher.startActivity(this, LuckyMoneyActivity.class, 8002, this.referAction, getTransactionType());
                PrefsStore.get("byteww_llqql_default").putBoolean("is_unlock_lucky_money", true);
                LiveEventBus.get("key_main_lucky_money_unlock").post(null);
                return;
            default:
                return;
        }
    }

    @Override
    public int getPageCode() {
        return this.pageCode;
    }

    @Override
    public void initData() {
        // Relies on initView having set pageCode; 8002 picks the second slot id and every other
        // code picks the first.
        AdManager.getInstance().loadAd(this.pageCode == 8001 ? "4010" : this.pageCode == 8002 ? "4020" : "4010", this.pageCode, new ADListener() {
            @Override
            public void onADFailed() {
                RewardVideoActivity.this.openRewardTarget();
                RewardVideoActivity.this.finish();
            }

            @Override
            public void onADFallOut(AdFlyweight adFlyweight) {
                if (adFlyweight instanceof ActivityAware) {
                    ((ActivityAware) adFlyweight).setRewardVerifyCallback(RewardVideoActivity.this);
                }
                RewardVideoActivity activity = RewardVideoActivity.this;
                ConstraintLayout layout = (ConstraintLayout) activity._$_findCachedViewById(R.id.reward_ad_root_view);
                adFlyweight.show(activity, layout, RewardVideoActivity.this);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_reward_video;
    }

    @Override
    public void initView() {
        // Defaults apply when the extras are missing: 8001 for the page and 111 for prePage.
        this.pageCode = getIntent().getIntExtra("reward_page", 8001);
        this.prePage = getIntent().getIntExtra("reward_pre_page", 111);
        ((LottieAnimationView) _$_findCachedViewById(R.id.reward_ad_load_anim)).setAnimation("video_ad_loading.zip");
        LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R.id.reward_ad_load_anim);
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        ((LottieAnimationView) _$_findCachedViewById(R.id.reward_ad_load_anim)).playAnimation();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onAdFlyweightClose() {
        if (this.rewarded) {
            openRewardTarget();
        }
        finish();
    }

    @Override
    public void onAdFlyweightShowFailure(AdError2 adError) {
        openRewardTarget();
        finish();
    }

    @Override
    public void onAdFlyweightShow() {
    }

    @Override
    public void onAdFlyweightClick() {

    }

    @Override
    public void initOther() {
    }

    public static final void start(int pageCode, int prePage, int referAction, int transactionType, Context context) {
        Companion.launch(pageCode, prePage, referAction, transactionType, context);
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A view that findViewById cannot find is cached as null and looked up again on the next
        // call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public final void launch(int pageCode, int prePage, int referAction, int transactionType, Context context) {
            Intent intent = new Intent(context, RewardVideoActivity.class);
            intent.putExtra("reward_page", pageCode);
            intent.putExtra("reward_pre_page", prePage);
            // prePage is written under two keys: reward_pre_page, read by initView, and prePage,
            // placed beside transactionType and referAction.
            intent.putExtra("prePage", prePage);
            intent.putExtra("transactionType", transactionType);
            intent.putExtra("referAction", referAction);
            context.startActivity(intent);
        }
    }
}
