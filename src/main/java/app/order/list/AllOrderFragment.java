/*
 * Shows the order list in a two-column grid, with ten blank placeholder items until real data
 * arrives. initView builds the grid and its adapter, initObservers creates httpServer, and
 * initRequests resets the pager and builds the query for the order type held in the arguments.
 * Replies with request code 100 go through onSuccess2, which either replaces or extends the
 * adapter's list, depending on whether the pager is on its first page. Errors, cancels and a
 * missing token all end in finishLoading. The cachedViews map caches view lookups and is emptied
 * when the view hierarchy goes away.
 */
package app.order.list;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.banner.ContentHelper;
import app.res.ids.ViewIds;
import app.share.wechat.PageInfo;
import app.ui.adapter.MyOrderAdapter;
import app.ui.fragment.BaseFragment;
import app.util.Helpers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.google.gson.Gson;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.MyOrderContentEntity;
import com.jalsara.mbdh.bean.MyOrderEntity;
import com.zenravia.net.net.response.MyResponse;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AllOrderFragment extends BaseFragment {

    /**
     * Runs the base handling first, then stops the spinner and puts the load-more footer in its
     * failed state, so a failed page can be retried.
     */
    @Override
    public void onError2(int requestCode, @NotNull Throwable throwable) {
        if (throwable == null) {
            Intrinsics.throwNpe("throwable");
        }

        super.onError2(requestCode, throwable);
        this.finishLoading();
    }

    /**
     * Handles only request code 100. The reply's data is turned back into JSON, parsed into a
     * MyOrderEntity, and its content list either replaces the adapter's items (first page) or is
     * appended to them (later pages).
     */
    @Override
    public void onSuccess2(int requestCode, @NotNull MyResponse<Object> myResponse) {
        if (myResponse == null) {
            Intrinsics.throwNpe("myResponse");
        }

        super.onSuccess2(requestCode, myResponse);

        myResponse.toString();
        // Other request codes get only the base class handling.
        if (requestCode == 100) {
            // The cached lookup can return null before the view exists, so the spinner is stopped
            // only when the layout is present.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findViewById(ViewIds.swipe_refresh_layout);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            this.adapter.getLoadMoreModule().setEnableLoadMore(true);
            if (myResponse.getData() != null) {
                // Data arrives typed as Object, so it is written back to JSON and handed to
                // ContentHelper.parseOrder as text to get a typed entity.
                String dataJsonString = (new Gson()).toJson(myResponse.getData());
                if (dataJsonString != null) {
                    if (requestCode == 100) {
                        ContentHelper helper = ContentHelper.INSTANCE;

                        MyOrderEntity entity = helper.parseOrder(dataJsonString);

                        ArrayList<MyOrderContentEntity> list = entity.getContent();

                        // The same content list is passed to parseOrderExtendInfo before the
                        // adapter receives it.
                        helper.parseOrderExtendInfo(entity.getContent());

                        this.adapter.getLoadMoreModule().setEnableLoadMore(true);
                        // The first page replaces the whole list, which also clears the ten
                        // placeholders that initView added; later pages are appended.
                        if (this.pager.isFirstPage) {
                            this.adapter.setList(list);
                        } else {
                            BaseQuickAdapter currentAdapter = this.adapter;
                            // On a later page a null content list throws here, before addData; on
                            // the first page setList receives null as it is.
                            if (list == null) {
                                Intrinsics.throwNpe();
                            }

                            currentAdapter.addData(list);
                        }

                        // A full page keeps load-more open and a short page ends it. For example,
                        // if pageSize were 10, a reply of 10 items calls loadMoreComplete, while 7
                        // items calls loadMoreEnd(false). A null list counts as full.
                        if (list == null || list.size() >= this.pager.pageSize) {
                            this.adapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            this.adapter.getLoadMoreModule().loadMoreEnd(false);
                        }

                        // The page advances only after a successful reply, so a failed page is
                        // requested again with the same number.
                        this.pager.nextPage();
                    }
                }
            }
        }

    }

    /**
     * A cancelled request ends the same way as an error: the spinner stops and load-more is marked
     * failed.
     */
    @Override
    public void onCancel2(int requestCode) {
        super.onCancel2(requestCode);
        this.finishLoading();
    }


    /**
     * Paging state: the page and pageSize values sent with each query, plus the isFirstPage flag
     * that decides replace or append.
     */
    public final PageInfo pager = new PageInfo();

    /**
     * View-id to View cache for findViewById; it is created lazily and emptied when the view is
     * torn down.
     */
    public HashMap cachedViews;


    /**
     * This initial adapter is replaced in initView, so listeners must be attached after initView
     * has run.
     */
    public MyOrderAdapter adapter = new MyOrderAdapter();

    /**
     * Stays null until initObservers runs; initRequests throws if it is still unset.
     */
    public NetworkGuard<ResponseListener> httpServer;


    @Override
    public void releaseViews() {
        // Clearing the cache keeps views from a destroyed layout from being returned later.
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }
    }


    @Override
    public void onDestroyView() {
        // The cache is emptied here as well, so a recreated view hierarchy is looked up fresh.
        super.onDestroyView();
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    /**
     * Looks up a view by id once and caches it. Before the fragment has a view this returns null
     * and caches nothing. A null lookup is stored but counts as a miss, so it is searched again on
     * the next call.
     */
    public View findViewById(int id) {

        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        // The int id is autoboxed to an Integer key.
        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            View found = root.findViewById(id);

            view = found;
            this.cachedViews.put(id, found);
        }

        return view;
    }

    @Override
    public void initObservers() {
        this.httpServer  =new NetworkGuard<ResponseListener>(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // checkExpressionValueIsNotNull throws if the layout lacks the recycler view, so a missing
        // id fails here rather than later.
        RecyclerView view = (RecyclerView) this.findViewById(ViewIds.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(view, "recycler_view");
        // Two-column grid.
        view.setLayoutManager( new GridLayoutManager(this.getActivity(),2));
        // A fresh adapter replaces the one from the field initializer; everything after this line
        // binds to the new instance.
        this.adapter = new MyOrderAdapter();
        view = (RecyclerView) this.findViewById(ViewIds.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(view, "recycler_view");
        view.setAdapter(this.adapter);
        Activity activity = this.getHostActivity();
        RecyclerView recyclerView = (RecyclerView) this.findViewById(ViewIds.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
        // Without a host activity the divider cannot be built, so this throws.
        if (activity == null) {
            Intrinsics.throwNpe("context");
        }
        DividerBuilder builder = new DividerBuilder(activity);
        int color = 0;
        // Color value 0 gives a fully transparent drawable, so the divider adds only spacing
        // between cells.
        ColorDrawable colorDrawable = new ColorDrawable(color);
        builder.drawable(colorDrawable);
        builder.size(7,1);
        com.fondesa.recyclerviewdivider.BaseDividerItemDecoration divider = builder.build();
        recyclerView.removeItemDecoration(divider);
        recyclerView.addItemDecoration(divider);
        // Fill the grid with empty placeholder items
        ArrayList list = new ArrayList();
        // One entity instance is shared by all ten slots, so every placeholder refers to the same
        // object.
        MyOrderContentEntity data = new MyOrderContentEntity("", false, "", 0L, "", 0.0, 0.0, "", "", false, 0.0, "", 0.0, 0, "", "", "", 0.0, "", false, false, null, null, 0.0, "");
        int count = 10;
        // Counts down from 10 to 1, adding the same reference ten times.
        for (int remaining = count; remaining > 0; --remaining) {
            list.add(data);
        }

        this.adapter.setList(list);
    }

    @Override
    public void initRequests() {
        // Load-more is switched off while the first page is reset, and onSuccess2 or finishLoading
        // switches it back on.
        this.adapter.getLoadMoreModule().setEnableLoadMore(false);
        this.pager.reset();
        if (this.httpServer == null) {
            // This throws when initObservers has not run yet.
            Intrinsics.throwUninitializedPropertyAccessException("httpServer");
        }

        // An empty stored token means the user has no session; that case goes to finishLoading
        // instead of building a query.
        String spAccessToken = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "");
        if (!TextUtils.isEmpty(spAccessToken)) {
            // The map returned here is then extended with type, page and size.
            HashMap parameters = Helpers.mapOfTwoPairsChecked(spAccessToken, "spAccessToken", "access_token", spAccessToken);
            String orderTypeName;
            if (this.getArguments() != null) {
                Bundle arguments = this.getArguments();
                if (arguments == null) {
                    Intrinsics.throwNpe();
                }

                // A missing key reads as 0, which gives "All". Examples: 1 gives "WaitPay", 3
                // gives "Complete", and any value above 3 or below 0 gives "Cancle". Spellings
                // must stay as written, because they are the values sent as type.
                int orderType = arguments.getInt("intent_int", 0);
                if (orderType == 0) {
                    orderTypeName = "All";
                } else if (orderType == 1) {
                    orderTypeName = "WaitPay";
                } else if (orderType == 2) {
                    orderTypeName = "WaitRecieve";
                } else if (orderType == 3) {
                    orderTypeName = "Complete";
                } else {
                    orderTypeName = "Cancle";
                }
            } else {
                // With no arguments Bundle at all, the type falls back to "Cancle", not "All".
                orderTypeName = "Cancle";
            }

            parameters.put("type", orderTypeName);
            parameters.put("page", this.pager.page);
            parameters.put("size", this.pager.pageSize);
        } else {
            this.finishLoading();
        }

    }

    @Override
    public void initListeners() {
        ((SwipeRefreshLayout) this.findViewById(ViewIds.swipe_refresh_layout)).setOnRefreshListener(RefreshListener.INSTANCE);
        // Reads the tapped item from the fragment's own adapter field, not from the callback's
        // adapter parameter; both refer to the same list once initView has run.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                if (adapter == null) {
                    Intrinsics.throwNpe("adapter");
                }

                if (view == null) {
                    Intrinsics.throwNpe("view");
                }

                MyOrderContentEntity data = (MyOrderContentEntity) AllOrderFragment.this.adapter.getItem(position);

            }
        });
    }

    /**
     * Stops the spinner, switches load-more back on, and then marks it failed, in that order. Each
     * step is skipped if its view or module is absent.
     */
    public final void finishLoading() {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findViewById(ViewIds.swipe_refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule;

        if (this.adapter != null) {
            loadMoreModule = this.adapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setEnableLoadMore(true);
            }
        }

        if (this.adapter != null) {
            loadMoreModule = this.adapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.loadMoreFail();
            }
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.app_me_my_order_tab_all_fragment;
    }

    public void initListeners2() {
    }

}
