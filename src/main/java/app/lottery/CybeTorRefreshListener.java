/*
 * Passes the coupon list's load-more event to CybeTorFragment. When the list reaches its end, this
 * asks the fragment to run requestCouponList again.
 */
package app.lottery;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.cybetor.CybeTorFragment;

/**
 * 优惠卷列表滑动到底部继续请求下一页回调
 */
public final class CybeTorRefreshListener implements OnLoadMoreListener {

    public final CybeTorFragment fragment;

    public CybeTorRefreshListener(CybeTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.requestCouponList();
    }
}
