/*
 * Binds one topic row: the title prefixed with "#", a hot marker shown only for the exact type
 * "Hot", and a play-count line.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.TopicListContentEntity;

import app.layout.ViewUtils;

/**
 * 话题列表
 */
public final class TopicListAdapter extends BaseQuickAdapter<TopicListContentEntity, BaseViewHolder> {

    public TopicListAdapter() {
        super(R.layout.app_topic_recycle_item, null);
    }

    @Override public void convert(BaseViewHolder holder, TopicListContentEntity item) {

        ViewUtils.setHolderJoinedText(holder, R.id.tv_title, "#", item.getTitle());

        TextView MyIconFontTextView_topicType = holder.getView(R.id.MyIconFontTextView_topicType);
        String topicType = item.getTopicType();
        // A null type hides the marker like any other value. The comparison is case-sensitive, so
        // "hot" also hides it.
        if (topicType == null) {
            MyIconFontTextView_topicType.setVisibility(View.GONE);
        } else {
            switch (topicType) {
                case "Hot":
                    MyIconFontTextView_topicType.setVisibility(View.VISIBLE);
                    break;
                default:
                    MyIconFontTextView_topicType.setVisibility(View.GONE);
                    break;
            }
        }
        item.getHitCount();

        // A positive count shows, for example, 42 as "42次播放". Zero or a negative count sets empty
        // text, so recycled rows are cleared.
        if (item.getHitCount() > 0) {
            ViewUtils.setHolderText(holder, R.id.tv_hitCount,
                    String.valueOf(item.getHitCount()) + "次播放");
        } else {
            ViewUtils.setHolderText(holder, R.id.tv_hitCount, "");
        }
    }
}
