package com.valtaza.mobile.apk_clean;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sofo.ttclean.R;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;
import com.valtaza.mobile.video_clean.model.MediaStoreEngine;
import com.valtaza.mobile.widget.CommonBottomBtn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.SizeFormatter;
import unnamed.ToastUtil;

/**
 * 安装包清理: the .apk files MediaStore knows, each with its app name, version and whether that
 * app is installed; the checked ones are deleted.
 */
public class ApkCleanActivity extends BaseActivity {

    public MediaStoreEngine engine;
    public ApkAdapter adapter;
    public CommonBottomBtn deleteButton;
    /** Paths of the APKs whose package is installed. */
    public final Set<String> installedPaths = new HashSet<>();

    @Override
    public int layoutId() {
        return R.layout.activity_apk_clean;
    }

    @Override
    public void initView() {
        ((CommonTitleBar) findView(R.id.title_bar_apk_clean)).setTitle(R.string.page_title_apk_clean);
        RecyclerView recyclerView = findView(R.id.rlv_apk_clean);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApkAdapter();
        recyclerView.setAdapter(adapter);
        deleteButton = findView(R.id.btn_apk_clean_del);
        deleteButton.setText(R.string.delete);
    }

    @Override
    public void initData() {
        engine = new MediaStoreEngine(this);
        new Thread(() -> {
            List<MediaStoreEngine.ApkInfo2> apks = loadApks();
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    adapter.setNewData(apks);
                }
            });
        }).start();
    }

    @Override
    public void initListener() {
        deleteButton.setOnClickListener(this::onDeleteClick);
    }

    /**
     * The APKs MediaStore lists. Name, package and version come from the parsed cache where it
     * holds the path, else from the file itself.
     */
    public final List<MediaStoreEngine.ApkInfo2> loadApks() {
        Map<String, MediaStoreEngine.ApkInfo2> cache = new HashMap<>();
        for (MediaStoreEngine.ApkInfo2 cached : engine.getApkParsedCache()) {
            cache.put(cached.path, cached);
        }
        PackageManager pm = getPackageManager();
        List<MediaStoreEngine.ApkInfo2> apks = engine.getApkList();
        for (MediaStoreEngine.ApkInfo2 apk : apks) {
            MediaStoreEngine.ApkInfo2 cached = cache.get(apk.path);
            if (cached != null) {
                apk.title = cached.title;
                apk.packageName = cached.packageName;
                apk.versionCode = cached.versionCode;
            }
            PackageInfo info = pm.getPackageArchiveInfo(apk.path, 0);
            if (info != null) {
                info.applicationInfo.sourceDir = apk.path;
                info.applicationInfo.publicSourceDir = apk.path;
                if (apk.packageName == null) {
                    apk.packageName = info.packageName;
                    apk.versionCode = info.versionCode;
                }
                apk.versionName = info.versionName;
                if (apk.title == null) {
                    apk.title = String.valueOf(info.applicationInfo.loadLabel(pm));
                }
                apk.thumbnail = info.applicationInfo.loadIcon(pm);
            }
            if (apk.title == null) {
                apk.title = apk.path.substring(apk.path.lastIndexOf('/') + 1);
            }
            if (apk.packageName != null && AppUtils.isInstalled(this, apk.packageName)) {
                installedPaths.add(apk.path);
            }
        }
        return apks;
    }

    public final void onDeleteClick(View v) {
        List<MediaStoreEngine.ApkInfo2> selected = new ArrayList<>();
        for (MediaStoreEngine.ApkInfo2 apk : adapter.getData()) {
            if (apk.checked) {
                selected.add(apk);
            }
        }
        if (selected.isEmpty()) {
            ToastUtil.show(R.string.sysclear_same_type_no_choice);
            return;
        }
        // deleteApks leaves in the list only the files it deleted.
        int count = engine.deleteApks(selected);
        adapter.getData().removeAll(selected);
        adapter.notifyDataSetChanged();
        ToastUtil.show(getString(R.string.apk_clean_deleted, count));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (engine != null) {
            engine.close();
        }
    }

    public class ApkAdapter extends BaseQuickAdapter<MediaStoreEngine.ApkInfo2, BaseViewHolder> {

        public ApkAdapter() {
            super(R.layout.item_app_manage);
        }

        @Override
        protected void convert(BaseViewHolder holder, MediaStoreEngine.ApkInfo2 item) {
            String state = getString(installedPaths.contains(item.path) ? R.string.apk_clean_installed : R.string.apk_clean_not_installed);
            holder.setText(R.id.tv_item_app_mgr_title, item.title)
                    .setText(R.id.tv_item_app_mgr_desc, item.versionName != null ? state + " " + item.versionName : state)
                    .setText(R.id.tv_item_app_mgr_size, SizeFormatter.format(item.size))
                    .setImageDrawable(R.id.iv_item_app_mgr, item.thumbnail);
            CheckBox cb = (CheckBox) holder.getView(R.id.cb_item_app_mgr);
            cb.setChecked(item.checked);
            cb.setOnClickListener(view -> item.checked = !item.checked);
        }
    }
}
