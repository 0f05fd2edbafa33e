/*
 * Fills itself with one view per adapter item and tracks which positions are checked. setAdapter,
 * and every data change from the adapter, clears the checked set and rebuilds all the views. Items
 * come from the adapter's checked list or its isSelected. A tap first toggles the view's checked
 * state under the selection limit, then reports the new set to the select listener, then calls the
 * tag-click listener. Views are added in item order, so a child's index is its position, and
 * doSelect relies on that to find an earlier choice.
 */
package com.galrolio.module_view.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout filled from a TagAdapter: a tap on a tag is passed to the OnTagClickListener and,
 * up to the selection limit, toggles the tag's selected state (told to the OnSelectListener).
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    /**
     * -1, like any value of 0 or below, means no limit. Only positive values are enforced in
     * doSelect.
     */
    private int mSelectedMax = -1;
    /**
     * Positions currently checked. Each rebuild clears this set and fills it again.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering here routes the adapter's setSelectedList and notifyDataChanged calls into
        // onChanged, which rebuilds the views.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Clearing the views first keeps child index equal to item position, which doSelect uses
        // through getChildAt.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(tagView);
            final int position = i;
            // An item is checked if its position is in the adapter's list or if isSelected returns
            // true for it. setChildChecked runs the adapter's onSelected hook on the new view.
            if (preChecked.contains(i) || adapter.isSelected(i, adapter.getItem(i))) {
                setChildChecked(i, tagView);
            }
            // The selection changes before the tag-click listener runs. The listener's boolean
            // result is not read.
            tagView.setOnClickListener(v -> {
                doSelect(v, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
        }
        mSelectedView.addAll(preChecked);
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the layout's state.
        return new HashSet<>(mSelectedView);
    }

    private void setChildChecked(int position, View view) {
        view.setSelected(true);
        mSelectedView.add(position);
        mTagAdapter.onSelected(position, view);
    }

    private void setChildUnChecked(int position, View view) {
        view.setSelected(false);
        mSelectedView.remove(position);
        mTagAdapter.unSelected(position, view);
    }

    private void doSelect(View child, int position) {
        if (!child.isSelected()) {
            // With a limit of 1 and one item checked, a tap on another item moves the check: the
            // old item at index pre is unchecked and the tapped one is checked.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                int pre = mSelectedView.iterator().next();
                setChildUnChecked(pre, getChildAt(pre));
                setChildChecked(position, child);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            } else {
                setChildChecked(position, child);
            }
        } else {
            // A tap on a checked item always unchecks it, whatever the limit.
            setChildUnChecked(position, child);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    @Override
    public void onChanged() {
        // Checks from earlier taps are dropped. Only the adapter's checked list and isSelected
        // decide the checks after a data change.
        mSelectedView.clear();
        changeAdapter();
    }
}
