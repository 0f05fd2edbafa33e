// Stand-in for recycler-view-divider's decoration (not served): a divider of the given size after
// every item but the last (below it in lists, below and beside it in grids), painted with the drawable.
package com.fondesa.recyclerviewdivider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BaseDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable drawable;
    private final int size;

    public BaseDividerItemDecoration(Drawable drawable, int size) {
        this.drawable = drawable;
        this.size = size;
    }

    public void addTo(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    private boolean horizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) return;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            if ((position + 1) % span != 0) outRect.right = size;
            if (position < count - (count % span == 0 ? span : count % span)) outRect.bottom = size;
        } else if (position < count - 1) {
            if (horizontal(parent)) outRect.right = size;
            else outRect.bottom = size;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            if (offsets.bottom > 0) {
                drawable.setBounds(child.getLeft(), child.getBottom(), child.getRight() + offsets.right, child.getBottom() + offsets.bottom);
                drawable.draw(c);
            }
            if (offsets.right > 0) {
                drawable.setBounds(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom());
                drawable.draw(c);
            }
        }
    }
}
