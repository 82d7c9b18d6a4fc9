package com.valtaza.common.pinnedheader;

/** Implemented by the adapter of a PinnedHeaderRecyclerView: which rows are group headers. */
public interface PinnedHeaderAdapter {
    boolean isPinnedPosition(int position);
}
