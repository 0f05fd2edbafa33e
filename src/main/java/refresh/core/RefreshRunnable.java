package refresh.core;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 开启下拉刷新
 */
public class RefreshRunnable implements Runnable {
    public final TwinklingRefreshLayout.d owner;

    public RefreshRunnable(TwinklingRefreshLayout.d owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // b is written before the guard, so it becomes 0 even when pure scroll mode or a missing
        // child view blocks the start.
        owner.b = 0;
        if(!owner.this$0.isPureScrollModeOn&&owner.this$0.mChildView != null) {
            owner.this$0.isRefreshing = true;
            owner.a.e();
        }
    }
}
