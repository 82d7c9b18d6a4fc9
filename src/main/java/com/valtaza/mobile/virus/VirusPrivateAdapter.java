/*
 * Shows text rows, each with a spinner that is swapped for a check icon after 300 ms times the
 * row's position, and reports progress through ProgressListener. The delay is scheduled when a row
 * binds, so timing depends on when each row is bound.
 */
package com.valtaza.mobile.virus;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sofo.ttclean.R;

import java.util.List;

public class VirusPrivateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public interface ProgressListener {
        /**
         * 下标为3的项加载完成
         */
        void onThirdItemLoaded();

        /**
         * 最后一项加载完成
         */
        void onLastItemLoaded();
    }

    /**
     * Optional; both callbacks check it for null, so leaving it unset only skips the
     * notifications.
     */
    public ProgressListener listener;

    public VirusPrivateAdapter() {
        super(R.layout.item_virus_list);
    }

    @Override
    public void setNewData(@Nullable List<String> data) {
        super.setNewData(data);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_name_item_pv, s);
        // Position is captured at bind time: row 3 is revealed after 900 ms and fires
        // onThirdItemLoaded, and the last row (7 of 8) is revealed after 2100 ms and fires
        // onLastItemLoaded. Each bind schedules its own reveal, so a row that is bound again fires
        // its callback again.
        final int position = holder.getLayoutPosition();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //设置item状态
                holder.setGone(R.id.pg_load_item_pv, false);
                holder.setGone(R.id.iv_finish_item_pv, true);
                if (position == 3 && listener != null) {
                    listener.onThirdItemLoaded();
                }
                if (position == getItemCount() - 1 && listener != null) {
                    listener.onLastItemLoaded();
                }
            }
        }, position * 300);
    }

}
