/*
 * Binds CalbeViaEntityContent items into the app_recycle_item_good_things_tab row layout for a
 * load-more capable list. convert loads the picture with one placeholder used for both loading and
 * error, and sets the title. It turns the stored price into a yuan string and fills tv_diggCount
 * with either a fixed official label or the creator name.
 */
package app.calbevia.tab;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.CalbeViaEntityContent;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.imageloader.ImageLoaderManager;
import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewUtils;
import app.util.Helpers;
import app.math.MathUtils;

/**
 * 美好好物数据适配器
 */
public class CalbeViaAdapter extends BaseQuickAdapter<CalbeViaEntityContent, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Passes the row layout to BaseQuickAdapter, which inflates it for each holder.
     */
    public CalbeViaAdapter() {
        super(R.layout.app_recycle_item_good_things_tab);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CalbeViaEntityContent item) {
        ImageView ivPic = holder.getView(R.id.iv_pic);
        Context context = getContext();
        String pic = item.getPic();
        RequestOptions options = new RequestOptions();
        int placeholder = DrawableIds.picture_image_placeholder;
        options.placeholder(placeholder).error(placeholder);
        ImageLoader imageLoader = ImageLoaderManager.Holder.imageLoader;
        // The image request is skipped when the global loader has not been set, there is no
        // context, or the holder lacks iv_pic.
        if (imageLoader != null && context != null && ivPic != null) {
            imageLoader.loadImageWithOptions(context, options, pic, ivPic);
        }
        ViewUtils.INSTANCE.setHolderText(holder, com.huawei.push.R.id.tv_title, item.getTitle());


        //计算并字符化价格
        String priceStr = String.valueOf(MathUtils.round(MathUtils.divide(item.getPrice(), 100.0, 2), 2));
        // The price is stored in hundredths: 1999 becomes 19.99 after dividing by 100 and rounding
        // to two places. The pattern then forces at least one integer digit and exactly two
        // decimals, so 5 shows as "0.05".
        String decimalFormat = "##################0.00";
        priceStr = Helpers.formatDecimal(priceStr, new DecimalFormat(decimalFormat));
        //拼接信息
        priceStr = Helpers.concatPair("￥", priceStr == null ? "" : priceStr);
        // A null formatted result is replaced by an empty string before joining, so the label then
        // reads just the yuan sign.
        ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_price, priceStr);

        String creator = "";
        // Official items always show the fixed label and ignore the creator. Otherwise an empty or
        // null creator becomes an empty string, so the view is cleared rather than left with an
        // older row's text.
        if (item.getOfficial()) {
            creator = "来自官方";
        } else {
            //达人
            creator = item.getCreator();
            if (TextUtils.isEmpty(creator)) creator = "";
        }

        ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_diggCount, creator);
    }

    @Override
    public void convert(@NotNull final BaseViewHolder holder, final CalbeViaEntityContent object, @NotNull List payloads) {
        Iterator it = payloads.iterator();
        while (it.hasNext()) {
            final Object any = it.next();
            ((Integer) any).intValue();
        }
    }
}
