package com.valtaza.mobile.mine;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.sofo.ttclean.R;
import com.valtaza.mobile.library.base.BaseActivity;

/**
 * About page: the app's icon, name and installed version.
 */
public final class AboutActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findView(R.id.tv_about_version)).setText(getString(R.string.about_version, version));
    }
}
