/*
 * Binds rows of type 1 (Product). It first resets the title, quantity, inn name and both amount
 * fields. When the order has extend info, it shows either a horizontal strip of the order's split
 * pictures with title, quantity and amount beneath it, or a single picture block with title and
 * amount. It then shows the action buttons that fit the status text and colours that text. Without
 * extend info the reset values stay on screen.
 */
package app.order.list.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewUtils;
import app.order.list.OrderImageAdapter;
import app.share.wechat.AppUtils;
import app.util.Helpers;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.ExtendInfoEntity;
import com.jalsara.mbdh.bean.MyOrderContentEntity;

import java.text.DecimalFormat;
import java.util.List;

public class ProductOrderProvider extends BaseItemProvider<MyOrderContentEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.app_product_order_item_provider_recycle_item;
    }

    /**
     * Matches the value that OrderMultiAdapter.getItemType returns for the Product order type.
     */
    @Override
    public int getItemViewType() {
        return 1;
    }

    /**
     * data must be non-null, because its fields are read immediately. Every view is written on
     * each bind, because the holder may carry values from another order.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, @Nullable MyOrderContentEntity data) {
        ExtendInfoEntity extendInfoEntity = data.getExtendInfoEntity();
        List<String> splitPics = data.getSplitPics();
        String orderStatus = data.getOrderStatus();
        double orderAmount = data.getOrderAmount();
        ImageView ivPic = helper.getView(R.id.iv_pic);
        LinearLayout llPicMore = helper.getView(R.id.ll_pic_more);
        RecyclerView recyclerViewPics = helper.getView(R.id.recycler_view_pics);
        LinearLayout llPicOne = helper.getView(R.id.ll_pic_one);
        TextView tvInnName = helper.getView(R.id.tv_innName);
        // Hidden by default. It is shown again only when the inn name is non-empty.
        tvInnName.setVisibility(View.GONE);
        //数据置为空
        ViewUtils.setHolderText(helper, com.huawei.push.R.id.tv_title, "");
        ViewUtils.setHolderText(helper, R.id.tv_title_rv_bottom, "");
        ViewUtils.setHolderText(helper, R.id.tv_num_rv_bottom, "");
        ViewUtils.setHolderText(helper, R.id.tv_innName, "");
        // These ¥0.00 defaults are what remains when extendInfoEntity is null, because both amount
        // fields are otherwise written only inside that branch.
        ViewUtils.setHolderText(helper, R.id.tv_orderAmount, "¥0.00");
        ViewUtils.setHolderText(helper, R.id.tv_orderAmount_rv_bottom, "¥0.00");
        if(extendInfoEntity!=null) {
            //有酒店名称时显示名称
            String shangjiaName = extendInfoEntity.getInnName();
            // isEmpty treats both null and the empty string as absent.
            if (!TextUtils.isEmpty(shangjiaName)) {
                ViewUtils.setHolderText(helper, R.id.tv_innName, shangjiaName);
                tvInnName.setVisibility(View.VISIBLE);
            }
            // A null or empty picture list falls through to the single-picture layout.
            if (null != splitPics && splitPics.size() > 0) {
                llPicOne.setVisibility(View.GONE);
                Context minActivity = context;
                ImageLoaderDelegate imageLoader = app.imageloader.ImageLoaderManager.instance.loader;
                Context mcontext = minActivity;
                RequestOptions rOptions = new RequestOptions();
                int resPicturePlaceholder = DrawableIds.picture_image_placeholder;
                ((RequestOptions) rOptions.placeholder(resPicturePlaceholder)).error(resPicturePlaceholder);
                if (imageLoader != null && mcontext != null && ivPic != null) {
                    imageLoader.loadImageWithOptions(mcontext, (RequestOptions) rOptions, "", ivPic);
                }
                // In the strip layout the title goes to the bottom title field, not tv_title.
                String pic = extendInfoEntity.getTitle();
                int totalQuantity = extendInfoEntity.getTotalQuantity();
                ViewUtils.setHolderText(helper, R.id.tv_title_rv_bottom, pic);
                // The quantity is appended to a fixed label, so a count of 3 ends the text with 3.
                ViewUtils.setHolderText(helper, R.id.tv_num_rv_bottom, "数量：" + totalQuantity);
                //价格
                Integer tvShangPingGm = R.id.tv_orderAmount_rv_bottom;
                StringBuilder sb = new StringBuilder().append("¥");
                // Same amount format as the single-picture branch, but written to the bottom
                // amount field. A null result leaves only the ¥ sign.
                String price = Helpers.formatRounded(orderAmount, 100.0, 2, 2);
                String priceDoubleStr = Helpers.formatDecimal(price, new DecimalFormat("##################0.00"));
                if (priceDoubleStr == null) {
                    priceDoubleStr = "";
                }
                String shangPingGmStr = sb.append(priceDoubleStr).toString();
                ViewUtils.setHolderText(helper, tvShangPingGm, shangPingGmStr);
                llPicMore.setVisibility(View.VISIBLE);
                // Each bind creates a new horizontal, non-reversed layout manager and a new
                // OrderImageAdapter for this holder's strip.
                recyclerViewPics.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                BaseQuickAdapter<String, BaseViewHolder> adapter = new OrderImageAdapter();
                recyclerViewPics.setAdapter(adapter);
                // Touches on the picture strip are passed to the row's item view, so pressing a
                // picture still reaches the row's own touch handling.
                recyclerViewPics.setOnTouchListener(new HolderTouchListener(this, helper));
                // The picture list is handed over after the adapter is attached, so the strip
                // fills with one item per entry.
                adapter.setList(splitPics);
            } else {
                // Single-picture layout: the strip is hidden and the one-picture block is shown.
                llPicMore.setVisibility(View.GONE);
                llPicOne.setVisibility(View.VISIBLE);
                String pic = extendInfoEntity.getPic();
                String title = extendInfoEntity.getTitle();

                Context minActivity = context;
                ImageLoaderDelegate imageLoader = app.imageloader.ImageLoaderManager.instance.loader;
                Context mcontext = minActivity;
                RequestOptions rOptions = new RequestOptions();
                int resPicturePlaceholder = DrawableIds.picture_image_placeholder;
                ((RequestOptions) rOptions.placeholder(resPicturePlaceholder)).error(resPicturePlaceholder);
                // The image loads only when the loader, the context and the view are all present.
                // The placeholder drawable also stands in on error.
                if (imageLoader != null && mcontext != null && ivPic != null) {
                    imageLoader.loadImageWithOptions(mcontext, (RequestOptions) rOptions, pic, ivPic);
                }

                // Title and amount go to the single-picture fields here.
                ViewUtils.setHolderText(helper, com.huawei.push.R.id.tv_title, title);
                //价格
                Integer tvShangPingGm = R.id.tv_orderAmount;
                StringBuilder sb = new StringBuilder().append("¥");
                String price = Helpers.formatRounded(orderAmount, 100.0, 2, 2);
                String priceDoubleStr = Helpers.formatDecimal(price, new DecimalFormat("##################0.00"));
                if (priceDoubleStr == null) {
                    priceDoubleStr = "";
                }
                String shangPingGmStr = sb.append(priceDoubleStr).toString();
                ViewUtils.setHolderText(helper, tvShangPingGm, shangPingGmStr);
            }
        }
        boolean commissionPaid = data.getCommissionPaid();
        String payStatus = data.getPayStatus();

        TextView tv_btn_cancel = helper.getView(R.id.tv_btn_cancel);
        TextView tv_btn_del = helper.getView(R.id.tv_btn_del);
        TextView tv_btn_pay = helper.getView(R.id.tv_btn_pay);
        TextView tv_btn_RecieveConfirm = helper.getView(R.id.tv_btn_RecieveConfirm);
        TextView tv_btn_querenshouhuo = helper.getView(R.id.tv_btn_querenshouhuo);

        long createTime = data.getCreationTime();
        AppUtils appUtils = AppUtils.INSTANCE;
        Context mActivity = getContext();
        MyOrderContentEntity mOrderBean = data;
        String str = appUtils.getOrderStatusText(mActivity, mOrderBean);
        // All five buttons are hidden before the status chain, so a recycled row never keeps
        // buttons from its previous order.
        tv_btn_cancel.setVisibility(View.GONE);
        tv_btn_pay.setVisibility(View.GONE);
        tv_btn_RecieveConfirm.setVisibility(View.GONE);
        tv_btn_querenshouhuo.setVisibility(View.GONE);
        tv_btn_del.setVisibility(View.GONE);
        // The first string resource equal to the status text decides which buttons to show, and
        // unmatched statuses show none. For example, orderStatusShowStr_daizhifu shows pay and
        // cancel, with no countdown in this provider.
        if (this.context.getString(R.string.orderStatusShowStr_yiguoqi).equals(str)) {
            tv_btn_cancel.setVisibility(View.VISIBLE);
        } else if (this.context.getString(R.string.orderStatusShowStr_daizhifu).equals(str)) {
            tv_btn_pay.setVisibility(View.VISIBLE);
            tv_btn_cancel.setVisibility(View.VISIBLE);

        } else if (this.context.getString(R.string.orderStatusShowStr_chulizhong).equals(str)) {
        } else if (this.context.getString(R.string.orderStatusShowStr_daishangjiaqueren).equals(str)) {
        } else if (this.context.getString(R.string.orderStatusShowStr_daikucunqueren).equals(str)) {
        } else if (this.context.getString(R.string.orderStatusShowStr_daidaodianqueren).equals(str)) {
        } else if (this.context.getString(R.string.orderStatusShowStr_daifahuoqueren).equals(str)) {
        } else if (this.context.getString(R.string.orderStatusShowStr_daiwancheng).equals(str)) {
            // orderStatusShowStr_daiwancheng shows tv_btn_RecieveConfirm, and
            // orderStatusShowStr_daishouhuo shows tv_btn_querenshouhuo.
            tv_btn_RecieveConfirm.setVisibility(View.VISIBLE);
        } else if (this.context.getString(R.string.orderStatusShowStr_daishouhuo).equals(str)) {
            tv_btn_querenshouhuo.setVisibility(View.VISIBLE);
        } else if (this.context.getString(R.string.orderStatusShowStr_daiyiwancheng).equals(str)) {
            // orderStatusShowStr_daiyiwancheng and orderStatusShowStr_daiyiquxiao each show only
            // the delete button.
            tv_btn_del.setVisibility(View.VISIBLE);

        } else if (this.context.getString(R.string.orderStatusShowStr_daiyiquxiao).equals(str)) {
            tv_btn_del.setVisibility(View.VISIBLE);

        } else if (this.context.getString(R.string.orderStatusShowStr_dengdaituiyajin).equals(str)) {

        } else if (this.context.getString(R.string.orderStatusShowStr_dengdaituiyajin).equals(str)) {

        }
        TextView tv_orderStatus = helper.getView(R.id.tv_orderStatus);
        // Only the orderStatusShowStr_daizhifu text gets the E69B25 colour resource. Every other
        // status uses the A0A0A5 resource, and both colours are reset on each bind.
        if (this.context.getString(R.string.orderStatusShowStr_daizhifu).equals(str)) {
            tv_orderStatus.setTextColor(ContextCompat.getColor(context, R.color.c_n_new_E69B25_FFFFFF));
        } else {
            tv_orderStatus.setTextColor(ContextCompat.getColor(context, R.color.c_n_new_A0A0A5_FFFFFF));
        }
        // The status text is written after its colour, using the same string the buttons were
        // chosen from.
        ViewUtils.setHolderText(helper, R.id.tv_orderStatus, str);


    }
}
