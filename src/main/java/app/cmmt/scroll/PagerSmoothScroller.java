/*
 * Smooth scroller for a RecyclerView. When the target view appears and the layout manager is a
 * PagerGridLayoutManager, it scrolls by the page offsets that manager computes for the target
 * position. With any other layout manager the action is left unchanged, because the base
 * onTargetFound is not called.
 */
package app.cmmt.scroll;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsara.mbdh.view.pagerlayoutmanager.PagerGridLayoutManager;

public class PagerSmoothScroller extends LinearSmoothScroller {
    public RecyclerView recyclerView;

    public PagerSmoothScroller(@NonNull RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Uses 60 ms per inch spread over the screen density, so at 480 dpi each pixel takes 0.125
        // ms.
        return 60f / displayMetrics.densityDpi;
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager pagerGridLayoutManager = (PagerGridLayoutManager) layoutManager;
            int position = recyclerView.getChildAdapterPosition(targetView);
            int[] offset = pagerGridLayoutManager.getOffsetsForPosition(position);
            int dx = offset[0], dy = offset[1];
            // The larger axis sets the duration. Offsets of (-300, 40) give 300 px, and 300 ×
            // 0.125 rounds up to 38 ms at 480 dpi.
            final int distance = Math.max(Math.abs(dx), Math.abs(dy));
            final int time = calculateTimeForScrolling(distance);
            // Time is zero only when both offsets are zero, and then the action is left as is.
            if (time > 0) {
                action.update(dx, dy, time, mDecelerateInterpolator);
            }
        }

    }
}
