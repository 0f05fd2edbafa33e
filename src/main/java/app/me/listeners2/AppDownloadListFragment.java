/*
 * Shows a paged list fetched through fetchMyAppDownloads in a RecyclerView with load-more paging.
 * initObservers creates the network helper, initView attaches a fresh adapter, initData turns on
 * automatic load-more, and initRequests resets pageInfo and sends the first request. Each request
 * sends the stored token with pageInfo's page and size under request code 102. onSuccess2 replaces
 * or appends rows and advances the page, while errors and cancels mark the load failed.
 */
package app.me.listeners2;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.banner.AppDownloadMyListToken;
import app.res.ids.ViewIds;
import app.share.wechat.PageInfo;
import app.ui.adapter.WalletTabAllMyListAdapter;
import app.ui.fragment.BaseFragment;
import app.util.Helpers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.google.gson.Gson;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.AppDownloadMyListEntity;
import com.jalsara.mbdh.bean.AppDownloadMyListEntityListObject;
import com.zenravia.net.net.response.MyResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class AppDownloadListFragment extends BaseFragment {

    /**
     * Created in initObservers; requestData throws an uninitialized-property exception if it is
     * still null when called.
     */
    public NetworkGuard<ResponseListener> httpServer;
    /**
     * Created lazily by findView and keyed by boxed view id; onDestroyView and releaseViews both
     * clear it so stale views are not handed out.
     */
    public HashMap viewCache;
    /**
     * Supplies page and size for every request; its refresh flag chooses between replacing and
     * appending rows, and nextPage moves it on after each parsed page.
     */
    public final PageInfo pageInfo = new PageInfo();

    public WalletTabAllMyListAdapter mAdapter = new WalletTabAllMyListAdapter();

    public final void requestData() {
        // An empty stored token means no request is sent, so none of the response callbacks run
        // either.
        String mmkvAccessToken = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "");
        if (!TextUtils.isEmpty(mmkvAccessToken)) {
            NetworkGuard<ResponseListener> server = this.httpServer;
            if (server == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                throw null;
            }
            if (server != null) {
                // The helper's map is copied into a HashMap so page and size can be added to it.
                Map<String, Object> params = new HashMap<>(Helpers.mapOfTwoPairsVerified(mmkvAccessToken, "spAccessToken",
                        "access_token", mmkvAccessToken));

                params.put("page", this.pageInfo.page);
                params.put("size", this.pageInfo.size);

                NetworkGuard<ResponseListener> requestServer = this.httpServer;
                if (requestServer == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                    throw null;
                }
                // Request code 102 must match the check in onSuccess2, or the reply is ignored.
                requestServer.fetchMyAppDownloads(102, params);
            }
        }
    }

    @Override
    public void onError2(int requestCode, @NotNull Throwable throwable) {
        if (throwable == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "throwable");
            throw null;
        }
        super.onError2(requestCode, throwable);
        refreshLoadMoreState();
    }

    @Override
    public void onSuccess2(int requestCode, @NotNull MyResponse<Object> response) {
        if (response != null) {
            super.onSuccess2(requestCode, response);
            response.toString();
            // Only replies to request code 102 with non-null data are parsed; anything else passes
            // through after the base class handles it.
            if (requestCode == 102 && response.getData() != null) {
                Gson gson = new Gson();
                // getData() is typed Object, so the data is turned back into JSON and read again
                // through the token's type to get an AppDownloadMyListEntity.
                String json = gson.toJson(response.getData());
                if (json != null && requestCode == 102) {
                    Type type = new AppDownloadMyListToken().getType();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<AppDo\u2026adMyListEntity>() {}.type");
                    AppDownloadMyListEntity appDownloadMyListEntity = (AppDownloadMyListEntity) gson.fromJson(json, type);
                    if (appDownloadMyListEntity != null) {
                        List<AppDownloadMyListEntityListObject> list = appDownloadMyListEntity.getList();
                        BaseQuickAdapter adapter = this.mAdapter;
                        PageInfo pageInfo = this.pageInfo;

                        if (adapter == null) {
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "mAdapter");
                            throw null;
                        }
                        if (pageInfo != null) {
                            // A null list changes nothing: rows, load-more state and page number
                            // all stay as they were.
                            if (list != null) {
                                List pageItems = new ArrayList(list);
                                // A refresh replaces every row; otherwise the page is appended
                                // below the existing rows.
                                if (pageInfo.refresh) {
                                    adapter.setList(pageItems);
                                } else {
                                    adapter.addData(pageItems);
                                }
                                // A short page means there is nothing more to load
                                if (((ArrayList) pageItems).size() < pageInfo.size) {
                                    // Example: with a size of 10, a reply of 7 rows ends paging
                                    // here, while 10 rows completes the load so the next scroll
                                    // asks for more; false keeps the end footer visible.
                                    adapter.getLoadMoreModule().loadMoreEnd(false);
                                } else {
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }
                                pageInfo.nextPage();
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "pageInfo");
                            throw null;
                        }
                    }
                }
            }
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "myResponse");
            throw null;
        }
    }

    @Override
    public void onCancel2(int requestCode) {
        super.onCancel2(requestCode);
        refreshLoadMoreState();
    }

    @Override
    public void onComplete2(int requestCode) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            // Views of the destroyed hierarchy must not stay in the cache, or findView would
            // return them after the view is rebuilt.
            viewCache.clear();
        }
    }

    @Override
    public void releaseViews() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void initData() {
        BaseLoadMoreModule loadMoreModule = mAdapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new ListLoadListener(this));
        loadMoreModule.setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    @Override
    public void initObservers() {
        // The helper gets this fragment as its callback target; this must run before requestData,
        // which throws while httpServer is null.
        NetworkGuard<ResponseListener> server = new NetworkGuard<>(this);
        this.httpServer = server;
    }

    @Override
    public void initView() {
        int viewId = ViewIds.recycler_view;

        RecyclerView recycler = (RecyclerView) findView(viewId);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recycler, "recycler_view");
        recycler.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        // The load-more setup in initData binds to whatever mAdapter holds at that time, so this
        // replacement must come before initData for paging to reach the attached adapter.
        this.mAdapter = new WalletTabAllMyListAdapter();

        RecyclerView recyclerAgain = (RecyclerView) findView(viewId);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerAgain, "recycler_view");
        recyclerAgain.setAdapter(this.mAdapter);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initRequests() {
        this.pageInfo.reset();
        requestData();
    }

    /**
     * Called from onError2 and onCancel2: re-enables load-more, then marks the current load
     * failed, skipping each step when the adapter or its module is null.
     */
    public final void refreshLoadMoreState() {
        BaseQuickAdapter adapter = this.mAdapter;
        if (adapter != null) {
            BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setEnableLoadMore(true);
            }
        }
        BaseQuickAdapter adapter2 = this.mAdapter;
        if (adapter2 != null) {
            BaseLoadMoreModule loadMoreModule = adapter2.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.loadMoreFail();
            }
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.app_me_wallet_tab_all_fragment;
    }

    /**
     * Looks views up under the fragment's root and caches them by id; with no root it returns null
     * without caching, and a missing view is searched again on each call because a cached null
     * reads as a miss.
     */
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
