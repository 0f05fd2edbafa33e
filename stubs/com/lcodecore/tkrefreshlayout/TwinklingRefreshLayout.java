// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served): a container whose
// startRefresh/startLoadMore run the app's refresh.core runnables and report to its RefreshListener.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import refresh.core.LoadMoreRunnable;
import refresh.core.RefreshListener;
import refresh.core.RefreshRunnable;

public class TwinklingRefreshLayout extends FrameLayout {
    public boolean isPureScrollModeOn;
    public boolean isRefreshing;
    public boolean isLoadingMore;
    public View mChildView;
    private RefreshListener listener;
    private final CoContext cp = new CoContext(this);

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChildView = getChildAt(0);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setPureScrollModeOn() {
        isPureScrollModeOn = true;
    }

    public void startRefresh() {
        post(new RefreshRunnable(cp));
    }

    public void startLoadMore() {
        post(new LoadMoreRunnable(cp));
    }

    public void finishRefreshing() {
        isRefreshing = false;
        if (listener != null) listener.onFinishRefresh();
    }

    public void finishLoadmore() {
        isLoadingMore = false;
        if (listener != null) listener.onFinishLoadMore();
    }

    /** Shared state of the layout's parts: the gesture state (0 pulling down, 1 pulling up). */
    public static class CoContext {
        public final TwinklingRefreshLayout layout;
        public final AnimProcessor animProcessor;
        public int state;

        CoContext(TwinklingRefreshLayout layout) {
            this.layout = layout;
            this.animProcessor = new AnimProcessor(layout);
        }
    }

    /** Moves the header/footer into place; here it hands straight on to the listener. */
    public static class AnimProcessor {
        private final TwinklingRefreshLayout layout;

        AnimProcessor(TwinklingRefreshLayout layout) {
            this.layout = layout;
        }

        public void animHeadToRefresh() {
            if (layout.listener != null) layout.listener.onRefresh(layout);
        }

        public void animBottomToLoad() {
            if (layout.listener != null) layout.listener.onLoadMore(layout);
        }
    }
}
