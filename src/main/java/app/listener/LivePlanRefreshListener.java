/*
 * Load-more callback for the live plan list that hands each request to the activity's requestData
 * and holds no paging state of its own.
 */
package app.listener;

import com.jalsara.mbdh.live.MyLivePlanActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * Loads the next live plans when the list asks for more.
 */
public final class LivePlanRefreshListener implements OnLoadMoreListener {
    public final MyLivePlanActivity activity;

    public LivePlanRefreshListener(MyLivePlanActivity myLivePlanActivity) {
        this.activity = myLivePlanActivity;
    }

    @Override
    public final void onLoadMore() {
        MyLivePlanActivity myLivePlanActivity = this.activity;
        int INITIAL_PAGE = MyLivePlanActivity.INITIAL_PAGE;
        myLivePlanActivity.requestData();
    }
}
