/*
 * Fills one order row for view type 3, with the same status matching as RechargeOrderProvider but
 * with no pay button. Cancel shows for expired and awaiting-payment text, and delete shows for
 * completed and cancelled text; both buttons are hidden first so recycled rows start clean. The
 * amount is shown as a whole number, and the image is replaced with a fixed picture on each bind.
 * No click handlers are overridden, so the BaseItemProvider defaults apply.
 */
package app.order.list.provider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class WithdrawalOrderProvider extends BaseItemProvider {
    @Override
    public int getItemViewType() {
        // Keeps these rows apart from type 2 rows, so each type is inflated from its own layout.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_withdrawal_order_item_provider_recycle_item;
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable Object data) {
        Context ctx= getContext();
        MyOrderContentEntity cur = (MyOrderContentEntity) data;

        cur.getOrderStatus();
        cur.getCreationTime();

        TextView tv_btn_repeat=helper.getView(R.id.tv_btn_cancel);
        TextView tv_btn_per_del=helper.getView(R.id.tv_btn_del);

        cur.getPayStatus();
        cur.getCommissionPaid();
         String showWords=AppUtils.getOrderStatusText(getContext(),cur);
        // Reset on each bind, since this view may last have shown another order's buttons.
        tv_btn_repeat.setVisibility(View.GONE);

        tv_btn_per_del.setVisibility(View.GONE);
        if(ctx.getString(R.string.orderStatusShowStr_yiguoqi).equals(showWords)  ){
            tv_btn_repeat.setVisibility(View.VISIBLE);

        }else if(ctx.getString(R.string.orderStatusShowStr_daizhifu).equals(showWords)  ){
            // Awaiting payment shows only cancel here, as there is no pay button in this row.
            tv_btn_repeat.setVisibility(View.VISIBLE);


        }else if(ctx.getString(R.string.orderStatusShowStr_chulizhong).equals(showWords)
                || ctx.getString(R.string.orderStatusShowStr_daishangjiaqueren).equals(showWords)
                || ctx.getString(R.string.orderStatusShowStr_daikucunqueren).equals(showWords)
                || ctx.getString(R.string.orderStatusShowStr_daidaodianqueren).equals(showWords)
                || ctx.getString(R.string.orderStatusShowStr_daifahuoqueren).equals(showWords)
                || ctx.getString(R.string.orderStatusShowStr_daiwancheng).equals(showWords)
                || ctx.getString(R.string.orderStatusShowStr_daishouhuo).equals(showWords)
        ){
        }else if(ctx.getString(R.string.orderStatusShowStr_daiyiwancheng).equals(showWords)  ){

            // Completed and cancelled orders offer only delete; unmatched status text leaves both
            // buttons hidden.
            tv_btn_per_del.setVisibility(View.VISIBLE);

        }else if(ctx.getString(R.string.orderStatusShowStr_daiyiquxiao).equals(showWords)  ){

            tv_btn_per_del.setVisibility(View.VISIBLE);

        }else if(ctx.getString(R.string.orderStatusShowStr_dengdaituiyajin).equals(showWords)
                || ctx.getString(R.string.orderStatusShowStr_dengdaituiyajin).equals(showWords)
        ){
        }
         ViewUtils.setHolderText(helper,R.id.tv_orderStatus,showWords);


        // formatRounded must yield a plain numeric string: both the BigDecimal and
        // Double.parseDouble below throw NumberFormatException otherwise.
        double dNumber=cur.getOrderAmount();
        String endAmount=Helpers.formatRounded(dNumber,100.0,2,2);


        DecimalFormat df_s = new DecimalFormat("##################0.00");
//        既有小数，又有整数/数字位数不确定
        BigDecimal bigDecimal = new BigDecimal(endAmount);
        // Has no fraction digits. If endAmount still carries a fraction, DecimalFormat's default
        // HALF_EVEN rounding turns 12.5 into "12" and 13.5 into "14".
        DecimalFormat df = new DecimalFormat("##################0");
        String tempVal = df_s.format(bigDecimal);

        // The displayed amount comes from this second call, with 0 for both digit arguments, not
        // from the two-decimal value computed above.
        endAmount=Helpers.formatRounded(dNumber,100.0,0,0);
        // Example: "1234567" prints as "1234567" with no grouping separator.
        tempVal = df.format(Double.parseDouble(endAmount));
        if(tempVal==null){
            tempVal="";
        }


        View productImgView=(ImageView) helper.getView(R.id.iv_shang_ping_img);
        ViewUtils.setHeightByScale(ctx,productImgView,375, (float) 345.0, (float) 140.0);
        ImageView iv_dd_tixian=(ImageView) productImgView;
        // Set on every bind, so each withdrawal row shows this picture whatever image the layout
        // declares.
        iv_dd_tixian.setImageResource(R.mipmap.dd_tixian_iv_bg);
        ViewUtils.setHolderText(helper,R.id.tv_show_Recharge_orderAmount,tempVal);


    }


}
