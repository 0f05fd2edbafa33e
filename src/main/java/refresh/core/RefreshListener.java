package refresh.core;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 刷新或加载更多的状态监听器
 */
public interface RefreshListener {
    /**
     * 下拉刷新
     */
    void onRefresh(final TwinklingRefreshLayout refreshLayout);

    /**
     * 加载更多
     */
    void onLoadMore(final TwinklingRefreshLayout refreshLayout);

    /**
     * 完成刷新
     */
    void onFinishRefresh();

    /**
     * 完成加载更多
     */
    void onFinishLoadMore();

    /**
     * 刷新被取消时调用
     */
    void onRefreshCanceled();

    /**
     * 加载更多被取消时调用
     */
    void onLoadmoreCanceled();

    /**
     * Called with the layout and a float fraction while the user pulls down; onPullDownReleasing
     * below takes the same pair once the pull is released.
     */
    void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction);

    void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction);

    /**
     * Bottom-edge counterpart of the two pull-down methods, with the same layout and fraction
     * parameters, for pulling up and for releasing that pull.
     */
    void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction);

    void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction);
}
