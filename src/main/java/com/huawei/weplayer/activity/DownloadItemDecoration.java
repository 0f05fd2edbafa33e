/*
 * Gives every item of a RecyclerView the same top and bottom spacing, taken from the video_14
 * dimension, and no horizontal spacing.
 */
package com.huawei.weplayer.activity;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.weplayer.R;

public class DownloadItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    public DownloadItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The dimension is read in pixels on every call rather than cached. Any offsets set by the
        // super call are overwritten by the set below.
        int videoMargin = (int) context.getResources().getDimensionPixelOffset(R.dimen.video_14);
        outRect.set(0,videoMargin,0,videoMargin);
    }
}
