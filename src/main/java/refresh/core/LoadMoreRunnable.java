package refresh.core;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 开始加载更多
 */
public class LoadMoreRunnable implements Runnable{
    public final TwinklingRefreshLayout.CoContext owner;

    public LoadMoreRunnable(TwinklingRefreshLayout.CoContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // state is written before the guard, so it becomes 1 even when pure scroll mode or a missing
        // child view blocks the start.
        owner.state = 1;
        if(!owner.layout.isPureScrollModeOn && owner.layout.mChildView != null) {
            owner.layout.isLoadingMore = true;
            owner.animProcessor.animBottomToLoad();
        }
    }
}
