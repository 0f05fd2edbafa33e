package com.huawei.upload.ui;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;

/**
 * The strip of a video's frames to pick a cover from: each item shows its frame, and the picked
 * one is marked.
 */
public class ThumbnailAdapter extends BaseQuickAdapter<ThumbnailModel, BaseViewHolder> {
    /**
     * Starts at 0, so the first item shows as picked until setPosition is called.
     */
    private int position;

    public ThumbnailAdapter(Context context, int layoutResId) {
        super(layoutResId);
    }

    /** Marks the item at position as the picked one. */
    public void setPosition(int position) {
        this.position = position;
        // Rebinds every item, which reopens each video to fetch its frame again.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, ThumbnailModel item) {
        ImageView image = holder.getView(R.id.iv_thumbnail);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(item.getPath());
            // The time is in microseconds, the unit getFrameAtTime takes.
            image.setImageBitmap(retriever.getFrameAtTime(item.getMicroseconds()));
        } catch (RuntimeException e) {
            image.setImageBitmap(null);
        } finally {
            // Release failures are swallowed so they cannot replace the image result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        image.setSelected(holder.getAdapterPosition() == position);
    }
}
