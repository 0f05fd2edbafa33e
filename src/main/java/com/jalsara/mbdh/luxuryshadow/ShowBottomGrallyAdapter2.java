/*
 * Draws, reorders and refreshes clip slots the same way as ShowBottomGrallyAdapter, but handles
 * taps inside the adapter instead of forwarding them. Both callback fields are typed as empty
 * interfaces. The code casts them to CaptureGrallyListener and CaptureClipItemListener to reach
 * their activity, so the objects assigned to them must be of those types. Tapping a filled slot
 * stores the clip list and index in BackupData and opens MyTrimActivity for a result. Tapping
 * close empties the slot's path, refreshes fill state through the activity's adapter and may
 * record the clip in the activity's removedClipList.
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

import app.callback2.CaptureClipItemListener;
import app.callback2.CaptureGrallyListener;
import app.itemtouch.ItemTouchCallback;
import app.layout.ViewUtils;
import app.util.Helpers;

import com.huawei.shortvideo.edit.clipEdit.trim.MyTrimActivity;
import com.huawei.shortvideo.edit.data.BackupData;
import com.huawei.shortvideo.edit.grallyRecyclerView.GrallyScaleHelper;
import com.huawei.shortvideo.edit.grallyRecyclerView.ItemTouchListener;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 底部片段列表的适配器，支持拖动排序
 */
public class ShowBottomGrallyAdapter2 extends RecyclerView.Adapter implements ItemTouchListener, ItemTouchCallback.ItemTouchListener2 {
    /**
     * Slots in display order; a clip without a file path is an empty slot, and the close handler
     * creates one by clearing a path.
     */
    public ArrayList<ClipInfo> clipList = new ArrayList<>();
    public Context context;
    /**
     * Recomputed only by refreshEmptyState. It equals size when all slots are filled, and the tap
     * handler allows trimming only below it.
     */
    public int firstEmptyIndex;
    /**
     * Cast to CaptureClipItemListener in both click handlers, so anything assigned here must be
     * that type.
     */
    public ClipActionCallback itemActionCallback = null;
    /**
     * Cast to CaptureGrallyListener in refreshEmptyState, so anything assigned here must be that
     * type.
     */
    public ClipStateCallback stateCallback = null;

    public ShowBottomGrallyAdapter2(Context context) {
        new GrallyScaleHelper();
        this.context = context;
    }

    /**
     * Removes the slot outright, unlike the close button, which keeps the slot and only clears its
     * path.
     */
    @Override
    public void onItemDismiss(int position) {
        clipList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Swaps the two entries without checking whether either slot is empty.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        Collections.swap(clipList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Clears the list without notifying, so the rows stay stale until the next notify call.
     */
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
                    for (int i = 0; i < size; i++) {
                        clipList.get(i).setTimeLong(l.get(i));
                    }
                    refreshEmptyState();
                }
            }
        }
    }

    /**
     * Refuses a move unless both clips have a non-empty path. This keeps empty slots out of
     * reordering and leaves list and rows untouched when the move is refused.
     */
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
     * Looks up the row's views once per inflated row, and sizes the container and thumbnail with
     * the adapter's context.
     */
    public class ClipViewHolder extends RecyclerView.ViewHolder {
        public ImageView centerImage;

        public ImageView closeButton;

        public TextView timeText;

        public TextView numberText;

        public ConstraintLayout parentLayout;

        public ClipViewHolder(final View view) {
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
     * Declares no methods; the adapter reaches the activity only by casting objects in these
     * fields to concrete listener types.
     */
    public interface ClipStateCallback {};

    public interface ClipActionCallback {};

    /**
     * 找到第一个空位置并通知当前的填充状态
     */
    public void refreshEmptyState() {
        // Example: [a, empty, c] stops at 1, giving partial state; [a, b] ends at 2, equal to
        // size, giving full state; an empty list also ends at 0 == size and reports full.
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
                // Moving the index past each filled slot makes a fully filled list end at size.
                firstEmptyIndex = i + 1;
            }
            // Each branch casts stateCallback and calls its activity: partial for 0 < index <
            // size, full true at index == size, and full false when slot 0 is empty.
            if (firstEmptyIndex > 0 && firstEmptyIndex < size) {
                ((CaptureGrallyListener)stateCallback).activity.setPartialState(true);

            } else if (firstEmptyIndex == size) {
                ((CaptureGrallyListener)stateCallback).activity.setFullState(true);

            } else {
                ((CaptureGrallyListener)stateCallback).activity.setFullState(false);

            }
        }
        // Rebinds all rows so the next-position background moves with firstEmptyIndex even where
        // no clip changed.
        notifyDataSetChanged();
    }


    /**
     * Every row uses this one layout; onCreateViewHolder ignores viewType.
     */
    public ClipViewHolder inflateViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_recyclerview_showbottom_grally, parent, false);
        return new ClipViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ClipViewHolder) holder, position);
    }

    /**
     * Shows the duration with an S suffix (4.0 becomes 4.0S) and a 1-based number. Filled slots
     * load through Glide and show close. Empty slots clear the recycled image and hide close while
     * keeping its space.
     */
    public final void bindItem(final ClipViewHolder holder, final int position) {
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
            // Marks only the first empty slot with the next-position background.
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

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipActionCallback callback = itemActionCallback;
                int adapterPosition = holder.getAdapterPosition();
                // Reaches the adapter through the callback's activity rather than this, so the
                // checks below use that adapter's firstEmptyIndex and list.
                ShowBottomGrallyAdapter2 adapter = ((CaptureClipItemListener) callback).activity.grallyAdapter;
                // 只有已填充的片段可以进入裁剪页面
                if (adapter.firstEmptyIndex > adapterPosition) {
                    ArrayList<ClipInfo> clips = adapter.clipList;
                    if (clips != null) {
                        int size = clips.size();
                        // getAdapterPosition returns -1 (NO_POSITION) for a row in the middle of
                        // being removed, and -1 passes the firstEmptyIndex test. This bounds check
                        // is what skips the jump in that case.
                        if (adapterPosition >= 0 && adapterPosition < size) {
                            // Both the index and the list are stored before the jump, so they are
                            // already in place when MyTrimActivity is started.
                            BackupData.instance().setClipIndex(adapterPosition);
                            BackupData.instance().setClipInfoData(clips);
                            Helpers.jumpActivityForResult(AppManager.getInstance(), MyTrimActivity.class, null, 101);
                        }
                    }
                }
            }
        });

        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipActionCallback callback = itemActionCallback;
                int adapterPosition = holder.getAdapterPosition();
                CaptureClipItemListener listener = (CaptureClipItemListener) callback;
                ArrayList<ClipInfo> clips = listener.activity.grallyAdapter.clipList;
                // Only a negative position is rejected here. The slot object stays in the list and
                // is emptied rather than removed, so the slot count does not change.
                if (clips != null && adapterPosition >= 0) {
                    ClipInfo removedClip = clips.get(adapterPosition);
                    String path = removedClip.getFilePath();
                    int headListPosition = removedClip.getHeadListPosition();
                    int childListPosition = removedClip.getChildListPosition();
                    if (!TextUtils.isEmpty(path)) {
                        // Clearing the path makes the slot empty. For example, closing index 1 of
                        // [a, b, c] gives [a, empty, c], firstEmptyIndex 1 and partial state. Slot
                        // 2 then fails the tap check, because 1 is not greater than 2.
                        removedClip.setFilePath(null);
                    }
                    listener.activity.grallyAdapter.refreshEmptyState();
                    // Only clips whose head and child positions are both not -1 are recorded. The
                    // recorded object is the same one whose path was just cleared.
                    if (headListPosition != -1 && childListPosition != -1) {
                        listener.activity.removedClipList.add(removedClip);
                    }
                }
            }
        });

    }


    /**
     * Payloads are ignored: both branches perform the same full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ClipViewHolder holder = (ClipViewHolder) viewHolder;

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
        // Returns zero rows when the list is null.
        return clipList != null ? clipList.size() : 0;
    }


}
