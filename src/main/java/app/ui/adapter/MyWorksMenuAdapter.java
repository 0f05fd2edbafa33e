/*
 * Binds the same works row layout, switching content on the public editMode flag. In edit mode the
 * row shows the more-options area, the share-type marker and the play count, plus the reward
 * animation when the item asks for it. Otherwise it shows a like icon and the like count instead.
 * The review badge follows the status ranges -1 and 0 to 120. editMode is read on each bind, so
 * changing it only affects rows bound afterwards.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LatestEntityListObject;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewUtils;

public final class MyWorksMenuAdapter extends BaseQuickAdapter<LatestEntityListObject, BaseViewHolder> implements LoadMoreModule {
    public MyWorksMenuAdapter() {
        super(R.layout.me_zuo_pin_recycle_item, null);
    }

    /**
     * Defaults to false, so a new adapter shows like counts rather than play counts.
     */
    public boolean editMode = false;

    @Override public void convert(BaseViewHolder holder, LatestEntityListObject item) {

        TextView tv_review_status = holder.getView(R.id.tv_review_status);
        LinearLayout ll_status = holder.getView(R.id.ll_status);
        ImageView iv_status = holder.getView(R.id.iv_status);
        String reviewText = "";
        // Zero and an empty string clear the reused badge views for statuses outside -1 to 120.
        int reviewImg = 0;
        if (item.getStatus() == -1) {
            ll_status.setVisibility(View.VISIBLE);
            tv_review_status.setVisibility(View.VISIBLE);
            reviewImg = R.mipmap.shenheshibai;
            reviewText = "未通过";
        } else if (item.getStatus() >= 0 && item.getStatus() <= 120) {
            ll_status.setVisibility(View.VISIBLE);
            tv_review_status.setVisibility(View.VISIBLE);
            reviewImg = R.mipmap.shenhezhong;
            reviewText = "审核中";
        } else if (item.getStatus() > 120) {
            ll_status.setVisibility(View.GONE);
            tv_review_status.setVisibility(View.GONE);
        } else {
            ll_status.setVisibility(View.GONE);
            tv_review_status.setVisibility(View.GONE);
        }
        iv_status.setImageResource(reviewImg);
        ViewUtils.INSTANCE.setTextOrEmpty(tv_review_status, reviewText);

        ImageView iv_play_count = holder.getView(R.id.iv_play_count);
        String stringBuilder = "";
        RelativeLayout rl_item_3dian = holder.getView(R.id.rl_item_3dian);

        // Both branches set the icon, the options-area visibility and the count text, so a
        // recycled row never keeps values from the other mode.
        if (editMode) {
            rl_item_3dian.setVisibility(View.VISIBLE);
            iv_play_count.setImageResource(R.mipmap.play_count_icon);
            ImageView iv_share_type_2 = holder.getView(R.id.iv_share_type_2);
            // Only share type 1 shows the marker; 0, 2 and any other value hide it.
            switch (item.getShareType()) {
                case 0:
                    iv_share_type_2.setVisibility(View.GONE);
                    break;
                case 1:
                    iv_share_type_2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    iv_share_type_2.setVisibility(View.GONE);
                    break;
                default:
                    iv_share_type_2.setVisibility(View.GONE);
                    break;
            }
            stringBuilder = item.getPlayCountStr();
        } else {
            rl_item_3dian.setVisibility(View.GONE);
            // A liked item gets the filled like icon, otherwise the default one. The count shown
            // is the like count, not the play count.
            if (item.isDigg()) {
                iv_play_count.setImageResource(R.mipmap.like_staggered_pre);
            } else {
                iv_play_count.setImageResource(R.mipmap.like_staggered_def);
            }
            stringBuilder = item.getDiggCountStr();
        }

        ImageView ivImg = holder.getView(R.id.iv_img);

        LottieAnimationView lottieAnimationView = holder.getView(R.id.lottieAnimationView); //打赏

        // The reward animation needs both edit mode and showReward. Outside edit mode it is hidden
        // whatever the item says.
        if (editMode) { // 开启编辑模式
            if (item.getShowReward()) {
                lottieAnimationView.setVisibility(View.VISIBLE);
            } else {
                lottieAnimationView.setVisibility(View.GONE);
            }
        } else { // 关闭编辑模式
            lottieAnimationView.setVisibility(View.GONE);
        }

        Context context = getContext();
        String poster = item.getPoster();
        RequestOptions options = new RequestOptions();
        int placeholder = DrawableIds.picture_image_placeholder;
        // One placeholder drawable is shown both while loading and after a failed load.
        options.placeholder(placeholder).error(placeholder);
        ImageLoader loader = ImageLoaderDelegate.instance;
        if (loader != null && context != null && ivImg != null) {
            loader.loadImageWithOptions(context, options, poster, ivImg);
        }

        ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_play_count, stringBuilder);

        ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_title, item.getShowDescription());
    }
}
