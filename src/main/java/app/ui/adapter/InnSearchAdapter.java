/*
 * Binds inn search results. Each row gives its thumbnail a fixed scaled size and loads the cover
 * through the shared image loader, with a placeholder. It then fills the intro, name and style
 * text, and picks the type badge background from characters found in the style text. The cover
 * load is attempted only when both the shared loader and the adapter's context are present. The
 * adapter uses the same row layout as YueJuAdapter and declares the load-more module interface.
 */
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

public final class InnSearchAdapter extends BaseQuickAdapter<InnSearchEntityListEntity, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public InnSearchAdapter() {
        super(R.layout.app_yue_ju_recycle_item, null);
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
        // The ll_quzhu block is set visible on every bind, so a recycled row never keeps it
        // hidden.
        quzhuView.setVisibility(View.VISIBLE);
        ImageView thumb = baseViewHolder.getView(R.id.thumb);
        ViewUtils.setSizeWithScale(getContext(), thumb, 375, 345f, 194f);

        Context context = getContext();
        String cover = item.getCover();

        RequestOptions options = new RequestOptions();
        // One placeholder drawable serves both while the image loads and when the load fails.
        int defaultImage = DrawableIds.picture_image_placeholder;
        ((RequestOptions) options.placeholder(defaultImage)).error(defaultImage);
        ImageLoader loader = ImageLoaderDelegate.instance.loader;
        // Without a registered loader or a context, the cover load is skipped, not failed.
        if (loader != null && context != null) {
            loader.loadImageWithOptions(context, options, cover, thumb);
        }
        TextView descriptionView = baseViewHolder.getView(R.id.tv_show_description);
        TextView nicknameView = baseViewHolder.getView(R.id.tv_nickname);
        TextView innStylesView = baseViewHolder.getView(R.id.tv_innStyles);

        LinearLayout kz_type = baseViewHolder.getView(R.id.ll_kz_type);
        ViewUtils.setTextOrEmpty(descriptionView,item.getIntro());
        ViewUtils.setTextOrEmpty(nicknameView,item.getName());
        ViewUtils.setTextOrEmpty(innStylesView,item.getInnStylesShow());

        // The badge takes the background of the first character found, tested in the order 奢, 星,
        // 悦; style text with both 星 and 悦 gets the 星 background, and text with none of them falls
        // back to the 奢 background. Null or empty style text leaves the background untouched.
        if(!TextUtils.isEmpty(item.getInnStylesShow())) {
            if (item.getInnStylesShow().contains("奢")) {
                kz_type.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg);
            } else if (item.getInnStylesShow().contains("星")) {
                kz_type.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg_xing);
            } else if (item.getInnStylesShow().contains("悦")) {
                kz_type.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg_yue);
            } else {
                kz_type.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg);
            }
        }
    }
}
