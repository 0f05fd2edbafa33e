/*
 * Fills each recycler row from a LivingListEntity: cover image, start time, title, round avatar,
 * nickname, city, up to two hot-goods thumbnails and a product count label. Every image goes
 * through the shared ImageLoaderManager.Holder.imageLoader, and each load is skipped whenever that
 * loader, the adapter context or the target view is null. After the data is bound, a
 * SquareLayoutListener is attached to the top layout and the avatar, both thumbnails and the count
 * view are passed to ViewUtils.fitSizeToScreen with fixed sizes.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LivingListEntity;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderManager;
import app.imageloader.LauncherIds;
import app.layout.ViewUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class LivingListAdapter2  extends BaseQuickAdapter<LivingListEntity,BaseViewHolder> {

    public LivingListAdapter2() {
        super(R.layout.zzyg_recycle_item, null);
    }

    @Override
    public void convert(@Nullable BaseViewHolder holder, @Nullable LivingListEntity item) {
        // A null holder or item throws at once with the parameter name in the message; the throw
        // null after it is never reached and only ends the branch for Java's flow checks.
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        } else {
            RelativeLayout rlTopView = holder.getView(R.id.rl_top);
            ImageView imageView = holder.getView(R.id.iv_top);
            // The loader is read fresh from the static holder on every bind, so while it is null
            // no cover is loaded, and since nothing clears the view a recycled row keeps the
            // previous item's cover in that case.
            ImageLoader imageLoader1 = ImageLoaderManager.Holder.imageLoader;
            Context context = getContext();
            if (imageLoader1 != null && context != null && imageView != null) {
                imageLoader1.loadImage(context, item.getCover(), imageView);
            }
            TextView time = (TextView) holder.getView(R.id.tv_time_str);
            ViewUtils.setTextOrEmpty(time, item.getShowStartTime());
            TextView title = (TextView) holder.getView(R.id.tv_title);
            ViewUtils.setTextOrEmpty(title, item.getTitle());

            CircleImageView circleImageViewTx = (CircleImageView) holder.getView(R.id.circle_image_view_tx);
            ImageLoader imageLoader2 = ImageLoaderManager.Holder.imageLoader;
            Context context2 = getContext();
            if (imageLoader2 != null && context2 != null && circleImageViewTx != null) {
                // The default user icon is both the placeholder and the error image, so the avatar
                // shows it while loading and whenever the photo load fails.
                imageLoader2.loadImageWithOptions(context2, new RequestOptions().placeholder(LauncherIds.def_usericon).error(LauncherIds.def_usericon), item.getPhoto(), circleImageViewTx);
            }
            TextView name = (TextView) holder.getView(R.id.tv_name);
            ViewUtils.setTextOrEmpty(name, item.getNickname());
            TextView city = (TextView) holder.getView(R.id.tv_city);
            ViewUtils.setTextOrEmpty(city, item.getCity());

            ImageView ivMore0 = holder.getView(R.id.iv_more0);
            ImageView ivMore1 = holder.getView(R.id.iv_more1);
            ArrayList<String> hotGoodsList = item.getHotGoods();
            // Hidden on every bind before the size check below, so a recycled row that last showed
            // two goods does not keep a stale second thumbnail; only a list of two or more entries
            // makes it visible again.
            ivMore1.setVisibility(View.INVISIBLE);
            // Only the first two entries are used: for ["a","b","c"], "a" goes to ivMore0 and "b"
            // to ivMore1 while "c" is ignored; for ["a"] ivMore1 stays hidden; for null or an
            // empty list nothing is loaded.
            if(hotGoodsList != null && !hotGoodsList.isEmpty()){
                String path0 = hotGoodsList.get(0);
                ImageLoader imageLoader3 = ImageLoaderManager.Holder.imageLoader;
                Context context3 = getContext();
                if (imageLoader3 != null && context3 != null && ivMore0 != null) {
                    imageLoader3.loadImageWithOptions(context3, new RequestOptions().placeholder(DrawableIds.picture_image_placeholder).error(DrawableIds.picture_image_placeholder), path0, ivMore0);
                }
                if(hotGoodsList.size() > 1){
                    String path1 = hotGoodsList.get(1);
                    ivMore1.setVisibility(View.VISIBLE);
                    ImageLoader imageLoader4 = ImageLoaderManager.Holder.imageLoader;
                    Context context4 = getContext();
                    if (imageLoader4 != null && context4 != null && ivMore1 != null) {
                        imageLoader4.loadImageWithOptions(context4, new RequestOptions().placeholder(DrawableIds.picture_image_placeholder).error(DrawableIds.picture_image_placeholder), path1, ivMore1);
                    }
                }
            }
            TextView tvCount = (TextView) holder.getView(R.id.tv_count);
            // The count is joined with a fixed suffix, so a productCount of 12 yields "12件 >".
            ViewUtils.setTextOrEmpty(tvCount, item.getProductCount()+"件 >");

            // keep the top image square once the top layout has been measured
            rlTopView.getViewTreeObserver().addOnGlobalLayoutListener( new SquareLayoutListener( rlTopView,  imageView));
            ViewUtils.fitSizeToScreen(getContext(), circleImageViewTx, 35.0F, 35.0F);
            ViewUtils.fitSizeToScreen(getContext(), ivMore0, 65.0F, 65.0F);
            ViewUtils.fitSizeToScreen(getContext(), ivMore1, 65.0F, 65.0F);
            ViewUtils.fitSizeToScreen(getContext(), tvCount, 64.0F, 64.0F);
        }
    }
}
