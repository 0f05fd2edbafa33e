/*
 * Bottom-sheet product detail view that either binds a ProductInfoEntity passed in or fetches one
 * by id, then fills the banner, tags, prices, memo list, favorite toggle and cart badge from it.
 * onCreateView binds views and click handlers and creates the NetworkGuard presenter last;
 * onResume then binds or sends request 100, and the favorite button sends 101 or 102. Results come
 * back through the ResponseListener callbacks, where onSuccess2 routes those ids to
 * handleResponse, which rebinds the product or flips the favorite state. bindProduct keeps
 * productInfo and productId in step, and those fields decide later requests.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.BannerImageLoader2;
import app.banner.ContentHelper;
import app.banner.ProductInfoTypeToken;
import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.layout.ViewSizeListener;
import app.shop.click.MemoAdapter;
import app.util.Helpers;
import app.view.BottomSheetEditFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.huawei.base.R;
import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.bean.MatchEntity;
import com.jalsara.mbdh.bean.MemoEntityItem;
import com.jalsara.mbdh.bean.ProductInfoEntity;
import com.jalsara.mbdh.db.ProductIds;
import com.stx.xhb.androidx.XBanner;
import com.zenravia.net.net.response.MyResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.litepal.LitePal;

import io.reactivex.disposables.Disposable;
import kotlin.text.StringsKt;

/**
 * Acts as its own ResponseListener, so the presenter reports every request's outcome back to this
 * fragment's callbacks.
 */
public final class ProductDetailFragment extends BottomSheetEditFragment implements ResponseListener {
    public ImageView collectionIcon;
    public TextView collectionText;
    public TextView cartCountText;
    /**
     * Set from the bound product and sent as productId in favorite requests. It stays 0 until
     * onResume or bindProduct assigns it, so a favorite click before binding sends 0.
     */
    public int productId;
    /**
     * Id given at construction. It is sent as myProductId when fetching details and passed to the
     * shopping cart sheet, and binding never overwrites it.
     */
    public int myProductId;
    public ConstraintLayout cartLayout;  // 购物车布局
    /**
     * Mirrors the last state applied by updateCollectionState; the favorite click decides from
     * productInfo.getLikeProduct, not from this field.
     */
    public boolean isFavorite;  // 当前是否已收藏
    public ConstraintLayout collectionLayout;  // 收藏布局

    /**
     * 网络相关控制
     */
    @Nullable
    public NetworkGuard<ResponseListener> presenter;
    /**
     * Request ids shared by the presenter calls and onSuccess2: 100 fetches details, 101 adds a
     * favorite and 102 removes it. handleResponse branches on the same values.
     */
    private static final int REQ_USER_ior = 100;
    private static final int REQ_LIKE_PRODUCT = 101;
    private static final int REQ_CANCEL_LIKE_PRODUCT = 102;
    /**
     * Null when the caller supplies only an id. bindProduct fills it in after a fetch, and from
     * then on onResume rebinds from it instead of fetching again.
     */
    public ProductInfoEntity productInfo;
    public View rootView;
    public TextView buyNowText;
    public TextView addToCartText;
    public final int delayMs;
    public long lastClickTime = 0L;

    /**
     * productInfo may be null, in which case onResume fetches details by myProductId.
     */
    public ProductDetailFragment(int myProductId, @Nullable ProductInfoEntity productInfo) {
        this.productId = 0;
        this.myProductId = myProductId;
        this.productInfo = productInfo;
        this.delayMs = 2000;
    }

    public ImageView returnButton;

    public XBanner bannerView;

    public TextView newArrivalText;

    public TextView hotText;

    public TextView recommendText;

    public TextView titleText;

    public TextView priceText;

    public TextView marketPriceText;

    public RecyclerView memoRecycler;

    /**
     * Turns a failed request's message into a toast. A null message shows nothing and a message
     * containing 401 shows nothing; the rest are matched in lowercase against connection and HTTP
     * 500 texts, with a fallback.
     */
    @Override
    public void onError2(int i, @NotNull Throwable th) {
        String message = th.getMessage();
        @NotNull MyApp context = MyApp.instance;
        if (message != null) {
            if (!kotlin.text.StringsKt.contains(message, "401", false))
            {
                // Lowercasing lets the all-lowercase patterns match, e.g. Failed to connect to
                // host becomes failed to connect to host and selects the first message.
                String lowerCase = (message).toLowerCase();

                String string;
                if (kotlin.text.StringsKt.contains(lowerCase, "failed to connect to", false)) {
                    string = "服务器开小差了，请稍后再试！";
                }else
                {
                    String lowerCase2 = (message).toLowerCase();
                    if (kotlin.text.StringsKt.contains(lowerCase2, "http 500 internal server error", false))
                    {
                        string = "内部服务器错误！";
                    }
                    else
                    {
                        // Any other error text that matches neither pattern falls through to this
                        // generic message.
                        string = "服务器开小差了，请联系系统管理员！";
                    }
                }

                app.toast.ToastUtils.showToast(context, string);
            } else{
                th.toString();
            }
        }
    }

    /**
     * All three request ids go to handleResponse, which branches again by id. Any other id is
     * dropped here, so a new request type needs a case in both places.
     */
    @Override
    public void onSuccess2(int i, @NotNull MyResponse<Object> myResponse) {
        myResponse.toString();
        switch (i) {
            case 100:
                handleResponse(i, myResponse);
                return;
            case 101:
                handleResponse(i, myResponse);
                return;
            case 102:
                handleResponse(i, myResponse);
                return;
            default:
                return;
        }
    }

    @Override
    public void onSubscribe2(int i, @NotNull Disposable disposable) {
    }

    /**
     * Reports a cancelled request with the network-unavailable string resource.
     */
    @Override
    public void onCancel2(int i) {
        app.toast.ToastUtils.showToastRes(R.string.network_unavailable);
    }

    @Override
    public void onComplete2(int i) {
    }

    /**
     * Inflates the sheet layout, binds every view field, wires the click handlers and finally
     * creates the presenter. Handlers read presenter and productInfo at click time, so creating
     * the presenter after wiring them is enough.
     */
    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.rootView = layoutInflater.inflate(com.jalsara.mbdh.R.layout.dialog_video_item_line_shang_pin, viewGroup);  // 初始化 rootView
        Context context = getContext();
        View rootView = this.rootView;
        // Lookups run only with a root view; otherwise every view field stays null and each later
        // block skips its handler.
        if (rootView != null) {
            // 绑定 UI 元素
            this.returnButton = rootView.findViewById(com.jalsara.mbdh.R.id.iv_return);
            this.collectionLayout = rootView.findViewById(com.jalsara.mbdh.R.id.cl_bottom_collection);
            this.cartLayout = rootView.findViewById(com.jalsara.mbdh.R.id.cl_bottom_left_gou_wu_che);
            this.addToCartText = rootView.findViewById(com.jalsara.mbdh.R.id.tv_bottom_right_add_gou_wu_che);
            this.buyNowText = rootView.findViewById(com.jalsara.mbdh.R.id.tv_li_ji_gou_mai);
            this.bannerView = rootView.findViewById(com.jalsara.mbdh.R.id.banner);
            this.newArrivalText = rootView.findViewById(com.jalsara.mbdh.R.id.tv_newArrival);
            this.hotText = rootView.findViewById(com.jalsara.mbdh.R.id.tv_hot);
            this.recommendText = rootView.findViewById(com.jalsara.mbdh.R.id.tv_recommend);
            this.titleText = rootView.findViewById(com.huawei.push.R.id.tv_title);
            this.priceText = rootView.findViewById(com.jalsara.mbdh.R.id.tv_price);
            this.marketPriceText = rootView.findViewById(com.jalsara.mbdh.R.id.tv_marketPrice);
            this.memoRecycler = rootView.findViewById(com.jalsara.mbdh.R.id.recycler_view_atricle_details_memo);
            this.collectionIcon = rootView.findViewById(com.jalsara.mbdh.R.id.iv_cl_bottom_collection);
            this.collectionText = rootView.findViewById(com.jalsara.mbdh.R.id.tv_cl_bottom_collection);
            cartCountText = rootView.findViewById(com.jalsara.mbdh.R.id.tv_curr_in_shopping_card_count); // 布局文件中的角标 ID

        }

        // ViewSizeListener is registered as a global layout listener and the image loader is set
        // only when both a context and the banner view exist.
        if (context != null) {
            XBanner xBanner = this.bannerView;
            if (xBanner != null) {
                ViewTreeObserver viewTreeObserver = xBanner.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(new ViewSizeListener(xBanner, context, 492.0f, 492.0f));
                xBanner.loadImage(new BannerImageLoader2(context));
            }
        }

        if (this.returnButton != null) {
            this.returnButton.setOnClickListener(v -> {
                dismiss();
            });
        }

        // 设置 collectionLayout 的点击监听器
        if (this.collectionLayout != null) {
            // Toggle: a product already liked sends 102 to remove the favorite, and anything else,
            // including no product yet, sends 101. The UI changes only when handleResponse reports
            // success.
            this.collectionLayout.setOnClickListener(v -> {
                boolean likeProduct = productInfo != null && productInfo.getLikeProduct();
                int reqId = likeProduct ? REQ_CANCEL_LIKE_PRODUCT : REQ_LIKE_PRODUCT;
                HashMap<String, Object> data = new HashMap<>();
                // The stored InfoEntity adds a sid under mySid only when it exists and its sid is
                // positive; otherwise the request goes without it.
                InfoEntity info = com.tencent.mmkv.MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity.class);
                if (info != null && info.getSid() > 0) {
                    Helpers.putSid(info, data, "mySid");
                }
                data.put("productId", productId);
                if (presenter != null) {
                    // With no presenter the click is silently ignored.
                    presenter.sendWhenOnline20(reqId, data);
                }

            });
        }


        if (this.cartLayout != null) {
            // Cart, add-to-cart and buy-now all close this sheet and open the same
            // ShoppingCartDialogFragment for myProductId, sized by getSheetHeight.
            cartLayout.setOnClickListener(v -> {
                dismiss();
                ShoppingCartDialogFragment fragment = ShoppingCartDialogFragment.Companion.newInstance(myProductId, getSheetHeight());
                fragment.show(getParentFragmentManager(), fragment.getTag());
            });
        }

        if (this.addToCartText != null) {
            this.addToCartText.setOnClickListener(v -> {
                dismiss();

                ShoppingCartDialogFragment fragment = ShoppingCartDialogFragment.Companion.newInstance(myProductId, getSheetHeight());
                fragment.show(getParentFragmentManager(), fragment.getTag());

            });
        }

        if (this.buyNowText != null) {
            this.buyNowText.setOnClickListener(v -> {

                dismiss();

                ShoppingCartDialogFragment fragment = ShoppingCartDialogFragment.Companion.newInstance(myProductId, getSheetHeight());
                fragment.show(getParentFragmentManager(), fragment.getTag());
            });
        }
        // 初始化 presenter
        this.presenter = new NetworkGuard<>(this);
        return this.rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on every resume: with productInfo present it rebinds from memory, otherwise it fetches
     * details with request 100. Because bindProduct stores the fetched product, only resumes
     * before the first successful response trigger a fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (productInfo != null) {
            // 直接使用传入的数据更新 UI
            this.productId = productInfo.getProductId();
            bindProduct(productInfo);

        } else {
            // 使用 presenter 请求数据
            if (this.presenter != null) {
                HashMap<String, Object> data = new HashMap<>();
                InfoEntity info = com.tencent.mmkv.MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity.class);
                if (info != null && info.getSid() > 0) {
                    Helpers.putSid(info, data, "mySid");
                }

                // Ids are sent only when positive, e.g. productId 0 and myProductId 57 send just
                // myProductId.
                if (productId > 0) {
                    data.put("productId", productId);
                }
                if (myProductId > 0) {
                    data.put("myProductId", myProductId);
                }

                NetworkGuard<ResponseListener> networkGuard = this.presenter;
                int reqId = REQ_USER_ior;
                networkGuard.sendWhenOnline20(reqId, data);
            }

        }
    }


    /**
     * Installs a sheet callback that keeps the sheet open: whenever the state becomes 1,
     * BottomSheetBehavior's STATE_DRAGGING, it is forced back to 3, STATE_EXPANDED, so dragging
     * cannot collapse or hide it.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 确保 bottomSheetBehavior 已初始化
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = this.bottomSheetBehavior;

        // The behavior comes from the base class and may still be null here, in which case no
        // callback is installed.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NotNull View view, float f) {
                }

                @Override
                public void onStateChanged(@NotNull View view, int i) {
                    if (i == 1) {
                        BottomSheetBehavior<FrameLayout> bottomSheetBehavior2 = ProductDetailFragment.this.bottomSheetBehavior;
                        bottomSheetBehavior2.setState(3);
                    }
                }
            });
        }
    }

    /**
     * Screen height in pixels minus a fixed 600, e.g. 2400 gives 1800. The same value sizes the
     * cart sheet opened from this one.
     */
    @Override
    public int getSheetHeight() {
        Resources resources = getResources();
        return resources.getDisplayMetrics().heightPixels - 600;
    }

    /**
     * 更新收藏状态和 UI
     *
     * @param context 当前的 Context
     * @param isLiked 是否已收藏
     */
    public final void updateCollectionState(Context context, boolean isLiked) {
        // If any view or the context is missing, it returns before touching isFavorite or
        // productInfo, so the stored like flag is not updated either.
        if (collectionIcon == null || collectionText == null || context == null) {
            return;  // 如果视图或上下文为空，则直接返回
        }

        if (isLiked) {
            // 收藏成功
            this.isFavorite = true;
            this.collectionIcon.setImageResource(com.jalsara.mbdh.R.mipmap.shou_cang_p);  // 设置为收藏后的图标
            this.collectionText.setTextColor(context.getResources().getColor(com.jalsara.mbdh.R.color.c_F37E2F));  // 设置文字颜色
        } else {
            // 取消收藏
            this.isFavorite = false;
            this.collectionIcon.setImageResource(com.jalsara.mbdh.R.mipmap.shou_cang_n);  // 设置为未收藏的图标
            this.collectionText.setTextColor(context.getResources().getColor(com.jalsara.mbdh.R.color.c_444444));  // 设置文字颜色
        }

        // 更新 productInfo 中的 likeProduct 状态
        if (productInfo != null) {
            // Writing the flag back makes the next favorite click pick the opposite request id.
            productInfo.setLikeProduct(isLiked);
        }
    }

    /**
     * Only request ids 101 and 102 act here, and isAddedToCart means liked: 101 gives true, shows
     * 已收藏 and sets the filled icon. The toast and UI update wait for a context, but both EventBus
     * posts run regardless.
     */
    public final void handleCartResult(int requestCode, boolean isAddedToCart, Context context) {
        // 收藏或取消收藏的结果处理
        if (requestCode == REQ_LIKE_PRODUCT || requestCode == REQ_CANCEL_LIKE_PRODUCT) {
            // 用 Toast 显示收藏或取消收藏的结果
            String message = isAddedToCart ? "已收藏" : "已取消";
            if (context != null) {
                app.toast.ToastUtils.showToast(context, message);
                // 更新收藏状态 UI，传递 isAddedToCart 来判断是否收藏
                updateCollectionState(context, isAddedToCart);
            }

            // A MessageEvent with code 10, then the updated productInfo, go out to EventBus
            // subscribers.
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.jalsara.mbdh.eventbus.MessageEvent("10", ""));
            if (productInfo != null) {
                org.greenrobot.eventbus.EventBus.getDefault().post(productInfo);
            }
        }
    }


    /**
     * Ignores responses with null data. Otherwise it converts the data back to JSON with Gson so
     * request 100 can re-parse it as a ProductInfoEntity, while 101 and 102 only check that data
     * exists and then set liked or unliked.
     */
    public final void handleResponse(int requestCode, MyResponse<Object> myResponse) {
        if (myResponse.getData() != null) {
            Object data = myResponse.getData();


            String json = new Gson().toJson(data);
            if (json != null) {

                switch (requestCode) {
                    case REQ_USER_ior:
                        // 商品详情
                        Type type = new ProductInfoTypeToken().getType();

                        // Parsed through ProductInfoTypeToken's type; the result goes straight to
                        // bindProduct, which ignores null.
                        ProductInfoEntity productInfoEntity =
                                (ProductInfoEntity) Helpers.fromJson(
                                type, "object : TypeToken<ProductInfoEntity>() {}.type",
                                json, type
                        );
                        bindProduct(productInfoEntity);
                        break;

                    case REQ_LIKE_PRODUCT:
                        // 处理收藏
                        handleCartResult( requestCode, true,  getContext());
                        break;

                    case REQ_CANCEL_LIKE_PRODUCT:
                        // 处理取消收藏
                        handleCartResult( requestCode, false,  getContext());
                        break;
                }
            }
        }

    }

    /**
     * Stores the product and its id, fills each view that exists from it, and finally recomputes
     * the cart badge; a null product changes nothing.
     */
    public final void bindProduct(ProductInfoEntity productInfo) {
        if (productInfo != null) {
            this.productInfo = productInfo;
            this.productId = productInfo.getProductId();
            // 处理图片数据
            String productImages = productInfo.getProductImages();
            ContentHelper contentHelper = ContentHelper.INSTANCE;
            // Image data arrives as one string, parsed into MatchEntity items for the banner.
            List<MatchEntity> matchList = contentHelper.parseMatchEntities(productImages);  // 解析图片数据

            // 设置轮播图
            Context context = getContext();
            if (context != null && bannerView != null) {
                contentHelper.setupMatchBannerWithLayout(context, bannerView, matchList);
            }

            // 设置 newArrival 标签的显示与隐藏
            if (newArrivalText != null) {
                // Each tag view is set to VISIBLE or GONE, never INVISIBLE, so hidden tags give up
                // their space.
                if (productInfo.getNewArrival()) {
                    newArrivalText.setVisibility(View.VISIBLE);
                } else {
                    newArrivalText.setVisibility(View.GONE);
                }
            }

            // 设置 hot 标签的显示与隐藏
            if (hotText != null) {
                if (productInfo.getHot()) {
                    hotText.setVisibility(View.VISIBLE);
                } else {
                    hotText.setVisibility(View.GONE);
                }
            }

            // 设置 recommend 标签的显示与隐藏
            if (recommendText != null) {
                if (productInfo.getRecommend()) {
                    recommendText.setVisibility(View.VISIBLE);
                } else {
                    recommendText.setVisibility(View.GONE);
                }
            }

            // 设置标题
            String title = productInfo.getTitle();
            if (titleText != null) {
                // A null or empty title becomes an empty string.
                titleText.setText(title != null && !TextUtils.isEmpty(title) ? title : "");
            }

            // 设置价格（格式化为人民币）
            String formattedPrice = ContentHelper.INSTANCE.formatPrice(productInfo.getPrice());
            // The price always carries the ￥ prefix, e.g. if formatPrice returns 12.50 the view
            // shows ￥12.50.
            String priceString = "￥" + formattedPrice;
            if (priceText != null) {
                priceText.setText(priceString != null && !TextUtils.isEmpty(priceString) ? priceString : "");
            }


            // 设置市场价格
            String marketPriceString = "￥" + ContentHelper.INSTANCE.formatPrice(productInfo.getMarketPrice());

            // 显示参考价
            if (marketPriceText != null) {
                // The market price is shown as 参考价: followed by the ￥ amount.
                String marketPriceText2 = "参考价:" + marketPriceString;
                marketPriceText.setText(marketPriceText2 != null && !TextUtils.isEmpty(marketPriceText2) ? marketPriceText2 : "");
            }

            // 绑定备忘录数据
            if (memoRecycler != null) {
                // 设置 RecyclerView 的布局管理器
                memoRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

                // 初始化备忘录适配器
                MemoAdapter memoAdapter = new MemoAdapter();

                // 设置适配器
                memoRecycler.setAdapter(memoAdapter);

                // 解析备忘录数据并设置列表
                String memo = productInfo.getMemo();
                // A fresh LinearLayoutManager and MemoAdapter are created on each bind, so
                // rebinding replaces the previous memo list rather than adding to it.
                List<MemoEntityItem> memoList = new java.util.ArrayList<>(ContentHelper.parseMemoItems(memo));

                // 设置备忘录列表数据
                memoAdapter.setList(memoList);
            }

            // 初始化收藏状态
            updateCollectionState(getContext(), productInfo.getLikeProduct());

            Context context2 = getContext();
            if (productInfo != null) {
                int addedItemCount = 0;

                // 传入的 productId 大于 0 时才查询
                if (productInfo.getProductId() > 0) {
                    // 查询数据库中不同的 productId
                    String sqlQuery = "SELECT DISTINCT productId FROM productids";
                    // Counts distinct productId values in the local productids table. The query
                    // runs only for a product id above 0; otherwise the count stays 0 and the
                    // badge hides.
                    Cursor cursor = LitePal.findBySQL(sqlQuery);
                    // Each row holds one distinct productId.
                    List<ProductIds> productIdsList = new java.util.ArrayList<>();
                    while (cursor != null && cursor.moveToNext()) {
                        // Column 0 is the selected productId; afterwards only the size of this
                        // list is used.
                        productIdsList.add(new ProductIds(0, cursor.getInt(0), 0, 0L));
                    }
                    // The cursor is closed after reading, and a null cursor leaves the list empty.
                    if (cursor != null) {
                        cursor.close();
                    }

                    // 如果查询结果不为空，将结果大小作为 addedItemCount
                    if (productIdsList != null && productIdsList.size() > 0) {
                        addedItemCount = productIdsList.size();
                    }
                }

                // 设置角标显示逻辑
                if (cartCountText != null) {
                    // Counts above 99 are capped, e.g. 150 distinct ids shows 99 and 3 shows 3.
                    // Zero hides the badge and clears its text.
                    if (addedItemCount > 0) {
                        // 限制显示数字不超过 99
                        int displayCount = addedItemCount > 99 ? 99 : addedItemCount;
                        cartCountText.setText(String.valueOf(displayCount));
                        cartCountText.setVisibility(View.VISIBLE);  // 显示角标
                    } else {
                        cartCountText.setVisibility(View.GONE);  // 隐藏角标
                        cartCountText.setText("");
                    }
                }
            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
