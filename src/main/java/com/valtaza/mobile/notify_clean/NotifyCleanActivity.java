package com.valtaza.mobile.notify_clean;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sofo.ttclean.R;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;
import com.valtaza.mobile.notify_clean.cache.NotifyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FeatureFlags;
import unnamed.NotifyCache;
import unnamed.NotifyClickListener;
import unnamed.NotifyPresenter;
import unnamed.ToastUtil;

/**
 * Notification-bar clean: without notification access it asks for it; with it, it lists the
 * notifications NotificationBlockerService kept out of the bar, newest first, opens one on a tap
 * and clears them all in one go. The switch turns the blocking on and off.
 */
public class NotifyCleanActivity extends BaseActivity {
    public View permissionView;
    public View listView;
    public TextView countView;
    public Switch blockSwitch;
    public NotifyAdapter adapter;
    public NotifyPresenter presenter;

    @Override
    public int layoutId() {
        return R.layout.activity_notify_clean;
    }

    @Override
    public int getPageCode() {
        return 1400;
    }

    @Override
    public void initView() {
        CommonTitleBar titleBar = findView(R.id.title_bar_notify_clean);
        titleBar.setTitle(R.string.notify_clean_title);
        permissionView = findView(R.id.ll_notify_permission);
        listView = findView(R.id.ll_notify_list);
        countView = findView(R.id.tv_notify_count);
        blockSwitch = findView(R.id.switch_notify_block);
        RecyclerView recyclerView = findView(R.id.rv_notify_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter = new NotifyPresenter(this, errorCode -> runOnUiThread(this::refresh));
        adapter = new NotifyAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        ((Button) findView(R.id.btn_notify_open)).setOnClickListener(v ->
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)));
        ((Button) findView(R.id.btn_notify_clean)).setOnClickListener(v -> {
            NotifyCache.getInstance(this).clearAll();
            refresh();
            ToastUtil.show(R.string.notify_clean_done);
        });
        blockSwitch.setOnCheckedChangeListener((button, checked) -> FeatureFlags.setBlockEnabled(checked));
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        boolean permitted = FeatureFlags.hasNotificationPermission(this);
        permissionView.setVisibility(permitted ? View.GONE : View.VISIBLE);
        listView.setVisibility(permitted ? View.VISIBLE : View.GONE);
        blockSwitch.setChecked(FeatureFlags.isBlockEnabled());
        List<NotifyEntity> entries = new ArrayList<>(NotifyCache.getInstance(this).getAllEntries());
        Collections.sort(entries);
        adapter.setNewData(entries);
        countView.setText(getString(R.string.notify_clean_count, entries.size()));
    }

    /** One blocked notification: its app's icon, its title and text. */
    public static class NotifyAdapter extends BaseQuickAdapter<NotifyEntity, BaseViewHolder> {
        public final NotifyPresenter presenter;

        public NotifyAdapter(NotifyPresenter presenter) {
            super(R.layout.item_notify_clean);
            this.presenter = presenter;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, NotifyEntity entity) {
            ImageView icon = holder.getView(R.id.iv_notify_icon);
            try {
                PackageManager pm = icon.getContext().getPackageManager();
                icon.setImageDrawable(pm.getApplicationIcon(entity.getPkgName()));
            } catch (PackageManager.NameNotFoundException e) {
                icon.setImageDrawable(null);
            }
            holder.setText(R.id.tv_notify_title, entity.getTitle());
            holder.setText(R.id.tv_notify_text, entity.getText());
            holder.itemView.setOnClickListener(new NotifyClickListener(presenter, entity));
        }
    }
}
