/*
 * Runs the dust-cleaning screen: the user picks speaker or headphone mode, the buttons are hidden,
 * and a DustingFragment is placed in the container with that mode in its arguments. Views are
 * fetched through _$_findCachedViewById, which keeps found views in viewCache. While the fragment
 * reports it is playing, or gives no answer, Back opens a confirmation dialog instead of leaving.
 * Confirming releases the fragment's resources and finishes the activity.
 */
package com.valtaza.mobile.dusting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.sofo.ttclean.R;
import com.valtaza.common.utils.statusbar.ImmerseView;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.base.BaseFragment;
import com.valtaza.mobile.library.widget.CommonTitleBar;

import java.util.HashMap;

import unnamed.AdManager2;
import unnamed.ConfirmDialog;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RomUtils;
import unnamed.StatusBarUtil;

public final class DustingActivity extends BaseActivity {

    /**
     * Null until a mode button is pressed; onBackPressed and the exit dialog both read it.
     */
    public DustingFragment dustingFragment;

    /**
     * Maps a view id to its View for _$_findCachedViewById; created on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public void initListener() {
        ((Button) this._$_findCachedViewById(R.id.btn_dusting_speaker)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DustingActivity.this.startDusting(false);
            }
        });
        ((Button) this._$_findCachedViewById(R.id.btn_dusting_headphone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DustingActivity.this.startDusting(true);
            }
        });
        // Besides its click listener, each button is registered with AdManager2 under its own
        // code.
        AdManager2.getInstance().trackClick((Button) _$_findCachedViewById(R.id.btn_dusting_speaker), 3401);
        AdManager2.getInstance().trackClick((Button) _$_findCachedViewById(R.id.btn_dusting_headphone), 3402);
    }

    @Override
    public void initData() {
    }

    @Override
    public int layoutId() {
        return R.layout.activity_phone_dusting;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.immersive(this);
    }

    @Override
    public void initView() {
        StatusBarUtil.fitImmerseView((ImmerseView) this._$_findCachedViewById(R.id.immerse_dusting));
        ((CommonTitleBar) this._$_findCachedViewById(R.id.titleBarDusting)).applyDarkStyle();
        ((CommonTitleBar) this._$_findCachedViewById(R.id.titleBarDusting)).setTransparentBackground();
        // On ROMs matched by RomUtils.isSpecialRom, the headphone button is hidden, so only
        // speaker mode can be chosen.
        if (RomUtils.isSpecialRom()) {
            Button btnDustingHeadphone = (Button) this._$_findCachedViewById(R.id.btn_dusting_headphone);
            Intrinsics.checkNotNullExpressionValue(btnDustingHeadphone, "btn_dusting_headphone");
            btnDustingHeadphone.setVisibility(View.GONE);
        }
    }

    @Override
    public int getPageCode() {
        // Also handed to the fragment in startDusting through setPageCode.
        return 3400;
    }

    /**
     * Switches the screen from the mode choice to the running fragment. Each call builds a new
     * DustingFragment, and replace() swaps out any earlier one in fl_dusting_container. The title
     * bar turns to the light style here, after initView set the dark one.
     */
    public final void startDusting(boolean bHeadPhone) {
        ((CommonTitleBar) this._$_findCachedViewById(R.id.titleBarDusting)).applyLightStyle();
        Button btnDustingSpeaker = (Button) this._$_findCachedViewById(R.id.btn_dusting_speaker);
        // checkNotNullExpressionValue throws NullPointerException if the id is missing from the
        // layout.
        Intrinsics.checkNotNullExpressionValue(btnDustingSpeaker, "btn_dusting_speaker");
        btnDustingSpeaker.setVisibility(View.GONE);
        Button btnDustingHeadphone = (Button) this._$_findCachedViewById(R.id.btn_dusting_headphone);
        Intrinsics.checkNotNullExpressionValue(btnDustingHeadphone, "btn_dusting_headphone");
        btnDustingHeadphone.setVisibility(View.GONE);
        FrameLayout flDustingContainer = (FrameLayout) this._$_findCachedViewById(R.id.fl_dusting_container);
        Intrinsics.checkNotNullExpressionValue(flDustingContainer, "fl_dusting_container");
        flDustingContainer.setVisibility(View.VISIBLE);

        Bundle bundle = new Bundle();
        // Goes into the fragment's arguments: true for the headphone button, false for the speaker
        // button.
        bundle.putBoolean("INTENT_IS_HEADPHONE_MODE", bHeadPhone);
        this.dustingFragment = new DustingFragment();
        Intrinsics.checkNotNull(this.dustingFragment);
        dustingFragment.setArguments(bundle);

        BaseFragment baseFragment = this.dustingFragment;
        Intrinsics.checkNotNull(baseFragment);
        baseFragment.setPageCode(getPageCode());
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        DustingFragment fragment = this.dustingFragment;
        Intrinsics.checkNotNull(fragment);
        // commit() is asynchronous, so the fragment is attached later on the main thread, not
        // before this method returns.
        transaction.replace(R.id.fl_dusting_container, fragment).commit();
    }


    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A lookup that returns null is stored as null, so the next call for that id searches
        // again.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onBackPressed() {
        if (this.dustingFragment != null) {
            DustingFragment fragment = this.dustingFragment;
            Intrinsics.checkNotNull(fragment);
            Boolean playing = fragment.isPlaying();
            // Only an explicit false lets Back proceed; null or true from isPlaying shows the
            // dialog. With no fragment yet, Back behaves as usual.
            if (!Intrinsics.areEqual(playing, Boolean.valueOf(false))) {
                this.showExitDialog();
                return;
            }
        }

        super.onBackPressed();
    }

    public final void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DustingFragment fragment = DustingActivity.this.dustingFragment;
                if (fragment != null) {
                    // Frees the fragment's resources before the activity closes.
                    fragment.releaseResources();
                }

                finish();
            }
        });
        dialog.showMessage("正在清灰，真的要退出吗？");
    }
}
