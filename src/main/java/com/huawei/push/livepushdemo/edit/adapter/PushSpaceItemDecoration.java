/*
 * Adds item offsets for a horizontal RecyclerView. Each item gets half the gap on its right, every
 * item but the first gets half on its left, and all get the vertical space above and below.
 */
package com.huawei.push.livepushdemo.edit.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spacing between the items of a horizontal list: left and right space, and top/bottom space. */
public class PushSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int verticalSpace;

    public PushSpaceItemDecoration(int space, int verticalSpace) {
        this.space = space;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbours together give space/2 + space/2. With integer division, a space of 15 gives 7
        // + 7 = 14 px between items. The first item sits flush at the start.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : space / 2;
        outRect.right = space / 2;
        outRect.top = verticalSpace;
        outRect.bottom = verticalSpace;
    }
}
