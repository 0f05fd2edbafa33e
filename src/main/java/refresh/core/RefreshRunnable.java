package refresh.core;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 开启下拉刷新
 */
public class RefreshRunnable implements Runnable {
    public final TwinklingRefreshLayout.CoContext owner;

    public RefreshRunnable(TwinklingRefreshLayout.CoContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // state is written before the guard, so it becomes 0 even when pure scroll mode or a missing
        // child view blocks the start.
        owner.state = 0;
        if(!owner.layout.isPureScrollModeOn&&owner.layout.mChildView != null) {
            owner.layout.isRefreshing = true;
            owner.animProcessor.animHeadToRefresh();
        }
    }
}
