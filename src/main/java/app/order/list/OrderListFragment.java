/*
 * Shows a paged, vertical list of the user's orders. requestOrders sends the current page with
 * request code 100. onSuccess2 parses the reply into a MyOrderEntity, either replaces or appends
 * the items, and advances the pager. Pull-to-refresh resets the pager and reloads page one;
 * LoadMoreRequester fetches the following page. Tapping an item opens the detail screen that
 * matches its orderType. initObservers must run before any request, because both requestOrders and
 * initRequests depend on httpServer.
 */
package app.order.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.banner.MyOrderToken;
import app.banner.ContentHelper;
import app.res.ids.ViewIds;
import app.share.wechat.PageInfo;
import app.order.list.adapter.OrderMultiAdapter;
import app.ui.fragment.BaseFragment;
import app.util.Helpers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.MyOrderContentEntity;
import com.jalsara.mbdh.bean.MyOrderEntity;
import com.zenravia.net.net.response.MyResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OrderListFragment extends BaseFragment {

    /**
     * Runs the base handling, then ends the loading state, so a failed page can be retried through
     * load-more.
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
     * Handles only request code 100, the code requestOrders sends. The data goes through a Gson
     * round trip into a MyOrderEntity, and its content either replaces the list or extends it, as
     * decided by the pager.
     */
    @Override
    public void onSuccess2(int requestCode, @NotNull MyResponse<Object> myResponse) {
        if (myResponse == null) {
            Intrinsics.throwNpe("myResponse");
        }

        super.onSuccess2(requestCode, myResponse);

        myResponse.toString();
        if (requestCode == 100) {
            // The cached lookup returns null before the view exists, hence the null check.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findViewById(ViewIds.swipe_refresh_layout);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            this.adapter.getLoadMoreModule().setEnableLoadMore(true);
            if (myResponse.getData() != null) {
                Gson gson = new Gson();
                // Data is typed as Object, so it is written back to JSON and then read again with
                // a typed Gson call.
                String dataJsonString = gson.toJson(myResponse.getData());
                if (dataJsonString != null) {
                    if (requestCode == 100) {
                        ContentHelper helper = ContentHelper.INSTANCE;


                        final Gson gson2 = gson;
                        final String jsonString = dataJsonString;
                        // The type comes from a TypeToken subclass, so Gson keeps the generic type
                        // information for MyOrderEntity.
                        final Type type = new MyOrderToken().getType();
                        Object entity = Helpers.fromJsonChecked(type, "object : TypeToken<MyOrderEntity>() {}.type", gson2, jsonString, type, "gson.fromJson(dataJsonString, entityType)");

                        // The cast assumes the parsed object is a MyOrderEntity; anything else
                        // throws ClassCastException.
                        final MyOrderEntity entity2 = (MyOrderEntity)entity;
                        ArrayList<MyOrderContentEntity> list = entity2.getContent();

                        // The content list is passed to parseOrderExtendInfo before the adapter
                        // receives it.
                        helper.parseOrderExtendInfo(entity2.getContent());

                        this.adapter.getLoadMoreModule().setEnableLoadMore(true);

                        // Right after reset, isFirstPage routes the reply to setList, which drops
                        // the old rows; otherwise the rows are appended.
                        if (this.pager.isFirstPage) {
                            this.adapter.setList(list);
                        } else {
                            BaseQuickAdapter currentAdapter = this.adapter;
                            // A null content list throws here on later pages; on the first page
                            // setList receives null as it is.
                            if (list == null) {
                                Intrinsics.throwNpe();
                            }

                            currentAdapter.addData(list);
                        }

                        // A reply with at least pageSize items keeps load-more open; a shorter one
                        // ends it. If pageSize were 10, 10 items call loadMoreComplete and 4 items
                        // call loadMoreEnd(false). A null list is treated as full.
                        if (list == null || list.size() >= this.pager.pageSize) {
                            this.adapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            this.adapter.getLoadMoreModule().loadMoreEnd(false);
                        }

                        // The page advances only after a successful reply, so the next
                        // requestOrders asks for the following page; after an error the same page
                        // is requested again.
                        this.pager.nextPage();
                    }
                }
            }
        }

    }

    /**
     * A cancelled request ends the loading state just as an error does.
     */
    @Override
    public void onCancel2(int requestCode) {
        super.onCancel2(requestCode);
        this.finishLoading();
    }
    /**
     * Holds page, pageSize and isFirstPage. Refresh and initRequests reset it, and each successful
     * reply advances it.
     */
    public final PageInfo pager = new PageInfo();

    /**
     * View-id to View cache used by findViewById; it is lazily created and emptied when the view
     * goes away.
     */
    public HashMap cachedViews;


    /**
     * Replaced in initView; listeners attached in initListeners bind to whichever instance is
     * current at that time.
     */
    public OrderMultiAdapter adapter = new OrderMultiAdapter();

    /**
     * Null until initObservers; requestOrders throws while it is unset.
     */
    public NetworkGuard<ResponseListener> httpServer;


    @Override
    public void releaseViews() {
        // Clearing the cache keeps views from an old layout from being returned.
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }
    }


    @Override
    public void onDestroyView() {
        // The cache is emptied here too, so a recreated layout is looked up fresh.
        super.onDestroyView();
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    /**
     * Caches view lookups per id. It returns null before the fragment has a view, and stores a
     * null result, which is treated as a miss and searched again on the next call.
     */
    public View findViewById(int id) {

        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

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
    public void initView() {
        RecyclerView view = (RecyclerView) this.findViewById(ViewIds.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(view, "recycler_view");
        view.setLayoutManager( new LinearLayoutManager(this.getActivity()));
        // A new adapter replaces the field's initial one, so the refresh, load-more and click
        // listeners must be set after this.
        this.adapter = new OrderMultiAdapter();
        view = (RecyclerView) this.findViewById(ViewIds.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(view, "recycler_view");
        view.setAdapter(this.adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initRequests() {
        // Load-more stays off while page one is reloading; onSuccess2 or finishLoading turns it
        // back on.
        this.adapter.getLoadMoreModule().setEnableLoadMore(false);
        this.pager.reset();

        // Sends the first page right after the reset.
        this.requestOrders();
    }

    /**
     * Builds the order query from the stored token, the order type in the arguments and the
     * current pager values, then sends it with code 100. Without a token it only ends the loading
     * state.
     */
    public final void requestOrders() {
        NetworkGuard<ResponseListener> server = this.httpServer;
        if (server == null) {
            // This throws when initObservers has not run.
            Intrinsics.throwUninitializedPropertyAccessException("httpServer");
        }
        if (server != null) {
            // An empty token sends nothing and goes to finishLoading, so the spinner does not keep
            // turning.
            String spAccessToken = Helpers.getMmkvString("MMKV.defaultMMKV()", "sp_access_token", "");
            if (!TextUtils.isEmpty(spAccessToken)) {
                Map parameters = Helpers.mapOfTwoPairsVerified(spAccessToken, "spAccessToken", "access_token", spAccessToken);
                String orderTypeName;
                if (this.getArguments() != null) {
                    Bundle arguments = this.getArguments();
                    if (arguments == null) {
                        Intrinsics.throwNpe();
                    }

                    // A missing key reads as 0, which gives "All". For example, 2 gives
                    // "WaitRecieve", 3 gives "Complete", and any other value gives "Cancle". The
                    // spellings are the values sent as type.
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
                    // Without an arguments Bundle the type defaults to "Cancle".
                    orderTypeName = "Cancle";
                }

                parameters.put("type", orderTypeName);
                // Page and size are read at send time, so a refresh that calls reset first always
                // asks for the first page.
                parameters.put("page", this.pager.page);
                parameters.put("size", this.pager.pageSize);
                NetworkGuard<ResponseListener> requester = this.httpServer;
                if (requester == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                }

                // Code 100 is the only code onSuccess2 processes.
                requester.sendWhenOnline11(100, parameters);
            } else {
                this.finishLoading();
            }
        } else {
            this.finishLoading();
        }
    }

    @Override
    public void initListeners() {
        ((SwipeRefreshLayout) this.findViewById(ViewIds.swipe_refresh_layout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Disables load-more and resets paging before reloading, so a load-more cannot ask
                // for a later page while page one is being fetched again.
                adapter.getLoadMoreModule().setEnableLoadMore(false);
                pager.reset();
                requestOrders();
            }
        });
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = this.adapter.getLoadMoreModule();
        // Each time the list reaches its end, the load-more callback calls requestOrders for the
        // next page.
        OnLoadMoreListener loadMoreListener = new LoadMoreRequester(this);
        loadMoreModule.setOnLoadMoreListener(loadMoreListener);
        loadMoreModule.setEnableLoadMore(true);
        loadMoreModule = this.adapter.getLoadMoreModule();
        // Lets load-more trigger even when the loaded rows do not fill the screen.
        loadMoreModule.setEnableLoadMoreIfNotFullPage(true);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                if (adapter == null) {
                    Intrinsics.throwNpe("adapter");
                }

                if (view == null) {
                    Intrinsics.throwNpe("view");
                }

                // Opens a detail screen chosen by the item's orderType. A Product or Trip order
                // passes only its order id, as text, under intent_string. A Recharge order passes
                // the whole entity under intent_parcelable. Any other type, including null, does
                // nothing.
                MyOrderContentEntity data = (MyOrderContentEntity) OrderListFragment.this.adapter.getItem(position);
                if ("Product".equals(data.getOrderType())) {
                    startActivity(new android.content.Intent(getActivity(), com.jalsara.mbdh.goods.ProductOrderDetailActivity.class)
                            .putExtra("intent_string", String.valueOf(data.getOrderId())));
                } else if ("Trip".equals(data.getOrderType())) {
                    startActivity(new android.content.Intent(getActivity(), com.jalsara.mbdh.goods.ShoppingCart2OrdersMyDetailActivity.class)
                            .putExtra("intent_string", String.valueOf(data.getOrderId())));
                } else if ("Recharge".equals(data.getOrderType())) {
                    startActivity(new android.content.Intent(getActivity(), com.jalsara.mbdh.order.OrderDetailsRechargeActivity.class)
                            .putExtra("intent_parcelable", data));
                }

            }
        });
    }

    /**
     * Stops refresh and re-enables load-more, then marks the load-more as failed; called after error,
     * cancel or a missing token.
     */
    public final void finishLoading() {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findViewById(ViewIds.swipe_refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule;

        // The module is enabled before loadMoreFail is called, and each step is skipped if the
        // adapter or its module is absent.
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
