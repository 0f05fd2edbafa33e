package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnSearchEntityListEntity;
import com.bumptech.glide.request.RequestOptions;
import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds inn search results into the same card layout as YueJuAdapter, using the cover image.
 */
public final class InnSearchAdapter extends BaseQuickAdapter<InnSearchEntityListEntity, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public InnSearchAdapter() {
        super(R.layout.app_yue_ju_recycle_item, null, 2, null);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, InnSearchEntityListEntity innSearchEntityListEntity) {
        InnSearchEntityListEntity item = innSearchEntityListEntity;
        if (baseViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        LinearLayout quzhuView = baseViewHolder.getView(R.id.ll_quzhu);
        // The check-in block is always shown here, unlike the collected content cards.
        quzhuView.setVisibility(View.VISIBLE);
        ImageView thumb = baseViewHolder.getView(R.id.thumb);
        // Same 375 base and 345 by 194 sizing as the content cards.
        ViewUtils.Companion.resizeView(getContext(), thumb, 375, 345f, 194f);

        Context context = getContext();
        String cover = item.getCover();

        RequestOptions options = new RequestOptions();
        int defaultImage = DrawableIds.picture_image_placeholder;
        ((RequestOptions) options.placeholder(defaultImage)).error(defaultImage);
        ImageLoader loader = ImageLoaderDelegate.instance.loader;
        if (loader != null && context != null) {
            loader.loadImage(context, options, cover, thumb);
        }
        TextView descriptionView = baseViewHolder.getView(R.id.tv_show_description);
        TextView nicknameView = baseViewHolder.getView(R.id.tv_nickname);
        TextView innStylesView = baseViewHolder.getView(R.id.tv_innStyles);

        LinearLayout kz_type = baseViewHolder.getView(R.id.ll_kz_type);
        ViewUtils.Companion.setText(descriptionView,item.getIntro());
        ViewUtils.Companion.setText(nicknameView,item.getTitle());
        ViewUtils.Companion.setText(innStylesView,item.getShowName());

        // An empty show name keeps whatever badge background the recycled view had.
        if(!TextUtils.isEmpty(item.getShowName())) {
            // First match wins: "奢", then "星", then "悦"; any other name uses the default
            // background.
            if (kotlin.text.StringsKt.contains$default(item.getShowName(), "奢", false, 2, null)) {
                kz_type.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg);
            } else if (kotlin.text.StringsKt.contains$default(item.getShowName(), "星", false, 2, null)) {
                kz_type.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg_xing);
            } else if (kotlin.text.StringsKt.contains$default(item.getShowName(), "悦", false, 2, null)) {
                kz_type.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg_yue);
            } else {
                kz_type.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg);
            }
        }
    }
}
