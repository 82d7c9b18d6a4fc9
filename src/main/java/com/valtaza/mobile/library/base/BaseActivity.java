package com.valtaza.mobile.library.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's pages: sets the window and the layout, then runs initStatusBar, initView,
 * initData and initListener in that order. The launch extras that ActivityLauncher puts
 * ("prePage", "referAction", "transactionType") are kept for the page's reports.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public int prePage;
    public int referAction;
    public int launchType;
    public int launchFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initWindow();
        super.onCreate(savedInstanceState);
        prePage = getIntent().getIntExtra("prePage", 0);
        referAction = getIntent().getIntExtra("referAction", 0);
        launchType = referAction;
        launchFlag = getIntent().getIntExtra("transactionType", 0);
        setContentView(layoutId());
        initStatusBar();
        initView();
        initData();
        initListener();
        initOther();
    }

    public abstract int layoutId();

    public int getPrePageCode() {
        return prePage;
    }

    public int getTransactionType() {
        return launchFlag;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public int getPageCode() {
        return 0;
    }

    public boolean isTrackPage() {
        return true;
    }

    public void initWindow() {
    }

    public void initStatusBar() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void initOther() {
    }

    public void onClick(View v) {
    }
}
