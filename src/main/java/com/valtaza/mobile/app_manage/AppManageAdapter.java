/*
 * Binds AppInfo rows for the app manager list: name, formatted date, formatted size and package
 * icon, plus a check box. Tapping the box flips the item's selected flag and posts the same item
 * on the "KEY_APP_MGR_IS_SELECTED" bus, where AppManageFragment.toggleSelection updates its
 * selection.
 */
package com.valtaza.mobile.app_manage;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.R;

import unnamed.AppInfo;
import unnamed.PackageUtils;
import unnamed.SizeFormatter;
import unnamed.ColorUtil;

public class AppManageAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {

    public AppManageAdapter() {
        super(R.layout.item_app_manage);
    }

    @Override
    public void convert(BaseViewHolder holder, AppInfo item) {
        holder.setText(R.id.tv_item_app_mgr_title, item.appName)
                .setText(R.id.tv_item_app_mgr_desc, ColorUtil.formatDate(item.time, "yyyy年MM月dd日"))
                .setText(R.id.tv_item_app_mgr_size, SizeFormatter.format(item.size))
                .setImageDrawable(R.id.iv_item_app_mgr, loadAppIcon(item.packageName));
        CheckBox cb = (CheckBox) holder.getView(R.id.cb_item_app_mgr);
        cb.setChecked(item.selected);
        // The flag is flipped on the model object itself, so setChecked restores the state when a
        // recycled row is bound again.
        cb.setOnClickListener(v -> {
            item.selected = !item.selected;
            LiveEventBus.get("KEY_APP_MGR_IS_SELECTED").post(item);
        });
    }

    public final Drawable loadAppIcon(String pkg) {
        // The icon is looked up again on every bind; nothing is cached.
        return PackageUtils.getApplicationIcon(pkg, mContext.getPackageManager());
    }

}
