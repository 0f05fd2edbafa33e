/*
 * Spaces RecyclerView items by giving each item a 20-pixel top offset, except the one at adapter
 * position 0, which sits flush at the top.
 */
package com.huawei.weplayer.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PlayListItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if ((parent.getChildAdapterPosition(view) == 0)){
            outRect.set(0,0,0,0);
        }else {
            outRect.set(0,20,0,0);
        }

    }
}
