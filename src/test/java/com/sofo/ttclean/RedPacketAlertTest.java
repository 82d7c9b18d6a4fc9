package com.sofo.ttclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;

import com.suke.widget.SwitchButton;
import com.valtaza.mobile.common.RewardVideoActivity;
import com.valtaza.mobile.luckymoney.LuckyMoneyActivity;
import com.valtaza.mobile.luckymoney.LuckyMoneyGuideActivity;
import com.valtaza.mobile.notify_clean.NotificationBlockerService;
import com.valtaza.mobile.outside.LuckyMoneyNotifyActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The red-packet alert: the helper switched on, then a chat app's notification reaching the listener. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketAlertTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void freshApp() throws Exception {
        AppDriver.resetAppState();
    }

    @After
    public void resetApp() throws Exception {
        AppDriver.resetAppState();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private StatusBarNotification chat(String pkg, String ticker) {
        Notification n = new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("张三").setContentText(ticker).setTicker(ticker)
                .setContentIntent(PendingIntent.getActivity(app, 0, new Intent("open.chat"), PendingIntent.FLAG_IMMUTABLE))
                .build();
        return new StatusBarNotification(pkg, pkg, 7, null, 10123, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    private Intent startedAlert() {
        Intent found = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            found = LuckyMoneyNotifyActivity.class.getName().equals(i.getComponent().getClassName()) ? i : found;
        }
        return found;
    }

    @Test
    public void redPacketFromTheChatAppRaisesTheAlertOnlyWhileTheHelperIsOn() throws Exception {
        // Notification access not granted yet (androidx keeps the last list it read otherwise).
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        AppDriver driver = new AppDriver();
        // The helper's page, unlocked through its rewarded page (no ad comes, so it opens at once).
        Activity reward = driver.start(new Intent(app, RewardVideoActivity.class)
                .putExtra("reward_page", 8002).putExtra("reward_pre_page", 111));
        assertTrue(AppDriver.await(reward::isFinishing, 10));
        LuckyMoneyActivity page = driver.startNext(LuckyMoneyActivity.class);
        SwitchButton helper = page.findViewById(com.byteww.llqql.R.id.switch_lucky_money_helper);
        tap(helper);
        driver.run(page, 1);
        assertTrue(helper.isChecked());
        // Notification access is not granted yet: the guide to it opens.
        driver.startNext(LuckyMoneyGuideActivity.class);

        // Access granted, the system runs the listener and hands it what the chat app posts.
        NotificationBlockerService listener = Robolectric.buildService(NotificationBlockerService.class).create().get();
        listener.onNotificationPosted(chat("com.tencent.mm", "张三: [微信红包]恭喜发财，大吉大利"));
        Intent alert = startedAlert();
        assertNotNull(alert);
        assertEquals("张三", alert.getStringExtra("f_u"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(61171);
        assertEquals("红包来了！", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The alert page's "打开" goes to the chat app's own notification target.
        Activity alertPage = driver.start(alert);
        assertTrue(AppDriver.texts(alertPage).toString(), AppDriver.texts(alertPage).contains("红包来了！"));
        AppDriver.click(alertPage, "打开");
        assertEquals("open.chat", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(manager).getNotification(61171));

        // A plain message raises nothing; nor does a red packet once the helper is off.
        listener.onNotificationPosted(chat("com.tencent.mm", "张三: 晚上吃饭吗"));
        assertNull(startedAlert());
        tap(helper);
        driver.run(page, 1);
        listener.onNotificationPosted(chat("com.tencent.mm", "张三: [微信红包]恭喜发财，大吉大利"));
        assertNull(startedAlert());
    }
}
