package com.valtaza.mobile.outside;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sofo.ttclean.R;

import unnamed.PopupDismissClickListener;
import unnamed.PrefsStore;
import unnamed.StartInfo;

/**
 * Charging page (page 9901), shown when the charger is connected while its setting is on: the
 * battery level and state; its menu turns the page off.
 */
public class BatteryChargeActivity extends OutBaseActivity {
    public static final Companion Companion = new Companion();

    public PopupWindow popupWindow;

    public static final class PopupController {
        public final BatteryChargeActivity activity;

        public PopupController(BatteryChargeActivity activity) {
            this.activity = activity;
        }
    }

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            ((TextView) findViewById(R.id.tv_charge_level)).setText((scale > 0 ? level * 100 / scale : level) + "%");
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            ((TextView) findViewById(R.id.tv_charge_state)).setText(status == BatteryManager.BATTERY_STATUS_FULL ? "已充满"
                    : status == BatteryManager.BATTERY_STATUS_CHARGING ? "正在充电" : "未在充电");
        }
    };

    @Override
    public int layoutId() {
        return R.layout.activity_battery_charge;
    }

    @Override
    public void initWindow() {
        showWhenLocked(this);
    }

    @Override
    public void initListener() {
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        findViewById(R.id.iv_charge_more).setOnClickListener(v -> showMenu(v));
    }

    public void showMenu(View anchor) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_battery_charge, null);
        view.findViewById(R.id.tv_charge_close).setOnClickListener(v -> {
            Companion.setEnabled(false);
            popupWindow.dismiss();
            finish();
        });
        view.findViewById(R.id.tv_charge_cancel).setOnClickListener(new PopupDismissClickListener(new PopupController(this)));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        unregisterReceiver(batteryReceiver);
    }

    public static final class Companion {
        public void start(Context context, StartInfo startInfo) {
            startPage(context, pageIntent(context, BatteryChargeActivity.class, 9901, startInfo));
        }

        /**
         * The charging-page setting; on until the user turns it off.
         */
        public boolean isEnabled() {
            return PrefsStore.get("byteww_llqql_setting").getBoolean("battery_charge_enabled", true);
        }

        public void setEnabled(boolean enabled) {
            PrefsStore.get("byteww_llqql_setting").putBoolean("battery_charge_enabled", enabled);
        }
    }
}
