/*
 * Binds each live item to a row with a cover, title, round avatar, nickname, city, up to two hot
 * goods thumbnails and a product count, loading images through GlideUtils. The adapter supports
 * load-more paging and starts with no data. After all content is bound, five views are passed to
 * ViewUtils.fitSizeToScreen with fixed size pairs.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.image.loader.GlideUtils;
import app.layout.ViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LivingListEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LivingListAdapter extends BaseQuickAdapter<LivingListEntity, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public LivingListAdapter() {
        super(R.layout.zzrb_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, LivingListEntity livingListEntity) {
        LivingListEntity livingListEntity2 = livingListEntity;
        // A null holder or item fails at once with an exception naming that parameter.
        if (baseViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        if (livingListEntity2 == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        // The cover view is kept in a local because it is sized again at the end of the method.
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_left);
        GlideUtils.loadPicture(getContext(), livingListEntity2.getCover(), imageView);
        ViewUtils.setTextOrEmpty((TextView) baseViewHolder.getView(com.huawei.push.R.id.tv_title), livingListEntity2.getTitle());
        CircleImageView circleImageView = (CircleImageView) baseViewHolder.getView(R.id.circle_image_view_tx);
        GlideUtils.loadUserIcon(getContext(), livingListEntity2.getPhoto(), circleImageView);
        ViewUtils.setTextOrEmpty((TextView) baseViewHolder.getView(R.id.tv_name), livingListEntity2.getNickname());
        ViewUtils.setTextOrEmpty((TextView) baseViewHolder.getView(R.id.tv_city), livingListEntity2.getCity());
        ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.iv_more0);
        ImageView imageView3 = (ImageView) baseViewHolder.getView(R.id.iv_more1);
        ArrayList<String> hotGoods = livingListEntity2.getHotGoods();
        // Both thumbnails are hidden first so a recycled row never keeps an image from a
        // previous item; INVISIBLE keeps its space in the layout.
        imageView2.setVisibility(4);
        imageView3.setVisibility(4);
        // Show up to two hot goods thumbnails
        if (hotGoods != null && !hotGoods.isEmpty()) {
            // For example, a list with one URL shows only the first thumbnail and leaves the
            // second invisible; a null or empty list leaves both invisible.
            imageView2.setVisibility(0);
            String str = hotGoods.get(0);
            Intrinsics.checkExpressionValueIsNotNull(str, "hotGoods.get(0)");
            GlideUtils.loadPicture(getContext(), str, imageView2);
            if (hotGoods.size() > 1) {
                imageView3.setVisibility(0);
                String str2 = hotGoods.get(1);
                Intrinsics.checkExpressionValueIsNotNull(str2, "hotGoods.get(1)");
                GlideUtils.loadPicture(getContext(), str2, imageView3);
            }
        }
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_count);
        // The count is joined with a fixed suffix, so a count of 3 reads "3件 >".
        ViewUtils.setTextOrEmpty(textView, livingListEntity2.getProductCount() + "件 >");
        // Sizes are applied on every bind with the values 205, 35, 80, 80 and 79 for the cover,
        // avatar, two thumbnails and count label; the thumbnails are sized even while invisible.
        ViewUtils.fitSizeToScreen(getContext(), imageView, 205.0f, 205.0f);
        ViewUtils.fitSizeToScreen(getContext(), circleImageView, 35.0f, 35.0f);
        ViewUtils.fitSizeToScreen(getContext(), imageView2, 80.0f, 80.0f);
        ViewUtils.fitSizeToScreen(getContext(), imageView3, 80.0f, 80.0f);
        ViewUtils.fitSizeToScreen(getContext(), textView, 79.0f, 79.0f);
    }
}
