package com.huawei.shortvideo.edit.grallyRecyclerView;

/** A clip strip that drag and swipe reorder: a row moved to another place, or every row dropped. */
public interface ItemTouchListener {
    /**
     * Both are adapter rows: the row that was at fromPosition now sits at toPosition.
     */
    void onItemMoved(int fromPosition, int toPosition);

    void removeAll();
}
