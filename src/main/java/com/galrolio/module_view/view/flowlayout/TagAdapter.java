/*
 * Holds the items of a tag list and the positions to show as checked, and makes one view per item
 * on request. TagFlowLayout registers itself as the data listener. Any call to setSelectedList or
 * notifyDataChanged then makes the layout drop its views and rebuild them from getCount, getItem
 * and getView. The checked positions are read again on each rebuild. Subclasses can also mark
 * items through isSelected or setSelected, and they react to taps through onSelected and
 * unSelected.
 */
package com.galrolio.module_view.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes one tag view per item of a TagFlowLayout and says which items start selected.
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    /**
     * The checked positions. getPreCheckedList hands out this same set, not a copy, so
     * TagFlowLayout reads whatever it holds at each rebuild.
     */
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    /**
     * Set by TagFlowLayout.setAdapter. Until then, notifyDataChanged does nothing.
     */
    private OnDataChangedListener mOnDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        mTagDatas = datas == null ? new ArrayList<>() : datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Duplicate positions collapse in the set. For example, (2, 2, 5) marks positions 2 and 5.
     */
    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        // Replaces the earlier selection rather than adding to it. A null set clears it. The
        // notify afterwards rebuilds an attached layout with the new positions.
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        // Positions outside 0 to getCount() - 1 throw from List.get.
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** Whether the item starts selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }

    /** Whether the item starts selected (the name the app's adapters override). */
    public boolean isSelected(int position, T t) {
        // TagFlowLayout calls this one. A subclass may override either this method or setSelected
        // to check an item on creation.
        return setSelected(position, t);
    }
}
