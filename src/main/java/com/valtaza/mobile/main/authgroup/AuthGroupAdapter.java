/*
 * Binds each reminder to an item_auth_group row that shows its name, content and icon, with
 * btn_auth_get marked as a child click target. When a(adapter, view, position) is called for that
 * button, it calls getAuth on the reminder at that position.
 */
package com.valtaza.mobile.main.authgroup;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sofo.ttclean.R;
import com.valtaza.mobile.library.authremind.reminders.AbsReminder;

import java.util.List;

public class AuthGroupAdapter extends BaseQuickAdapter<AbsReminder, BaseViewHolder> implements BaseQuickAdapter.f {



    public AuthGroupAdapter() {
        // The adapter starts with no data, and rows appear once setNewData is called.
        super(R.layout.item_auth_group,null);
        a((BaseQuickAdapter.f) this);
    }
    @Override
    public void convert(BaseViewHolder baseViewHolder, AbsReminder absReminder) {
        baseViewHolder.setText(R.id.tv_auth_name,absReminder.getAuthName());
        baseViewHolder.setText(R.id.tv_auth_describe,absReminder.getReminderContent());
        baseViewHolder.setImageResource(R.id.iv_auth_icon,absReminder.getReminderListRes());
        baseViewHolder.addOnClickListener(R.id.btn_auth_get);
    }

    @Override
    public void a(BaseQuickAdapter adapter, View view, int position) {
        List<AbsReminder> data=mData;
        if(view.getId()==R.id.btn_auth_get) {
            // position is used directly as an index into mData.
            AbsReminder absReminder=data.get(position);
            absReminder.getAuth();
        }

    }
}
