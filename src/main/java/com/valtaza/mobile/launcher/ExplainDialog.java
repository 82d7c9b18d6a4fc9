package com.valtaza.mobile.launcher;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.R;
import com.valtaza.common.base.BaseDialog;

import unnamed.ContractPrefs;

/**
 * The splash page's first-run explanation of what the app does with the phone's data. Agreeing
 * records the consent and lets the splash go on; disagreeing closes the app.
 */
public class ExplainDialog extends BaseDialog {

    @Override
    public int layoutId() {
        return R.layout.dialog_explain;
    }

    @Override
    public void initView() {
        setCancelable(false);
    }

    @Override
    public void initListener() {
        findView(R.id.tv_explain_agree).setOnClickListener(v -> {
            ContractPrefs.INSTANCE.setAgreeValue(1);
            dismissAllowingStateLoss();
            LiveEventBus.get("KEY_EXPLAIN_AGREED").post(getPageCode());
        });
        findView(R.id.tv_explain_disagree).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            LiveEventBus.get("KEY_EXPLAIN_DISAGREED").post(getPageCode());
        });
    }
}
