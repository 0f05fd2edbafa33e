/*
 * Binds OrderRaffleMyAwardEntityItem entries into rows that show the award picture and name, with
 * a top divider on every row except the first. The picture is loaded with a placeholder for both
 * loading and failure. It is skipped when the loader, the context or the view is missing.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.util.Helpers;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.OrderRaffleMyAwardEntityItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RaffleAwardListAdapter extends BaseQuickAdapter<OrderRaffleMyAwardEntityItem, BaseViewHolder> {
    public RaffleAwardListAdapter() {
        super(R.layout.app_wo_de_jiang_pin_recycle_item, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull OrderRaffleMyAwardEntityItem item) {
        // A null holder or item ends in a NullPointerException naming the parameter.
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        } else {
            View v_top_line = holder.getView(R.id.v_top_line);
            int position = holder.getLayoutPosition();
            // Layout position 0 hides v_top_line. Setting the visibility in both branches keeps
            // recycled rows correct.
            if (position == 0) {
                v_top_line.setVisibility(View.GONE);
            } else {
                v_top_line.setVisibility(View.VISIBLE);
            }

            ImageView iv_img = holder.getView(R.id.iv_img);
            Context context = getContext();
            String url = item.getAwardPic();
            RequestOptions options = new RequestOptions();
            int id = DrawableIds.picture_image_placeholder;
            options.placeholder(id).error(id);
            // Here the delegate instance itself serves as the loader.
            ImageLoader loader = ImageLoaderDelegate.instance;
            if (loader != null && context != null && iv_img != null) {
                loader.loadImageWithOptions(context, options, url, iv_img);
            }

            Integer contentId = R.id.tv_content;
            String awardName = item.getAwardName();
            if (contentId != null) {
                TextView tv_content = (TextView) holder.getView(contentId);
                if (tv_content != null) {
                    // A null or empty award name is shown as "". The text is set only when
                    // tv_content is found.
                    tv_content.setText(awardName == null || TextUtils.isEmpty(awardName) ? "" : awardName);
                }
            }
        }
    }
}
