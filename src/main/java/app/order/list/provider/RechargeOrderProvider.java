/*
 * Fills one order row for a multi-type list adapter, registered as view type 2. convert derives a
 * status text from the order through AppUtils, shows it, and uses it to decide which of the
 * cancel, delete and pay buttons appear. All three buttons are hidden first, so a recycled row
 * does not keep buttons from an earlier order. The amount is formatted to two decimal places
 * through Helpers.formatRounded and DecimalFormat. The image is sized through ViewUtils and the
 * amount text is written. The click handlers take the row's entity but act on nothing, and long
 * presses are reported as handled.
 */
package app.order.list.provider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.MyOrderContentEntity;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.layout.ViewUtils;
import app.share.wechat.AppUtils;
import app.util.Helpers;

public class RechargeOrderProvider extends BaseItemProvider {
    @Override
    public int getItemViewType() {
        // Must differ from the other providers' types, such as 3 in WithdrawalOrderProvider, so
        // the adapter sends each order to its own layout.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_recharge_order_item_provider_recycle_item;
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable Object data) {
        Context ctx= getContext();
        // data must be a non-null MyOrderContentEntity; otherwise the getter calls below throw.
        MyOrderContentEntity cur = (MyOrderContentEntity) data;

        cur.getOrderStatus();
        cur.getCreationTime();

        TextView tv_btn_repeat=helper.getView(R.id.tv_btn_cancel);
        TextView tv_btn_per_del=helper.getView(R.id.tv_btn_del);
        TextView tv_btn_pay=helper.getView(R.id.tv_btn_pay);
        cur.getPayStatus();
        cur.getCommissionPaid();
         // This text is the only key for the button choice below. It is compared with string
         // resources, so it must equal one exactly for any button to show.
         String showWords=AppUtils.getOrderStatusText(getContext(),cur);
        // Reset every bind, so only the branch matched below turns buttons back on.
        tv_btn_repeat.setVisibility(View.GONE);
        tv_btn_pay.setVisibility(View.GONE);
        tv_btn_per_del.setVisibility(View.GONE);
        // Expired orders show only the cancel button.
        if(ctx.getString(R.string.orderStatusShowStr_yiguoqi).equals(showWords)  ){
            tv_btn_repeat.setVisibility(View.VISIBLE);

        }else if(ctx.getString(R.string.orderStatusShowStr_daizhifu).equals(showWords)  ){
            // Awaiting payment shows both cancel and pay.
            tv_btn_repeat.setVisibility(View.VISIBLE);
            tv_btn_pay.setVisibility(View.VISIBLE);

        }else if(ctx.getString(R.string.orderStatusShowStr_chulizhong).equals(showWords)
                || ctx.getString(R.string.orderStatusShowStr_daishangjiaqueren).equals(showWords)
                || ctx.getString(R.string.orderStatusShowStr_daikucunqueren).equals(showWords)
                || ctx.getString(R.string.orderStatusShowStr_daidaodianqueren).equals(showWords)
                || ctx.getString(R.string.orderStatusShowStr_daifahuoqueren).equals(showWords)
                || ctx.getString(R.string.orderStatusShowStr_daiwancheng).equals(showWords)
                || ctx.getString(R.string.orderStatusShowStr_daishouhuo).equals(showWords)
        ){
        }else if(ctx.getString(R.string.orderStatusShowStr_daiyiwancheng).equals(showWords)  ){

            // Completed and cancelled orders offer only delete; status text matching no branch
            // leaves all three buttons hidden.
            tv_btn_per_del.setVisibility(View.VISIBLE);

        }else if(ctx.getString(R.string.orderStatusShowStr_daiyiquxiao).equals(showWords)  ){

            tv_btn_per_del.setVisibility(View.VISIBLE);

        }else if(ctx.getString(R.string.orderStatusShowStr_dengdaituiyajin).equals(showWords)
                || ctx.getString(R.string.orderStatusShowStr_dengdaituiyajin).equals(showWords)
        ){
        }
         ViewUtils.setHolderText(helper,R.id.tv_orderStatus,showWords);


        double dNumber=cur.getOrderAmount();
        String endAmount=Helpers.formatRounded(dNumber,100.0,2,2);


        // formatRounded must return a plain numeric string: both the BigDecimal built below and
        // Double.parseDouble later throw NumberFormatException on anything else.
        DecimalFormat df_s = new DecimalFormat("##################0.00");
//        既有小数，又有整数/数字位数不确定
        BigDecimal bigDecimal = new BigDecimal(endAmount);
        DecimalFormat df = new DecimalFormat("##################0.00");
        String tempVal = df_s.format(bigDecimal);

        // The shown text is recomputed here with the two-decimal rounding, then padded to two
        // places by df.
        endAmount=Helpers.formatRounded(dNumber,100.0,2,2);
        // Example: "12.5" prints as "12.50", and "1234567.8" as "1234567.80" with no grouping,
        // because the pattern has no comma.
        tempVal = df.format(Double.parseDouble(endAmount));
        if(tempVal==null){
            tempVal="";
        }


        View productImgView=(ImageView) helper.getView(R.id.iv_shang_ping_img);
        ViewUtils.setHeightByScale(ctx,productImgView,375, (float) 345.0, (float) 140.0);


        // No image is set here, so the row shows whatever picture its layout declares.
        ViewUtils.setHolderText(helper,R.id.tv_show_Recharge_orderAmount,tempVal);


    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, Object data, int position) {
        MyOrderContentEntity cur = (MyOrderContentEntity) data;
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(@NotNull BaseViewHolder helper, @NotNull View view, Object data, int position) {
        MyOrderContentEntity cur = (MyOrderContentEntity) data;
        return true;
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NotNull View view, Object data, int position) {
        MyOrderContentEntity cur = (MyOrderContentEntity) data;
    }
}
