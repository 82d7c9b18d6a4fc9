package com.valtaza.mobile.outside;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.sofo.ttclean.R;

import unnamed.LuckyMoneyReporter;

/**
 * Red-packet alert that LuckyMoneyReporter opens (extras f_pm, the app, and f_u, the sender):
 * "open" sends the chat app's own notification intent.
 */
public class LuckyMoneyNotifyActivity extends OutBaseActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_out_page;
    }

    @Override
    public void initWindow() {
        showWhenLocked(this);
    }

    @Override
    public void initView() {
        String app = getIntent().getStringExtra("f_pm");
        String from = getIntent().getStringExtra("f_u");
        bindPage("红包来了！", (app == null ? "" : app) + "上收到一个红包" + (from == null ? "" : " " + from), "打开", v -> {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(61171);
            try {
                if (LuckyMoneyReporter.pendingIntent != null) {
                    LuckyMoneyReporter.pendingIntent.send();
                }
            } catch (PendingIntent.CanceledException ignored) {
            }
            finish();
        });
    }
}
