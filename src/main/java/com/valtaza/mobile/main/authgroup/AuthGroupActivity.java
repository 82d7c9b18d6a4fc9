/*
 * Shows the permission reminders delivered by CleanGuideHelper in a list, with their count in a
 * summary label. Each onResume registers with AuthUtils and asks CleanGuideHelper for reminders,
 * passing this activity as the callback. allAuth then drops the group entry, updates the count and
 * hands the list to AuthGroupAdapter. initView must have set the label, list and adapter before
 * allAuth runs, since allAuth uses all three.
 */
package com.valtaza.mobile.main.authgroup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sofo.ttclean.R;
import com.valtaza.common.widget.decoration.SpacesItemDecoration;
import com.valtaza.mobile.library.authremind.AuthCodes;
import com.valtaza.mobile.library.authremind.reminders.AbsReminder;
import com.valtaza.mobile.library.base.BaseActivity;

import java.util.Iterator;
import java.util.List;

import unnamed.CleanGuideHelper;
import unnamed.AuthUtils;
import unnamed.StatusBarUtil;

/**
 * Lists the permission reminders from CleanGuideHelper, minus the group entry itself, together
 * with their count.
 */
public class AuthGroupActivity extends BaseActivity implements CleanGuideHelper.ReminderCallback {

    public TextView summarySizeView;
    public RecyclerView authListView;
    public AuthGroupAdapter authAdapter;


    @Override
    public void allAuth(List<AbsReminder> list) {
        // View.post queues the update on the main thread, so the callback may deliver the list
        // from any thread.
        authListView.post(() -> {
            if (list != null) {
                Iterator<AbsReminder> iterator = list.iterator();
                while (iterator.hasNext()) {
                    AbsReminder item = iterator.next();
                    //删除授权组件
                    if (AuthCodes.GROUP.getAuthId().equals(item.getCode())) {
                        // Removing through the list while iterating works only because the loop
                        // breaks right away; another next() would throw
                        // ConcurrentModificationException. Only the first matching entry is
                        // removed, and the caller's own list is changed.
                        list.remove(item);
                        break;
                    }
                }
                // The count is taken after the removal, so 5 reminders that include the group
                // entry show 4.
                summarySizeView.setText(list.size() + "");
                authAdapter.setNewData(list);
            } else {
                // A null list shows 0 and leaves the adapter's previous rows in place.
                summarySizeView.setText("0");
            }
        });

    }

    public final void onBackClick(View view){
        finish();
    }
    public final void onFixClick(View view){

    }

    @Override
    public int layoutId() {
        return R.layout.activity_auth_group;
    }

    @Override
    public void initView() {
        summarySizeView = (TextView) findView(R.id.auth_group_summary_size);
        authListView = (RecyclerView) findView(R.id.auth_list_View);
        authAdapter = new AuthGroupAdapter();
        authListView.setAdapter(authAdapter);
        // The decoration gets the dp_0_5 dimension truncated to whole pixels, plus a color.
        authListView.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.dp_0_5), Color.parseColor("#F0F0F0")));

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.parseColor("#EF5F43"));
    }

    @Override
    public void onResume() {
        super.onResume();
        AuthUtils.register(this);
        // This runs on every resume, so the list and count are requested again each time the
        // activity comes back to the foreground.
        CleanGuideHelper.requestAuthReminders(this, this,true);
    }



    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findView(R.id.title_bar_img_auth_group).setOnClickListener(this::onBackClick);
        findView(R.id.tv_auth_all_fix).setOnClickListener(this::onFixClick);

    }

    @Override
    public int getPageCode() {
        return 115;
    }

    @Override
    public void onShowReminder(AbsReminder reminder) {

    }

    @Override
    public void onShowGroupPageHint(boolean isShow) {

    }
}
