/*
 * Settings screen with two switch rows. initData sets each switch from the current enabled flag of
 * BWSLMergeActivity or BatteryChargeActivity, then attaches the matching shared listener, which
 * writes later changes back to that flag. initListener makes a tap anywhere on a row flip its
 * switch. findCachedViewById remembers findViewById results by id.
 */
package com.valtaza.mobile.mine;

import android.view.View;
import android.widget.LinearLayout;

import com.sofo.ttclean.R;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.outside.BWSLMergeActivity;
import com.valtaza.mobile.outside.BatteryChargeActivity;
import com.suke.widget.SwitchButton;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SetupActivity extends BaseActivity {
    public HashMap viewCache;

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        SwitchButton sb_screen_lock_setup = (SwitchButton) findCachedViewById(R.id.sb_screen_lock_setup);
        Intrinsics.checkExpressionValueIsNotNull(sb_screen_lock_setup, "sb_screen_lock_setup");
        // The switch is set before its listener is attached, so loading the current state does not
        // reach ScreenLockCheckedListener and write the same value back.
        sb_screen_lock_setup.setChecked(BWSLMergeActivity.Companion.isEnabled());
        ((SwitchButton) findCachedViewById(R.id.sb_screen_lock_setup)).setOnCheckedChangeListener(ScreenLockCheckedListener.INSTANCE);
        SwitchButton sb_battery_charge_setup = (SwitchButton) findCachedViewById(R.id.sb_battery_charge_setup);
        Intrinsics.checkExpressionValueIsNotNull(sb_battery_charge_setup, "sb_battery_charge_setup");
        // Same order as above: read the flag first, then attach BatteryChargeCheckedListener.
        sb_battery_charge_setup.setChecked(BatteryChargeActivity.Companion.isEnabled());
        ((SwitchButton) findCachedViewById(R.id.sb_battery_charge_setup)).setOnCheckedChangeListener(BatteryChargeCheckedListener.INSTANCE);
    }

    @Override
    public void initListener() {
        ((LinearLayout) findCachedViewById(R.id.ll_screen_lock_setup)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((SwitchButton) SetupActivity.this.findCachedViewById(R.id.sb_screen_lock_setup)).toggle();
            }
        });
        ((LinearLayout) findCachedViewById(R.id.ll_battery_charge_setup)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((SwitchButton) SetupActivity.this.findCachedViewById(R.id.sb_battery_charge_setup)).toggle();
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_setup;
    }

    @Override
    public int getPageCode() {
        return 124;
    }

    /**
     * Caches lookups in this activity's layout by id; a null result is stored but reads as a miss,
     * so it is searched again next time.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View contentView = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), contentView);
            return contentView;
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
