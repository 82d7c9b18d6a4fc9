package com.valtaza.mobile.outside;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.sofo.ttclean.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.PrefsStore;
import unnamed.StartInfo;

/**
 * Lock-screen page (page 9906), shown when the screen goes off while its setting is on: the time
 * and date over ScreenLockFeedFragmentV2.
 */
public class BWSLMergeActivity extends OutBaseActivity {
    public static final String ACTION_FINISH = "com.sofo.ttclean.action.SCREEN_LOCK_FINISH";
    public static final Companion Companion = new Companion();

    private boolean sendFinishReceive;

    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public int layoutId() {
        return R.layout.activity_bwsl_merge;
    }

    @Override
    public void initWindow() {
        showWhenLocked(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_lock_feed, new ScreenLockFeedFragmentV2())
                    .commit();
        }
    }

    @Override
    public void initView() {
        Date now = new Date();
        ((TextView) findViewById(R.id.tv_lock_time)).setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now));
        ((TextView) findViewById(R.id.tv_lock_date)).setText(new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(now));
    }

    @Override
    public void initListener() {
        registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
    }

    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initView();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        initView();
        IntentFilter tick = new IntentFilter(Intent.ACTION_TIME_TICK);
        tick.addAction(Intent.ACTION_TIME_CHANGED);
        tick.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeTickReceiver, tick);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(timeTickReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    public boolean getSendFinishReceive() {
        return sendFinishReceive;
    }

    public void setSendFinishReceive(boolean sent) {
        sendFinishReceive = sent;
    }

    public static void setSwitchOn(boolean on) {
        Companion.setEnabled(on);
    }

    /**
     * Closes every lock-screen page that is open.
     */
    public static void sendFinishBroadcast(Context context) {
        context.sendBroadcast(new Intent(ACTION_FINISH).setPackage(context.getPackageName()));
    }

    public static final class Companion {
        public void start(Context context, StartInfo startInfo) {
            startPage(context, pageIntent(context, BWSLMergeActivity.class, 9906, startInfo));
        }

        /**
         * The lock-screen setting; on until the user turns it off.
         */
        public boolean isEnabled() {
            return PrefsStore.get("byteww_llqql_setting").getBoolean("screen_lock_enabled", true);
        }

        public void setEnabled(boolean enabled) {
            PrefsStore.get("byteww_llqql_setting").putBoolean("screen_lock_enabled", enabled);
        }
    }
}
