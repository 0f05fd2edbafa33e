/*
 * Shows a two-column, paginated grid of recommended templates fetched under a tag, with
 * pull-to-refresh and automatic load-more. requestData sends request code 100 with the page, size
 * and tag taken from pageInfo and the fragment arguments. onSuccess replaces or appends the
 * adapter's list before advancing pageInfo. Errors and cancels go through finishLoading. The last
 * request's parameters are kept in params, so a tapped item opens the video preview with the list,
 * its position and those parameters. httpServer must be created in initObservers before any
 * request.
 */
package app.capture;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.ids.ViewIds;
import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.banner.TemplateRecommendListToken;
import app.share.wechat.PageInfo;
import app.ui.adapter.TemplateAdapter;
import app.ui.fragment.BaseFragment;
import app.util.Helpers;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.google.gson.Gson;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.SerializableMap;
import com.jalsara.mbdh.bean.TemplateRecommendList;
import com.jalsara.mbdh.bean.TemplateRecommendListObject;
import com.jalsara.mbdh.luxuryshadow.ShadowMainVideoPreviewActivity;
import com.zenravia.net.net.response.MyResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class OrderAllFragment extends BaseFragment {
    /**
     * Request sender, created in initObservers; every use throws an uninitialized-property error
     * while it is still null.
     */
    public NetworkGuard<ResponseListener> httpServer;
    /**
     * Lazily created map from view id to the view found under the fragment's root; cleared when
     * the view is destroyed or released.
     */
    public HashMap viewCache;
    /**
     * Copy of the last request's parameters, later handed to the preview screen with the current
     * page and size.
     */
    public Map<String, Object> params = new HashMap<>();
    /**
     * Page counter for the grid: reset on first load and refresh, advanced after each parsed page.
     */
    public final PageInfo pageInfo = new PageInfo();
    public TemplateAdapter adapter = new TemplateAdapter();

    /**
     * Builds the request map and sends it with request code 100, which onSuccess checks for. Both
     * branches of the type check send the same tag, page and size keys; only their insertion order
     * differs.
     */
    public final void requestData() {
        NetworkGuard<ResponseListener> server = this.httpServer;
        if (server == null) {
            Intrinsics.throwUninitializedPropertyAccessException("httpServer");
            throw null;
        }
        if (server != null) {
            int type = 0;
            String tag;
            // Type comes from "intent_int" (default 0) and tag from "intent_string", where
            // String.valueOf turns a missing string into the text "null". Without any arguments a
            // fixed default tag is used.
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                Bundle typeArguments = this.getArguments();
                if (typeArguments == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                type = typeArguments.getInt("intent_int", 0);
                Bundle tagArguments = this.getArguments();
                if (tagArguments == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                tag = String.valueOf(tagArguments.getString("intent_string"));
            } else {
                tag = "推荐";
            }

            if (type == 0) {
                Map<String, Object> param = new HashMap<>();
                param.put("page", this.pageInfo.page);
                param.put("tag", tag);
                param.put("size", this.pageInfo.size);
                // Refills params in place rather than reassigning it, so the map always holds the
                // latest request.
                if (this.params != null) {
                    this.params.clear();
                    this.params.putAll(param);
                }

                NetworkGuard<ResponseListener> guard = this.httpServer;
                if (guard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                    throw null;
                }
                guard.sender.fetchTemplateRecommendList(100, param);
            } else {
                Map<String, Object> param = new HashMap<>();
                param.put("tag", tag);
                param.put("page", this.pageInfo.page);
                param.put("size", this.pageInfo.size);
                if (this.params != null) {
                    this.params.clear();
                    this.params.putAll(param);
                }

                NetworkGuard<ResponseListener> guard = this.httpServer;
                if (guard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                    throw null;
                }
                guard.sender.fetchTemplateRecommendList(100, param);
            }
        } else {
            this.finishLoading();
        }
    }

    @Override
    public void onError2(int requestCode, @NotNull Throwable throwable) {
        if (throwable == null) {
            Intrinsics.throwJavaNpe("throwable");
            throw null;
        } else {
            super.onError2(requestCode, throwable);
            this.finishLoading();
        }
    }

    @Override
    public void onSuccess(int requestCode, @NotNull MyResponse<Object> myResponse) {
        if (myResponse == null) {
            Intrinsics.throwJavaNpe("myResponse");
            throw null;
        } else {
            super.onSuccess(requestCode, myResponse);
            myResponse.toString();
            if (requestCode == 100) {
                // Stops the refresh spinner before parsing, so it stops even when the response
                // carries no data.
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.getCachedView(ViewIds.swipe_refresh_layout);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                this.adapter.getLoadMoreModule().setEnableLoadMore(true);
                if (myResponse.getData() != null) {
                    Gson gson = new Gson();
                    // The data object is serialized back to JSON and parsed as
                    // TemplateRecommendList through the token type, and then its list is taken.
                    String dataJsonString = gson.toJson(myResponse.getData());
                    if (dataJsonString != null && requestCode == 100) {
                        Type latestEntityType;
                        Type type = latestEntityType = new TemplateRecommendListToken().getType();
                        List<TemplateRecommendListObject> listModels = ((TemplateRecommendList) Helpers.fromJsonChecked(latestEntityType,
                                "object : TypeToken<Templ\u2026eRecommendList>() {}.type", gson, dataJsonString, type,
                                "gson.fromJson(dataJsonString, latestEntityType)")).getList();
                        BaseQuickAdapter adapter = this.adapter;
                        PageInfo pageInfo = this.pageInfo;
                        if (pageInfo == null) {
                            Intrinsics.throwJavaNpe("pageInfo");
                            throw null;
                        } else {
                            if (adapter != null) {
                                adapter.getLoadMoreModule().setEnableLoadMore(true);
                                // The first page replaces the adapter contents; later pages are
                                // appended, and a null list on a later page throws.
                                if (pageInfo.isFirstPage) {
                                    adapter.setList(listModels);
                                } else {
                                    if (listModels == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }

                                    adapter.addData(listModels);
                                }

                                // A page shorter than the page size ends load-more. With size 10,
                                // 7 items call loadMoreEnd and 10 items call loadMoreComplete; a
                                // null list on the first page also reaches loadMoreComplete.
                                if (listModels != null && listModels.size() < pageInfo.size) {
                                    adapter.getLoadMoreModule().loadMoreEnd(false);
                                } else {
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }

                                // The page advances only after a parsed response; errors and
                                // responses without data leave it unchanged.
                                pageInfo.nextPage();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCancel2(int requestCode) {
        super.onCancel2(requestCode);
        this.finishLoading();
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache keeps getCachedView from handing out views of the destroyed
        // hierarchy.
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void initObservers() {
        this.httpServer = new NetworkGuard<>(this);
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = (RecyclerView) this.getCachedView(ViewIds.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
        // Two-column grid with a transparent divider of size 10 between items.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getHostActivity(), 2));
        Context context = this.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        RecyclerView dividerRecyclerView = (RecyclerView) this.getCachedView(ViewIds.recycler_view);
        Intrinsics.checkNotNullExpressionValue(dividerRecyclerView, "recycler_view");
        DividerBuilder builder = new DividerBuilder(context);
        ColorDrawable drawable = new ColorDrawable(0);
        builder.drawable(drawable);
        builder.size(10, 1);
        com.fondesa.recyclerviewdivider.BaseDividerItemDecoration divider = builder.build();
        dividerRecyclerView.removeItemDecoration(divider);
        dividerRecyclerView.addItemDecoration(divider);
        // A fresh adapter replaces the field's initial one; listeners added in initListeners
        // attach to whichever adapter is current when that method runs.
        this.adapter = new TemplateAdapter();
        RecyclerView adapterRecyclerView = (RecyclerView) this.getCachedView(ViewIds.recycler_view);
        Intrinsics.checkNotNullExpressionValue(adapterRecyclerView, "recycler_view");
        adapterRecyclerView.setAdapter(this.adapter);
    }

    @Override
    public void initRequests() {
        // The first load disables load-more and restarts at the first page; onSuccess or
        // finishLoading turns load-more back on.
        this.adapter.getLoadMoreModule().setEnableLoadMore(false);
        this.pageInfo.reset();
        this.requestData();
    }

    @Override
    public void initListeners() {
        ((SwipeRefreshLayout) this.getCachedView(ViewIds.swipe_refresh_layout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                OrderAllFragment fragment = OrderAllFragment.this;
                // Pull-to-refresh repeats the initial load: it disables load-more, resets paging
                // and requests the first page again.
                fragment.adapter.getLoadMoreModule().setEnableLoadMore(false);
                fragment.pageInfo.reset();
                fragment.requestData();
            }
        });
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = this.adapter.getLoadMoreModule();
        // Load-more is enabled and automatic, so reaching the end of the list fires the delegating
        // listener.
        loadMoreModule.setOnLoadMoreListener(new DelegatingRefreshListener(this));
        loadMoreModule.setEnableLoadMore(true);
        this.adapter.getLoadMoreModule().setAutoLoadMore(true);
        BaseQuickAdapter fragmentAdapter = this.adapter;
        if (fragmentAdapter != null) {
            fragmentAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                    // Copies the adapter's current items and opens the preview at the tapped
                    // position. The category is 12 when this fragment's id is 0, otherwise 13. The
                    // page written into params is the value after the last nextPage, i.e. the next
                    // page to fetch.
                    List list = null;
                    if (adapter == null) {
                        Intrinsics.throwJavaNpe("adapter");
                        throw null;
                    }
                    if (view == null) {
                        Intrinsics.throwJavaNpe("view");
                        throw null;
                    }
                    BaseQuickAdapter currentAdapter = OrderAllFragment.this.adapter;
                    if (currentAdapter != null) {
                        list = currentAdapter.getData();
                    }

                    ArrayList listModels = new ArrayList<>();
                    if (list != null) {
                        listModels.addAll(list);
                        int cat = OrderAllFragment.this.getId() == 0 ? 12 : 13;
                        SerializableMap params = new SerializableMap();
                        OrderAllFragment fragment = OrderAllFragment.this;
                        PageInfo pageInfo = fragment.pageInfo;
                        int page = pageInfo.page;
                        int size = pageInfo.size;
                        fragment.params.put("page", page);
                        OrderAllFragment.this.params.put("size", size);
                        params.setMaps(OrderAllFragment.this.params);
                        ShadowMainVideoPreviewActivity.start(OrderAllFragment.this.getHostActivity(), listModels, position, cat, params);
                    }
                }
            });
        }
    }

    /**
     * Called on error and cancel. It stops the spinner and re-enables load-more, then reports the
     * load as failed through loadMoreFail.
     */
    public final void finishLoading() {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.getCachedView(ViewIds.swipe_refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        BaseQuickAdapter enableAdapter = this.adapter;
        if (enableAdapter != null) {
            com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = enableAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setEnableLoadMore(true);
            }
        }
        BaseQuickAdapter failAdapter = this.adapter;
        if (failAdapter != null) {
            com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = failAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.loadMoreFail();
            }
        }
    }

    @Override
    public void onComplete2(int requestCode) {
    }

    @Override
    public void releaseViews() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_me_my_order_tab_all_fragment;
    }

    @Override
    public void initData() {
    }

    /**
     * Returns a view by id, caching lookups under the root view. Before the view exists it returns
     * null and caches nothing. A failed findViewById stores null, so that id is looked up again
     * next time.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }
}
