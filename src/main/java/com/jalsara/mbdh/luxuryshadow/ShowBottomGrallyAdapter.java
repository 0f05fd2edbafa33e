/*
 * Shows a list of clip slots and lets the user drag filled slots into a new order. Each slot is a
 * ClipInfo, and a slot counts as filled only when it has a non-empty file path. Drag callbacks
 * swap entries in clipList. When a drag ends, durations are copied back from the hosting activity
 * by index, and refreshEmptyState recomputes firstEmptyIndex, reports partial or full state to
 * stateListener and rebinds every row. bindItem draws each slot from clipList and firstEmptyIndex,
 * and forwards row taps and close taps to itemActionListener.
 */
package com.jalsara.mbdh.luxuryshadow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.itemtouch.ItemTouchCallback;
import app.layout.ViewUtils;

import com.huawei.shortvideo.edit.grallyRecyclerView.GrallyScaleHelper;
import com.huawei.shortvideo.edit.grallyRecyclerView.ItemTouchListener;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 底部片段列表的适配器，支持拖动排序
 */
public class ShowBottomGrallyAdapter extends RecyclerView.Adapter implements ItemTouchListener, ItemTouchCallback.ItemTouchListener2 {
    /**
     * Slots in display order, indexed by adapter position; a null or empty file path marks an
     * unfilled slot.
     */
    public ArrayList<ClipInfo> clipList = new ArrayList<>();
    public Context context;
    /**
     * Index of the first slot with no file path, or clipList.size() when every slot is filled.
     * Only refreshEmptyState sets it, and bindItem reads it to choose which empty slot gets the
     * next-position background.
     */
    public int firstEmptyIndex;
    public ItemActionListener itemActionListener = null;
    /**
     * refreshEmptyState calls this directly, so it has to be assigned before that method first
     * runs.
     */
    public TrimStateListener stateListener = null;

    public ShowBottomGrallyAdapter(Context context) {
        new GrallyScaleHelper();
        this.context = context;
    }

    /**
     * Positions after the removed slot shift down by one, and notifyItemRemoved lets RecyclerView
     * animate that shift.
     */
    @Override
    public void onItemDismiss(int position) {
        clipList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Exchanges only the two given entries, and every entry between them keeps its place; it does
     * not check for empty slots the way onItemMove does.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        Collections.swap(clipList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void removeAll() {
        clipList.clear();
    }

    @Override
    public void onSelectedStateChanged(int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            ArrayList<Float> l = null;
            if (context instanceof MySelectMediaShowBottomActivity) {
                l = ((MySelectMediaShowBottomActivity) context).intArr;
            } else if (context instanceof MyDouVideoCaptureActivity) {
                l = ((MyDouVideoCaptureActivity) context).clipDurations;
            }
            if (l != null && l.size() > 0) {
                if (clipList != null && clipList.size() > 0) {
                    int size = l.size();
                    // The loop bound is the size of the duration list, so clipList needs at least
                    // that many entries.
                    for (int i = 0; i < size; i++) {
                        clipList.get(i).setTimeLong(l.get(i));
                    }
                    refreshEmptyState();
                }
            }
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        ClipInfo clipInfo1 = clipList.get(fromPosition);
        ClipInfo clipInfo2 = clipList.get(toPosition);
        if (clipInfo1 != null && clipInfo2 != null) {

            String path1 = clipInfo1.getFilePath();
            String path2 = clipInfo2.getFilePath();
            if (!TextUtils.isEmpty(path1) && !TextUtils.isEmpty(path2)) {
                Collections.swap(clipList, fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);
            }
        }

    }


    /**
     * Caches the row's views once per inflated row. It is an inner class so it can pass the
     * adapter's context to ViewUtils when sizing the container and the thumbnail.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView centerImage;

        public ImageView closeButton;

        public TextView timeText;

        public TextView numberText;

        public ConstraintLayout parentLayout;

        public ItemViewHolder(final View view) {
            super(view);

            parentLayout = (ConstraintLayout) view.findViewById(R.id.cl_parent);
            centerImage = (ImageView) view.findViewById(R.id.edit_centerimage);
            closeButton = (ImageView) view.findViewById(R.id.iv_close);
            timeText = (TextView) view.findViewById(R.id.tv_time_long);
            numberText = (TextView) view.findViewById(R.id.tv_no);

            ImageView lineLeft = (ImageView) view.findViewById(R.id.line_left);
            ImageView lineRight = (ImageView) view.findViewById(R.id.line_right);
            ImageView addImageLeft = (ImageView) view.findViewById(R.id.addImage_left);
            ImageView addImageRight = (ImageView) view.findViewById(R.id.addImage_right);

            ViewUtils.fitSizeToScreen(context, parentLayout, 101, 120);
            ViewUtils.fitSizeToScreen(context, centerImage, 101, 101);

        }
    }


    /**
     * Receives the fill state from refreshEmptyState: setPartialState(true) when some but not all
     * slots are filled, setFullState(true) when no slot is empty, and setFullState(false) when
     * slot 0 is empty.
     */
    public interface TrimStateListener {
        void setPartialState(boolean state);

        void setFullState(boolean state);

    }

    /**
     * Both calls get the position read from the holder at tap time, not the position at bind time.
     */
    public interface ItemActionListener {
        void onItemClick(View v, int position);

        void onItemClose(View v, int position);
    }

    /**
     * 找到第一个空位置并通知当前的填充状态
     */
    public void refreshEmptyState() {
        // Example: paths [a, b, empty, empty] stop the scan at index 2, which gives partial state.
        // Paths [a, b, c] never break, so the index ends at 3, equal to size, and the state is
        // full. An empty list also gives 0 == size and reports full.
        if (clipList != null) {
            int size = clipList.size();
            firstEmptyIndex = 0;
            for (int i = 0; i < size; i++) {
                ClipInfo clipInfo = clipList.get(i);
                String path = clipInfo.getFilePath();
                if (TextUtils.isEmpty(path)) {
                    firstEmptyIndex = i;
                    break;
                }
                // Moving the index past each filled slot makes it end at size when no empty slot
                // is found.
                firstEmptyIndex = i + 1;
            }
            if (firstEmptyIndex > 0 && firstEmptyIndex < size) {
                stateListener.setPartialState(true);
            } else if (firstEmptyIndex == size) {
                stateListener.setFullState(true);
            } else {
                stateListener.setFullState(false);
            }
        }
        // Rebinds every row, because the next-position background follows firstEmptyIndex and can
        // move to a row whose clip did not change.
        notifyDataSetChanged();
    }


    /**
     * Every row uses this one layout; onCreateViewHolder ignores viewType and delegates here.
     */
    public ItemViewHolder inflateViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_recyclerview_showbottom_grally, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    /**
     * Shows the duration as the float plus an S suffix (2.5 becomes 2.5S) and the slot number
     * 1-based. Filled slots load the file through Glide, use white text and show the close button.
     * Empty slots clear any recycled image and hide the close button with INVISIBLE, which keeps
     * its layout space.
     */
    public final void bindItem(final ItemViewHolder holder, final int position) {
        ClipInfo clipInfo = clipList.get(position);
        String capturePath = clipInfo.getFilePath();
        float time = clipInfo.getTimeLong();
        String timeText = time + "S";
        holder.timeText.setText(timeText);
        holder.numberText.setText(new StringBuilder().append(position + 1).toString());
        if (!TextUtils.isEmpty(capturePath)) {
            com.bumptech.glide.Glide.with(context).load(capturePath).into(holder.centerImage);
            holder.timeText.setTextColor(context.getResources().getColor(R.color.white));
            holder.closeButton.setVisibility(View.VISIBLE);
        } else {
            holder.closeButton.setVisibility(View.INVISIBLE);
            // Only the first empty slot gets the next-position background; later empty slots get
            // the plain one.
            if (firstEmptyIndex == position) {
                holder.centerImage.setImageResource(0);
                holder.centerImage.setImageDrawable(null);
                holder.centerImage.setBackground(context.getResources().getDrawable(R.drawable.shap_selectmedia_showbottomgrally_nextpos_iv_bg));
            } else {
                holder.centerImage.setImageResource(0);
                holder.centerImage.setImageDrawable(null);
                holder.centerImage.setBackground(context.getResources().getDrawable(R.drawable.shap_selectmedia_showbottomgrally_iv_bg));
            }
            holder.timeText.setTextColor(context.getResources().getColor(R.color.c_2c2c2c));
        }

        // Listeners are re-attached on each bind and call getAdapterPosition on click, so a row
        // moved after binding still reports its current position.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemActionListener.onItemClick(v, holder.getAdapterPosition());
            }
        });

        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemActionListener.onItemClose(v, holder.getAdapterPosition());
            }
        });

    }


    /**
     * Payloads are not inspected: both branches do a full bindItem.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        if (payloads.isEmpty()) {

            bindItem(holder, position);

        } else {
            bindItem(holder, position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return clipList != null ? clipList.size() : 0;
    }


}
