package com.valtaza.mobile.process;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sofo.ttclean.R;
import com.valtaza.mobile.speed.SpeedUpViewModel;

/**
 * The background apps list: icon, name and whether the app is chosen.
 */
public final class ProcessAdapter extends BaseQuickAdapter<SpeedUpViewModel.ProcessInfo, BaseViewHolder> {

    public ProcessAdapter() {
        super(R.layout.item_process);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeedUpViewModel.ProcessInfo item) {
        helper.setImageDrawable(R.id.iv_item_process_icon, item.getIcon());
        helper.setText(R.id.tv_item_process_name, item.getAppName());
        CheckBox checkBox = helper.getView(R.id.cb_item_process);
        checkBox.setChecked(item.getSelect());
    }
}
