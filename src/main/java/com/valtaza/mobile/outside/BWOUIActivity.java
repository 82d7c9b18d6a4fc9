package com.valtaza.mobile.outside;

import android.content.Context;

import com.sofo.ttclean.R;

/**
 * Page after an app was uninstalled (9812), installed (9832) or replaced (9833): uninstalling
 * leaves junk to clean, installing an installer package to clean.
 */
public class BWOUIActivity extends OutAdPageActivity {
    public static final String EXTRA_ACTION_TYPE = "action_type";
    public static final String ACTION_TYPE_UNINSTALL = "action_type_uninstall";
    public static final String ACTION_TYPE_INSTALL = "action_type_install";
    public static final Companion Companion = new Companion();

    @Override
    public void initView() {
        boolean uninstall = ACTION_TYPE_UNINSTALL.equals(getIntent().getStringExtra(EXTRA_ACTION_TYPE));
        // extra_index 1 is junk clean, 9 the installer-package clean.
        bindPage(uninstall ? "应用已卸载" : "应用已安装",
                uninstall ? "卸载残留的垃圾文件可以清理" : "安装包已无用，可以清理",
                "立即清理", v -> openFeature(uninstall ? 1 : 9));
    }

    @Override
    public void initData() {
        loadPageAd(findViewById(R.id.fl_out_ad), false);
    }

    public static final class Companion {
        public void start(Context context, String actionType) {
            int page = ACTION_TYPE_UNINSTALL.equals(actionType) ? 9812 : ACTION_TYPE_INSTALL.equals(actionType) ? 9832 : 9833;
            startPage(context, pageIntent(context, BWOUIActivity.class, page, null).putExtra(EXTRA_ACTION_TYPE, actionType));
        }
    }
}
