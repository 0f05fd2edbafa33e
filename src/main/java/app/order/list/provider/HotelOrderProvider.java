/*
 * Binds rows of type 4 (Trip) with the inn name, cover image, reformatted stay dates,
 * status-dependent action buttons, a payment countdown and the order amount. Countdown timers are
 * kept in two places: in countdownTimers, and as a tag on the countdown TextView. When a recycled
 * row is bound again, the tag and the entry for its layout position let convert cancel the row's
 * old timer before starting a new one. cancelAllTimers stops every timer still held in the map.
 */
package app.order.list.provider;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewUtils;
import app.share.wechat.AppUtils;
import app.util.Helpers;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.ExtendInfoEntity;
import com.jalsara.mbdh.bean.MyOrderContentEntity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HotelOrderProvider extends BaseItemProvider<MyOrderContentEntity> {

    /**
     * Each started timer is stored under two keys: its own hashCode and the layout position it was
     * started for. Entries are overwritten by later binds but never removed here.
     */
    public SparseArray<OrderCountdownTimer> countdownTimers = new SparseArray();

    @Override
    public int getLayoutId() {
        return R.layout.app_hotel_order_item_provider_recycle_item;
    }

    @Override
    public int getItemViewType() {
        // Matches the value that OrderMultiAdapter.getItemType returns for the Trip order type.
        return 4;
    }

    /**
     * data must be non-null, because its fields are read on the first line. The name, image and
     * dates are only written when the extend-info bean exists. The buttons, status text and price
     * are written for every row.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable MyOrderContentEntity data) {
        ExtendInfoEntity bean = data.getExtendInfoEntity();
        boolean commissionPaid = data.getCommissionPaid();

        ImageView imageView = helper.getView(R.id.iv_shang_ping_img);
        ViewUtils.setSizeOnLayout(context, imageView, 494.0F, 331.0F);

        if (null != bean) {
            String innName =bean.getInnName();
            String Pic = bean.getInnCover();
            String startTime = bean.getFromDate();
            String endTime  = bean.getToDate();

            ViewUtils.setHolderText(helper, R.id.tv_innName, innName);

            Context minActivity = context;
            ImageLoaderDelegate imageLoader = app.imageloader.ImageLoaderManager.instance.loader;
            Context mcontext = minActivity;
            RequestOptions rOptions = new RequestOptions();
            // The same drawable serves as the placeholder while loading and as the error image.
            // The image is only requested when both the loader and the context are present.
            int resPicturePlaceholder = DrawableIds.picture_image_placeholder;
            ((RequestOptions) rOptions.placeholder(resPicturePlaceholder)).error(resPicturePlaceholder);
            if (imageLoader != null && mcontext != null) {
                imageLoader.loadImageWithOptions(mcontext, (RequestOptions) rOptions, Pic,  imageView);
            }

            // 解析失败时保留原始日期文本
            String startTMD = null;
            // A null or empty date leaves startTMD null, and that null is what setHolderText
            // receives. Otherwise the raw text is used unless parsing succeeds.
            if (startTime != null) {
                if (startTime.length() != 0) {
                    startTMD = startTime;
                    try {
                        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
                        Date vdate = time.parse( startTime);
                        // The output pattern writes a two-digit month and day, each followed by
                        // its Chinese unit character.
                        time = new SimpleDateFormat("MM月dd日");
                        startTMD = time.format(vdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String endTMD = null;
            if (endTime != null) {
                if (endTime.length() != 0) {
                    endTMD = endTime;
                    try {
                        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
                        Date vdate = time.parse( endTime);
                        time = new SimpleDateFormat("MM月dd日");
                        endTMD = time.format(vdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            ViewUtils.setHolderText(helper, R.id.tv_start_date_yue_er, startTMD);
            ViewUtils.setHolderText(helper, R.id.tv_end_date_yue_er, endTMD);
        }
        TextView tv_btn_RecieveConfirm = helper.getView(R.id.tv_btn_RecieveConfirm);
        TextView tv_btn_querenshouhuo = helper.getView(R.id.tv_btn_querenshouhuo);
        TextView tv_btn_cancel = helper.getView(R.id.tv_btn_cancel);
        TextView tv_btn_del = helper.getView(R.id.tv_btn_del);
        TextView tv_btn_pay = helper.getView(R.id.tv_btn_pay);
        LinearLayout ll_daojishi_time = helper.getView(R.id.ll_daojishi_time);
        TextView tv_show_time = helper.getView(R.id.tv_show_time_new);
        // The tag holds the timer last started on this TextView. Cancelling it stops a timer from
        // an earlier bind of this recycled view from writing into the new row.
        Object boundTimer = tv_show_time.getTag(R.id.tv_show_time_new);
        if (boundTimer instanceof CountDownTimer) {
            ((CountDownTimer) boundTimer).cancel();
        }

        String orderStatus = data.getOrderStatus();
        String places = data.getPayStatus();
        long createTime = data.getCreationTime();


        AppUtils appUtils = AppUtils.INSTANCE;
        Context mActivity = getContext();
        MyOrderContentEntity mOrderBean = data;
        String str = appUtils.getOrderStatusText(mActivity, mOrderBean);
        // Rows are recycled, so every button and the countdown row are hidden first. At most one
        // branch below turns some back on, and statuses that match no branch show no buttons.
        tv_btn_cancel.setVisibility(View.GONE);
        tv_btn_pay.setVisibility(View.GONE);
        ll_daojishi_time.setVisibility(View.GONE);
        tv_btn_RecieveConfirm.setVisibility(View.GONE);
        tv_btn_querenshouhuo.setVisibility(View.GONE);
        tv_btn_del.setVisibility(View.GONE);
        // Branches compare the display text from getOrderStatusText with string resources, and the
        // first match wins. orderStatusShowStr_yiguoqi shows only the cancel button.
        if (this.context.getString(R.string.orderStatusShowStr_yiguoqi).equals(str)) {
            tv_btn_cancel.setVisibility(View.VISIBLE);

        } else if (this.context.getString(R.string.orderStatusShowStr_daizhifu).equals(str)) {

            // orderStatusShowStr_daizhifu shows pay and cancel, plus a countdown when the creation
            // time lies in the past.
            tv_btn_pay.setVisibility(View.VISIBLE);
            tv_btn_cancel.setVisibility(View.VISIBLE);

            long currentTime = System.currentTimeMillis();
            // Elapsed milliseconds since creation, assuming getCreationTime uses the same
            // epoch-millisecond clock as currentTimeMillis.
            long timeDiff = currentTime - createTime;

            // A creation time equal to or after now skips the timer and goes to the else branch.
            if (timeDiff > 0) {
                ll_daojishi_time.setVisibility(View.VISIBLE);
                SparseArray<OrderCountdownTimer> sp = this.countdownTimers;
                if (sp != null) {
                    // Cancels any timer previously started for this layout position, in addition
                    // to the one cancelled through the view tag.
                    CountDownTimer oldTimer = sp.get(helper.getLayoutPosition());

                    if (oldTimer != null) {
                        oldTimer.cancel();
                    }
                    // 下单后 30 分钟的支付倒计时
                    timeDiff = 30 * 60 * 1000 - timeDiff;
                    // Example: an order created 10 minutes ago gives 1,800,000 − 600,000 =
                    // 1,200,000 ms, a 20-minute countdown ticking every 1000 ms. After more than
                    // 30 minutes the value is negative, and CountDownTimer.start then calls
                    // onFinish straight away.
                    OrderCountdownTimer newTimer = new OrderCountdownTimer(timeDiff, 1000, tv_show_time);
                    newTimer.start();
                    // Tagging the view lets the next bind of this view find and cancel the timer.
                    tv_show_time.setTag(R.id.tv_show_time_new, newTimer);
                    countdownTimers.put(newTimer.hashCode(), newTimer);
                    countdownTimers.put(helper.getLayoutPosition(), newTimer);
                }
            } else {

                // Sets the text, but ll_daojishi_time stays hidden from the reset above, so this
                // text is not visible.
                ViewUtils.setTextOrEmpty(tv_show_time, "已过期");
            }

        } else if (this.context.getString(R.string.orderStatusShowStr_chulizhong).equals(str)) {

        } else if (this.context.getString(R.string.orderStatusShowStr_daishangjiaqueren).equals(str)) {

        } else if (this.context.getString(R.string.orderStatusShowStr_daikucunqueren).equals(str)) {

        } else if (this.context.getString(R.string.orderStatusShowStr_daidaodianqueren).equals(str)) {

        } else if (this.context.getString(R.string.orderStatusShowStr_daifahuoqueren).equals(str)) {

        } else if (this.context.getString(R.string.orderStatusShowStr_daiwancheng).equals(str)) {

            // orderStatusShowStr_daiwancheng shows the tv_btn_RecieveConfirm button.
            tv_btn_RecieveConfirm.setVisibility(View.VISIBLE);

        } else if (this.context.getString(R.string.orderStatusShowStr_daishouhuo).equals(str)) {
            // orderStatusShowStr_daishouhuo shows tv_btn_querenshouhuo.
            tv_btn_querenshouhuo.setVisibility(View.VISIBLE);
        } else if (this.context.getString(R.string.orderStatusShowStr_daiyiwancheng).equals(str)) {
            // Both orderStatusShowStr_daiyiwancheng and orderStatusShowStr_daiyiquxiao offer only
            // the delete button.
            tv_btn_del.setVisibility(View.VISIBLE);

        } else if (this.context.getString(R.string.orderStatusShowStr_daiyiquxiao).equals(str)) {
            tv_btn_del.setVisibility(View.VISIBLE);

        } else if (this.context.getString(R.string.orderStatusShowStr_dengdaituiyajin).equals(str)) {

        } else if (this.context.getString(R.string.orderStatusShowStr_dengdaituiyajin).equals(str)) {

        }

        ViewUtils.setHolderText(helper, R.id.tv_orderStatus, str);

        double priceDouble = data.getOrderAmount();
        Integer tvShangPingGm = R.id.tv_orderAmount;
        // The amount text is the ¥ sign followed by the formatted amount. The DecimalFormat
        // pattern keeps at least one integer digit and exactly two decimals, so 0.5 prints as
        // 0.50.
        StringBuilder sb = Helpers.newStringBuilderFrom("¥");
        String price = Helpers.formatRounded(priceDouble, 100.0, 2, 2);
        String priceDoubleStr = Helpers.formatDecimal(price, new DecimalFormat("##################0.00"));
        // A null result still yields the text ¥ alone instead of the text null.
        if (priceDoubleStr == null) {
            priceDoubleStr = "";
        }
        String sb2 = sb.append(priceDoubleStr).toString();
        ViewUtils.setHolderText(helper, tvShangPingGm, sb2);

    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NotNull View view, @Nullable MyOrderContentEntity data, int position) {
    }

    /**
     * Returning true reports the long press as handled.
     */
    @Override
    public boolean onLongClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable MyOrderContentEntity data, int position) {
        return true;
    }



    /**
     * Timer that writes the remaining time as minutes and seconds into one TextView on each tick,
     * and writes the expired text when it finishes.
     */
    public class OrderCountdownTimer extends CountDownTimer {

        public TextView tv_show_time;
        public OrderCountdownTimer(long millisInFuture, long countDownInterval, TextView tv_show_time) {
            super(millisInFuture, countDownInterval);
            this.tv_show_time = tv_show_time;
            // Writes the starting text at once, so the view does not wait a tick before it
            // changes. Hours are dropped by the modulo, which is harmless under a 30-minute
            // window. Example: 1,234,567 ms gives 1,234,567 % 3,600,000 / 60,000 = 20 minutes and
            // 34,567 / 1000 = 34 seconds.
            String content = millisInFuture % (1000 * 60 * 60) / (1000 * 60) + "分" + millisInFuture % (1000 * 60) / 1000 + "秒后订单将失效";
            tv_show_time.setText(AppUtils.INSTANCE.colorizeDuration(content));
        }

        @Override
        public void onFinish() {
            // Also reached immediately when the timer is started with zero or negative time.
            tv_show_time.setText("已过期");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Same minute and second split as the constructor, recomputed from the time left.
            String content = millisUntilFinished % (1000 * 60 * 60) / (1000 * 60) + "分" + millisUntilFinished % (1000 * 60) / 1000 + "秒后订单将失效";

            SpannableStringBuilder colorizeStr = AppUtils.INSTANCE.colorizeDuration(content);
            tv_show_time.setText(colorizeStr);
        }
    }

    /**
     * Walks every key, so a timer stored under both its hash and a position is cancelled through
     * each entry. The entries themselves stay in the map.
     */
    public  void cancelAllTimers(){
        if(countdownTimers==null){
            return;
        }
        int size = countdownTimers.size();

        for (int i = 0; i < size; i++) {
            int key = countdownTimers.keyAt(i);
            OrderCountdownTimer timer= countdownTimers.get(key);
            if(timer!=null){
                timer.cancel();
            }
        }
    }
}
