/*
 * Binds one recommended-article row. Title, creator and last-modified text go straight into text
 * views. The right-hand image is resized, then filled with the first picture from the
 * comma-separated pics field. The adapter keeps no state of its own; every value comes from the
 * item passed to convert.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.ArticleRecommendEntity;

import java.util.ArrayList;
import java.util.List;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewUtils;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * 文章列表
 */
public final class ArticleRecommendAdapter extends BaseQuickAdapter<ArticleRecommendEntity, BaseViewHolder> implements LoadMoreModule {


    /**
     * Uses the same row layout for every item, and no initial data is passed.
     */
    public ArticleRecommendAdapter() {
        super(R.layout.bbgj_recycle_item, null);
    }

    @Override public void convert(BaseViewHolder holder, ArticleRecommendEntity item) {

        ViewUtils.setTextOrEmpty(holder.getView(R.id.tv_title), item.getTitle());
        ViewUtils.setTextOrEmpty(holder.getView(R.id.tv_name), item.getCreator());
        ViewUtils.setTextOrEmpty(holder.getView(R.id.tv_time_str), item.getShowLastModificationTime());
        ImageView imageView = holder.getView(R.id.iv_right);
        ViewUtils.fitSizeToScreen(getContext(), imageView, 161f, 106f);

        List<String> stringList = null;
        if (item.getPics() != null) {
            // Splits on every comma with no limit, so "a,b,c,d" yields four entries. Only the
            // first three are kept below, and only the first of those is loaded.
            List<String> list = (ArrayList<String>) kotlin.collections.CollectionsKt.toMutableList(StringsKt.split(item.getPics(), new String[]{","},
                    false, 0));

            int count = 3;
            if (list.size() < count) {
                count = list.size();
            }
            stringList = list.subList(0, count);
        }

        String firstPic = null;
        // If getPics() was null, stringList is still null at this point and firstPic stays
        // null. An empty list also throws here.
        if (stringList != null && stringList.get(0) != null) {
            firstPic = stringList.get(0);
        }

        Context context = getContext();
        RequestOptions options = new RequestOptions();
        int placeholder = DrawableIds.picture_image_placeholder;
        // The same placeholder drawable is shown while the image loads and after a failed load.
        options.placeholder(placeholder).error(placeholder);
        ImageLoader loader = ImageLoaderDelegate.instance;
        // No image request is made when no loader is registered or the context is missing.
        if (loader != null && context != null) {
            loader.loadImageWithOptions(context, options, firstPic, imageView);
        }
    }
}
