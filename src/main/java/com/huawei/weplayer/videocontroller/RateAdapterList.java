/*
 * A BaseQuickAdapter of definition names that marks the row at selectPosition as selected in its
 * tv_rate view.
 */
package com.huawei.weplayer.videocontroller;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.weplayer.R;

/**
 * The definitions offered for a download, one row each; one row is selected.
 */
public class RateAdapterList extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context context;
    private int selectPosition;

    public RateAdapterList(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        // Redraws every row so the old selection is cleared and the new one marked. A position
        // outside the list leaves no row selected.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_rate, item);
        holder.getView(R.id.tv_rate).setSelected(holder.getAdapterPosition() == selectPosition);
    }
}
