/*
 * Shows a list of live entries in a RecyclerView, loaded by one paged request. initObservers
 * creates the NetworkGuard, initView attaches the LiveRankingAdapter, initRequests sends request
 * code 101 with page and size from requestParams, and initListeners installs the item click
 * handler. initRequests needs initObservers to have run first, because it sends through the guard
 * that method creates. onSuccess converts the response data to a LiveListEntity through Gson and
 * replaces the adapter's list. onComplete2 and onError2 both reset the adapter's load-more state.
 */
package app.search.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.LiveRankingAdapter;
import app.banner.LiveListToken;
import app.res.ids.ViewIds;
import app.share.wechat.PageInfo;
import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.ui.fragment.BaseFragment;
import app.util.Helpers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.google.gson.Gson;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LiveListEntity;
import com.zenravia.net.net.response.MyResponse;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class HotSearchListFragment extends BaseFragment {
    /**
     * Created in initObservers. If it is still null, initRequests throws an uninitialized-property
     * exception.
     */
    public NetworkGuard<ResponseListener> httpPresenter;
    /**
     * Lazy map from view id to found view. _$_findCachedViewById fills it and onDestroyView
     * empties it.
     */
    public HashMap _$_findViewCache;
    public LiveRankingAdapter adapter = new LiveRankingAdapter();
    /**
     * Holds the page and size sent with each request. initRequests resets it before asking for the
     * first page.
     */
    public final PageInfo requestParams = new PageInfo();

    /**
     * Looks in the cache first. On a miss it searches the fragment's root view and stores the
     * result. When the fragment has no view yet, it returns null and stores nothing.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        // A null result is stored as well. Because get returns null for it, the next call for that
        // id searches the view again.
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    public void onStart2(int i) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_search_hot_list_tab_fragment;
    }

    @Override
    public void onComplete2(int i) {
        super.onComplete2(i);
        refreshLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here means a recreated view is searched afresh instead of handing
        // back views from the destroyed layout.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public void initArguments() {
    }

    @Override
    public void initObservers() {
        this.httpPresenter = new NetworkGuard<>(this);
    }

    @Override
    public void initView() {
        ((RecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void initRequests() {
        // Load-more stays off while the first page is requested. onSuccess for code 101 turns it
        // back on.
        this.adapter.getLoadMoreModule().setEnableLoadMore(false);
        this.requestParams.reset();
        NetworkGuard<ResponseListener> networkGuard = this.httpPresenter;
        if (networkGuard != null) {
            HashMap hashMap = new HashMap();
            // The keys "page" and "size" carry the two values from requestParams as boxed ints.
            hashMap.put("page", Integer.valueOf(this.requestParams.page));
            hashMap.put("size", Integer.valueOf(this.requestParams.size));
            NetworkGuard<ResponseListener> networkGuard2 = this.httpPresenter;
            if (networkGuard2 != null) {
                // onSuccess compares against the same code 101 to decide whether a response
                // belongs to this request.
                networkGuard2.sendWhenOnline06(101, hashMap);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("httpServer");
            throw null;
        }
    }

    @Override
    public void initListeners() {
        this.adapter.setOnItemClickListener(new ItemClickListener());
    }

    /**
     * Turns load-more on and then marks the last load as failed. Since both onComplete2 and
     * onError2 call this, every finished request leaves the load-more footer in the failed state.
     */
    public final void refreshLoadMore() {
        BaseLoadMoreModule loadMoreModule;
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        if (!(baseQuickAdapter == null || (loadMoreModule = baseQuickAdapter.getLoadMoreModule()) == null)) {
            loadMoreModule.setEnableLoadMore(true);
        }
        BaseQuickAdapter baseQuickAdapter2 = this.adapter;
        BaseLoadMoreModule loadMoreModule2 = baseQuickAdapter2 != null ? baseQuickAdapter2.getLoadMoreModule() : null;
        if (loadMoreModule2 != null) {
            loadMoreModule2.loadMoreFail();
        }
    }

    @Override
    public void onError2(int i, @NotNull Throwable th) {
        // A null throwable fails the Kotlin null check and is not passed to the base class.
        if (th != null) {
            super.onError2(i, th);
            refreshLoadMore();
            return;
        }
        Intrinsics.checkNotNullParameter(null, "throwable");
        throw null;
    }

    @Override
    public void onSuccess(int i, @NotNull MyResponse<Object> myResponse) {
        if (myResponse != null) {
            super.onSuccess(i, myResponse);
            myResponse.toString();
            if (i == 101) {
                this.adapter.getLoadMoreModule().setEnableLoadMore(true);
                // Gson writes the untyped data back to JSON, and that JSON is then parsed as a
                // LiveListEntity. This two-step path turns generic map data into the typed entity.
                if (myResponse.getData() != null) {
                    Gson gson = new Gson();
                    String dataJson = gson.toJson(myResponse.getData());
                    if (dataJson != null && i == 101) {
                        Type type = new LiveListToken().getType();
                        // Parses dataJson with the type from LiveListToken. The two string
                        // arguments are text labels handed to the helper along with the type and
                        // the JSON.
                        LiveListEntity liveListEntity = (LiveListEntity) Helpers.fromJsonChecked(type, "object : TypeToken<LiveListEntity>() {}.type", gson, dataJson, type, "gson.fromJson(dataJsonString, entityType)");
                        if (i == 101) {
                            Activity activity = getHostActivity();
                            BaseQuickAdapter baseQuickAdapter = this.adapter;
                            // A missing host activity throws before the list is touched.
                            if (activity == null) {
                                Intrinsics.checkNotNullParameter(null, "context");
                                throw null;
                            } else if (baseQuickAdapter != null) {
                                // setList replaces the whole adapter list, so each response for
                                // code 101 shows only its own entries.
                                baseQuickAdapter.setList(liveListEntity.getList());
                            } else {
                                Intrinsics.checkNotNullParameter(null, "mAdapter");
                                throw null;
                            }
                        }
                    }
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "myResponse");
            throw null;
        }
    }
}
