/*
 * Pages a RecyclerView with a PagerSnapHelper and reports paging to a single listener. Attaching
 * to a view installs the snap helper and a child attach listener. The two scroll methods record
 * the last scroll delta in mDrift, and the detach callback passes its sign on. When scrolling goes
 * idle, the snapped view's position is reported as selected, with a flag for the last item. The
 * listener can be set or replaced at any time, and each callback is skipped while it is null.
 */
package com.huawei.weplayer.doutest;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list laid out one full page at a time (like a ViewPager). It tells its
 * {@link OnViewPagerListener} when the first page is laid out, which page a swipe settles on, and
 * which page left the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /** Direction of the last scroll: positive towards the next page. */
    private int mDrift;

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // getChildCount() is 1 only when the first child attaches to an empty layout.
                    // So onInitComplete fires when a page is laid out into an empty list, not when
                    // later pages join pages already on screen.
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener != null) {
                        // Passes true when the last scroll delta was zero or positive, including
                        // before any scroll has happened, and false when it was negative.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // attachToRecyclerView installs the helper as the view's fling listener and throws if a
        // different one is already set. So a view that already has a fling listener keeps it and
        // gets no snap helper.
        if (view.getOnFlingListener() == null) {
            mPagerSnapHelper.attachToRecyclerView(view);
        }
        // Added on each attach and removed on each detach, so the callbacks are not doubled when
        // the view is attached again.
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    /** When a swipe settles, the page it settled on is selected. */
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The snap view is the child the helper would settle on, which is the one nearest the
            // center.
            View snap = mPagerSnapHelper.findSnapView(this);
            if (snap != null && mOnViewPagerListener != null) {
                int position = getPosition(snap);
                // The flag is true only for the last position. For example, with 5 items, settling
                // on position 4 passes true.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Records the requested delta before scrolling, not the amount consumed. Only its sign is
        // read later.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same for horizontal lists: dx replaces whatever vertical delta was stored before.
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }
}
