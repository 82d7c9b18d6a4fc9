package com.valtaza.mobile.wx.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtaza.mobile.entity.DetailCleanInfo;
import com.valtaza.mobile.entity.RealmFileInfo;
import com.valtaza.mobile.entity.RealmFileObject;
import com.valtaza.mobile.library.base.BaseFragment;

import java.util.ArrayList;

import unnamed.FileOpenUtils;
import unnamed.RealmHelper;
import unnamed.RealmResultList;

/**
 * Base of the detail pages' file tabs: the files of one type and age (argument "info", a
 * DetailCleanInfo) as the WeChat scan stored them, newest first, handed out a page at a time.
 */
public abstract class BaseRefreshFragment extends BaseFragment implements View.OnClickListener {
    public static final int PAGE_SIZE = 30;

    public SmartRefreshLayout refreshLayout;
    public RealmHelper fileRepository;
    public RealmResultList<RealmFileObject> fileObjects;
    public ArrayList<RealmFileInfo> allFiles = new ArrayList<>();
    public boolean hasMore;
    public int loadedCount;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DetailCleanInfo info = (DetailCleanInfo) getArguments().getSerializable("info");
        fileRepository = new RealmHelper();
        fileObjects = (RealmResultList<RealmFileObject>) fileRepository.queryFiles(RealmFileObject.class, info.fileDateType, info.fileType);
        for (RealmFileObject o : fileObjects) {
            allFiles.add(new RealmFileInfo(o.realmGet$type(), o.realmGet$path(), o.realmGet$size(), o.realmGet$name(),
                    o.realmGet$creatDate(), o.realmGet$fileDateType(), false, o.realmGet$fileSize()));
        }
    }

    public abstract boolean isRefreshEnabled();

    public abstract int getMenuId();

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /** Starts the paging over: the first PAGE_SIZE files. */
    public ArrayList<RealmFileInfo> loadFirstPage() {
        loadedCount = 0;
        return loadNextPage();
    }

    public ArrayList<RealmFileInfo> loadNextPage() {
        int end = Math.min(loadedCount + PAGE_SIZE, allFiles.size());
        ArrayList<RealmFileInfo> page = new ArrayList<>(allFiles.subList(Math.min(loadedCount, end), end));
        loadedCount = end;
        hasMore = end < allFiles.size();
        return page;
    }

    public void openFile(RealmFileInfo info) {
        if ("WxImage".equals(info.type)) {
            FileOpenUtils.openImage(getContext(), info.path);
        } else {
            FileOpenUtils.openFile(getContext(), info.path);
        }
    }
}
