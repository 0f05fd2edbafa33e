/*
 * Binds Content items on the same row layout as InnSearchAdapter, with the inn details coming from
 * the item's ContentCollectionInnEntity. The badge background is picked from that entity's show
 * name. The thumbnail is sized and its pic loaded through the shared image loader, with a
 * placeholder. The entity's intro, title and show name fill the three text views. When the entity
 * is null, the badge is left alone and all three text views are cleared. The class declares the
 * load-more module interface.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.Content;
import com.jalsara.mbdh.bean.ContentCollectionInnEntity;
import com.bumptech.glide.request.RequestOptions;
import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class YueJuAdapter extends BaseQuickAdapter<Content, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {


    public YueJuAdapter() {
        super(R.layout.app_yue_ju_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Content content) {
        Content item = content;
        if (baseViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        ImageView thumb = baseViewHolder.getView(R.id.thumb);
        LinearLayout kz_type = baseViewHolder.getView(R.id.ll_kz_type);
        // Read once and reused for both the badge choice and the text views further down.
        ContentCollectionInnEntity contentCollectionInnEntity = item.getContentCollectionInnEntity();
        // A missing entity or show name skips the badge logic, leaving the background as it was.
        if(contentCollectionInnEntity != null && contentCollectionInnEntity.getShowName() != null){
            String showName = contentCollectionInnEntity.getShowName();
            // getShowName is called again before each test and each result is null-checked; a null
            // at any step stops binding with a NullPointerException.
            if(showName == null){
                Intrinsics.throwNpe();
                throw null;
            }
            // Tests run in the order 奢, 星, 悦 and the first match wins: a name with both 星 and 悦
            // gets the 星 background, and a name with none of them falls back to the 奢 background.
            if(showName.contains("奢")){
                kz_type.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg);
            }else {
                String showName1 = contentCollectionInnEntity.getShowName();
                if(showName1 == null){
                    Intrinsics.throwNpe();
                    throw null;
                }
                if(showName1.contains("星")){
                    kz_type.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg_xing);
                }else {
                    showName1 = contentCollectionInnEntity.getShowName();
                    if (showName1 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (showName1.contains("悦")) {
                        kz_type.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg_yue);
                    } else {
                        kz_type.setBackgroundResource(R.drawable.shape_collection_fangzi_type_ll_bg);
                    }
                }
            }
        }
        // Sizing uses the same 375 reference and 345 by 194 values as InnSearchAdapter, so both
        // adapters show equal thumbnails in the shared layout.
        ViewUtils.setSizeWithScale(getContext(), thumb, 375, 345f, 194f);
        Context context = getContext();
        String pic = item.getPic();
        RequestOptions options = new RequestOptions();
        // One placeholder drawable serves both while the pic loads and when the load fails.
        int defaultImage = DrawableIds.picture_image_placeholder;
        ((RequestOptions) options.placeholder(defaultImage)).error(defaultImage);
        ImageLoader loader = ImageLoaderDelegate.instance.loader;
        // Without a registered loader or a context, the pic load is skipped, not failed.
        if (loader != null && context != null) {
            loader.loadImageWithOptions(context, options , pic, thumb);
        }
        String title = item.getTitle();
        TextView descriptionView = baseViewHolder.getView(R.id.tv_show_description);
        TextView nicknameView = baseViewHolder.getView(R.id.tv_nickname);
        TextView innStylesView = baseViewHolder.getView(R.id.tv_innStyles);
        // The three texts come from the entity, not the Content item; the nickname view shows the
        // entity's title.
        if(contentCollectionInnEntity != null) {
            ViewUtils.setTextOrEmpty(descriptionView,contentCollectionInnEntity.getIntro());
            ViewUtils.setTextOrEmpty(nicknameView,contentCollectionInnEntity.getTitle());
            ViewUtils.setTextOrEmpty(innStylesView,contentCollectionInnEntity.getShowName());
            String photo = contentCollectionInnEntity.getPhoto();
        }else{
            // Clearing all three texts keeps a recycled row from showing a previous item's inn
            // details.
            ViewUtils.setTextOrEmpty(descriptionView,"");
            ViewUtils.setTextOrEmpty(nicknameView,"");
            ViewUtils.setTextOrEmpty(innStylesView,"");
        }
    }

}
