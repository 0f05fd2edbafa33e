package refresh.core;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 开始加载更多
 */
public class LoadMoreRunnable implements Runnable{
    public final TwinklingRefreshLayout.d owner;

    public LoadMoreRunnable(TwinklingRefreshLayout.d owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // b is written before the guard, so it becomes 1 even when pure scroll mode or a missing
        // child view blocks the start.
        owner.b = 1;
        if(!owner.this$0.isPureScrollModeOn && owner.this$0.mChildView != null) {
            owner.this$0.isLoadingMore = true;
            owner.a.c();
        }
    }
}
