/*
 * Binds one feed post: a round avatar with a default-icon placeholder, the creator name, rich
 * description text with clickable user and topic spans, a poster thumbnail and a formatted
 * creation time. Span clicks go to UserSpanClickListener and TopicSpanClickListener, which both
 * hold this adapter for its context. New listener objects are created and set on every bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.view.richtextview.RichTextView;
import com.jalsara.mbdh.view.richtextview.TopicModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

import app.imageloader.ImageLoaderManager;
import app.imageloader.ImageLoader;
import app.imageloader.LauncherIds;
import app.layout.ViewUtils;

/**
 * 动态列表
 */
public final class TrendsAdapter extends BaseQuickAdapter<LatestEntityListObject, BaseViewHolder> implements LoadMoreModule {


    public TrendsAdapter() {
        super(R.layout.app_dong_tai_recycle_item, null);
    }

    @Override public void convert(BaseViewHolder helper, LatestEntityListObject item) {

        CircleImageView circle_image_view = helper.getView(R.id.circle_image_view);
        // The avatar is sized 65 by 65 with setSizeOnLayout, and the thumbnail below gets 260 by
        // 286 from the same helper.
        ViewUtils.setSizeOnLayout(getContext(), circle_image_view, 65f, 65f);

        Context context = getContext();
        String photo = item.getPhoto();
        RequestOptions options = new RequestOptions();
        int defUserIcon = LauncherIds.def_usericon;
        options.placeholder(defUserIcon).error(defUserIcon);
        ImageLoader loader = ImageLoaderManager.Holder.loader;
        if (loader != null && context != null) {
            loader.loadImageWithOptions(context, options, photo, circle_image_view);
        }

        ViewUtils.setTextOrEmpty(helper.getView(R.id.tv_nickname), ViewUtils.toStringOrEmpty(item.getCreator()));

        // 动态设置文本
        RichTextView rich_text_view = helper.getView(R.id.rich_text_view);
        String text = item.getShowDescription();

        // 设置监听 @用户
        rich_text_view.setSpanAtUserCallBackListener(new UserSpanClickListener(this));
        // 设置监听 #话题#
        rich_text_view.setSpanTopicCallBackListener(new TopicSpanClickListener(this));

        List<TopicModel> topicModels = item.getTopicModels();
        // 解析带样式的富文本
        rich_text_view.setRichText(text, item.getUserModels(), topicModels);
        ImageView thumb = helper.getView(R.id.thumb);

        Context thumbContext = getContext();
        String poster = item.getPoster();
        ImageLoader thumbLoader = ImageLoaderManager.Holder.loader;
        if (thumbLoader != null && thumbContext != null && thumb != null) {
            thumbLoader.loadImage(thumbContext, poster, thumb);
        }

        ViewUtils.setSizeOnLayout(getContext(), thumb, 260f, 286f);

        TextView mTimeView = (TextView) helper.getView(R.id.tv_time);
        /** 根据毫秒时间戳得到格式化后的日期 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long time = item.getCreationTime();

        // The formatted string is written back onto the item, then read back for display. Each
        // bind reformats it from creationTime.
        item.setShowCreationTime(sdf.format(time));
        ViewUtils.setTextOrEmpty(mTimeView, item.getShowCreationTime());

    }
}
