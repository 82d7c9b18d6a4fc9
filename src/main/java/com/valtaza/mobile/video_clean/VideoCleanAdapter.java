package com.valtaza.mobile.video_clean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.R;
import com.valtaza.common.pinnedheader.PinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectableGroup;
import unnamed.SizeFormatter;
import unnamed.VideoScanner;

/**
 * The video groups as a flat list: a header row per group (pinned while scrolling, a tap folds
 * it) and, while the group is expanded, a checkable row per video. A check flips the video's
 * "selected" flag and posts the video on the mode's event key.
 */
public class VideoCleanAdapter extends RecyclerView.Adapter<VideoCleanAdapter.Holder> implements PinnedHeaderAdapter {

    public final Context context;
    public final boolean isForDownload;
    public List<SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2>> data = new ArrayList<>();
    /** Each visible row: a SelectableGroup (header) or a VideoInfo2 (child). */
    public final List<Object> rows = new ArrayList<>();

    public VideoCleanAdapter(Context context, boolean isForDownload) {
        this.context = context;
        this.isForDownload = isForDownload;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                flatten();
            }
        });
    }

    public List<SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2>> getData() {
        return data;
    }

    public void setData(List<SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2>> groups) {
        data = groups != null ? groups : new ArrayList<>();
        notifyDataSetChanged();
    }

    public final void flatten() {
        rows.clear();
        for (SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2> group : data) {
            rows.add(group);
            if (group.isExpanded() && group.getChildren() != null) {
                rows.addAll(group.getChildren());
            }
        }
    }

    /** Folds or unfolds the group whose header is at the given position. */
    public void toggleGroup(int position) {
        if (isPinnedPosition(position)) {
            SelectableGroup group = (SelectableGroup) rows.get(position);
            group.setExpanded(!group.isExpanded());
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return position >= 0 && position < rows.size() && rows.get(position) instanceof SelectableGroup;
    }

    @Override
    public int getItemViewType(int position) {
        return isPinnedPosition(position) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_video_clean_group : R.layout.item_video_clean_child;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (isPinnedPosition(position)) {
            SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2> group =
                    (SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2>) rows.get(position);
            long size = 0;
            int count = group.getChildren() != null ? group.getChildren().size() : 0;
            if (group.getChildren() != null) {
                for (VideoScanner.VideoInfo2 video : group.getChildren()) {
                    size += video.size;
                }
            }
            holder.title.setText(group.getGroup().name + " (" + count + ")");
            holder.size.setText(SizeFormatter.format(size));
            return;
        }
        VideoScanner.VideoInfo2 video = (VideoScanner.VideoInfo2) rows.get(position);
        holder.title.setText(video.title);
        holder.size.setText(SizeFormatter.format(video.size));
        holder.check.setChecked(video.selected);
        holder.check.setOnClickListener(v -> {
            video.selected = !video.selected;
            LiveEventBus.get(isForDownload ? "KEY_VIDEO_CLEAN_DOWNLOAD_SELECTED" : "KEY_VIDEO_CLEAN_TAKE_SELECTED").post(video);
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView size;
        public CheckBox check;

        public Holder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_video_clean_title);
            size = itemView.findViewById(R.id.tv_video_clean_size);
            check = itemView.findViewById(R.id.cb_video_clean);
        }
    }
}
