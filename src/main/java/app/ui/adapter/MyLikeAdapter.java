/*
 * Binds liked entries into rows with a poster, a description and one counter whose icon and number
 * follow the showShareCount flag. With the flag set, every row shows the share icon and the share
 * count. Otherwise the icon shows whether the user has digged the item, and the number is the digg
 * count. The flag is read in each convert, so changing it takes effect only on rows bound
 * afterwards.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LatestEntityListObject;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoaderDelegate;
import app.imageloader.ImageLoaderManager;

/**
 * 我的点赞列表
 */
public final class MyLikeAdapter extends BaseQuickAdapter<LatestEntityListObject, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Picks share counts over digg counts for every row; it starts false.
     */
    public boolean showShareCount;

    public MyLikeAdapter() {
        super(R.layout.me_my_like_recycle_item);
    }

    @Override
    public void convert(BaseViewHolder holder, LatestEntityListObject item) {
        if (holder == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else if (item == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        } else {
            ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
            Context context = getContext();
            String poster = item.getPoster();
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            int placeholder = DrawableIds.picture_image_placeholder;
            options.placeholder(placeholder).error(placeholder);
            ImageLoaderDelegate loader = ImageLoaderManager.instance.loader;
            // A missing loader, context or image view skips the poster load instead of throwing.
            if (loader != null && context != null && iv_img != null) {
                loader.loadImageWithOptions(context, options, poster, iv_img);
            }
            String showDescription = item.getShowDescription();
            // getViewOrNull gives null when the row has no view with this id, so the text is set
            // only when the view exists; the id comes from the push module's R class.
            TextView tv_title = holder.getViewOrNull(com.huawei.push.R.id.tv_title);
            if (tv_title != null) {
                tv_title.setText((showDescription == null || TextUtils.isEmpty(showDescription)) ? "" : showDescription);
            }
            int i;
            String countStr;
            ImageView holderImg = (ImageView) holder.getView(R.id.iv_play_count);
            // The icon and the count are chosen together, so the number always matches the icon
            // beside it.
            if (showShareCount) {
                i = R.mipmap.me_share;
                countStr = item.getShareCountStr();
            } else {
                // Pressed heart for an item the user has digged, the default heart otherwise.
                i = item.isDigg() ? R.mipmap.like_staggered_pre : R.mipmap.like_staggered_def;
                countStr = item.getDiggCountStr();
            }
            holderImg.setImageResource(i);
            TextView tv_play_count = holder.getViewOrNull(R.id.tv_play_count);
            if (tv_play_count != null) {
                // A null or empty count becomes empty text rather than leaving the previous row's
                // number.
                tv_play_count.setText((countStr == null || TextUtils.isEmpty(countStr)) ? "" : countStr);
            }
        }
    }
}
