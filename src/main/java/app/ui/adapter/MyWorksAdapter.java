/*
 * Binds one of the user's own works: a review badge chosen from the status code, a poster whose
 * height depends on its orientation, the play count and the description. Status -1 shows the
 * rejected badge and 0 to 120 the in-review badge. Any other value hides both badge views.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LatestEntityListObject;

import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewUtils;

public final class MyWorksAdapter extends BaseQuickAdapter<LatestEntityListObject, BaseViewHolder> implements LoadMoreModule {

    public MyWorksAdapter() {
        super(R.layout.me_zuo_pin_recycle_item, null);
    }

    @Override public void convert(BaseViewHolder holder, LatestEntityListObject item) {

        TextView tv_review_status = holder.getView(R.id.tv_review_status);
        LinearLayout ll_status = holder.getView(R.id.ll_status);
        ImageView iv_status = holder.getView(R.id.iv_status);
        String reviewText = "";
        // For statuses that hide the badge, reviewImg stays 0 and reviewText stays empty, so the
        // reused views are cleared instead of keeping an earlier row's badge.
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

        ImageView ivImg = holder.getView(R.id.iv_img);
        // Example: a 1920 by 1080 item is wider than tall and gets the 104 height. A square item
        // falls to the else branch and gets 250.5. Both calls pass the same 375 and 171 arguments.
        if (item.getWidth() > item.getHeight()) { // 宽大于高时用较矮的高度，否则用较高的高度
            ViewUtils.INSTANCE.setSizeWithScale(getContext(), ivImg, 375, (float)171, (float)104);
        } else {
            ViewUtils.INSTANCE.setSizeWithScale(getContext(), ivImg, 375, (float)171, (float)250.5);
        }
        Context context = getContext();
        String poster = item.getPoster();
        ImageLoader loader = ImageLoaderDelegate.instance;
        // The poster is loaded without placeholder options.
        if (loader != null && context != null && ivImg != null) {
            loader.loadImage(context, poster, ivImg);
        }

        ImageView iv_play_count = holder.getView(R.id.iv_play_count);
        String stringBuilder = item.getPlayCountStr();
        // The icon here is always the play-count icon; only the count text beside it changes per
        // item.
        iv_play_count.setImageResource(R.mipmap.play_count_icon);

        ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_play_count, stringBuilder);

        ViewUtils.INSTANCE.setHolderText(holder, R.id.tv_title, item.getShowDescription());

    }
}
