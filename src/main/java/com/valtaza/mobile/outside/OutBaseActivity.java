package com.valtaza.mobile.outside;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sofo.ttclean.R;
import com.valtaza.mobile.library.base.BaseActivity;

import unnamed.OutPageManager2;
import unnamed.ScanUtils;
import unnamed.StartInfo;

/**
 * Base of the pages shown outside the app. Each start counts against the page's caps; each page
 * tells the main page, which then moves its task to the back.
 */
public abstract class OutBaseActivity extends BaseActivity {
    public static final String EXTRA_PAGE = "out_page";
    public static final String EXTRA_ACTION_CODE = "out_action_code";
    public static final String ACTION_OUTSIDE_PAGE_CREATED = "com.sofo.ttclean.action.OUTSIDE_PAGE_CREATED";

    public int getPage() {
        return getIntent().getIntExtra(EXTRA_PAGE, 0);
    }

    @Override
    public int getPageCode() {
        return getPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendBroadcast(new Intent(ACTION_OUTSIDE_PAGE_CREATED).setPackage(getPackageName()));
    }

    /**
     * Opens a feature through the launcher's extra_index route (0 opens the main page).
     */
    public void openFeature(int extraIndex) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            startActivity(intent.putExtra("extra_index", extraIndex));
        }
        finish();
    }

    /**
     * Fills the activity_out_page layout: title, text, the button and its action; the close
     * entry closes the page.
     */
    public void bindPage(CharSequence title, CharSequence desc, CharSequence action, View.OnClickListener onAction) {
        ((TextView) findViewById(R.id.tv_out_title)).setText(title);
        ((TextView) findViewById(R.id.tv_out_desc)).setText(desc);
        TextView button = findViewById(R.id.btn_out_action);
        button.setText(action);
        button.setOnClickListener(onAction);
        findViewById(R.id.iv_out_close).setOnClickListener(v -> finish());
    }

    public static Intent pageIntent(Context context, Class<?> cls, int page, StartInfo startInfo) {
        Intent intent = new Intent(context, cls)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_PAGE, page);
        if (startInfo != null) {
            intent.putExtra(EXTRA_ACTION_CODE, startInfo.getActionCode());
        }
        return intent;
    }

    /**
     * Counts the start against the page's hour and day caps and the common interval, then starts
     * it.
     */
    public static void startPage(Context context, Intent intent) {
        int page = intent.getIntExtra(EXTRA_PAGE, 0);
        OutPageManager2.instance.recordDayShow(page);
        OutPageManager2.instance.recordHourShow(page);
        OutPageManager2.instance.recordLastShowTime(page);
        ScanUtils.setLastOutPageTime(System.currentTimeMillis());
        context.startActivity(intent);
    }

    /**
     * For pages shown on the lock screen.
     */
    public static void showWhenLocked(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }
}
