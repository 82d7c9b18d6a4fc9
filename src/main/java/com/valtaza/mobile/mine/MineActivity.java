/*
 * Hosts MineFragment: initView puts a new fragment into the fl_mine_root container with a replace
 * transaction and commits it. The activity binds no data or listeners of its own.
 */
package com.valtaza.mobile.mine;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.sofo.ttclean.R;
import com.valtaza.mobile.library.base.BaseActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MineActivity extends BaseActivity {
    public HashMap viewCache;

    @Override
    public void initView() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "supportFragmentManager.beginTransaction()");
        beginTransaction.replace(R.id.fl_mine_root, new MineFragment()).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public int layoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public int getPageCode() {
        return 0;
    }

    /**
     * Remembers findViewById results by id for this activity's layout. No root can be missing
     * here, so a lookup before the layout is set returns and stores null. A null entry is searched
     * again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View contentView = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), contentView);
            return contentView;
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
