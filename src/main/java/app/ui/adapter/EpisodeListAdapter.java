/*
 * Binds each episode's title into an app_item_episode_list row. The row whose layout position
 * equals selectedPosition gets white text and the pressed background; every other row gets grey
 * text and the normal background.
 */
package app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LatestEntityListObject;

import org.jetbrains.annotations.NotNull;

/**
 * Episodes of a compilation (合集), one row each; the row at selectedPosition (the episode being
 * played) is highlighted.
 */
public final class EpisodeListAdapter extends BaseQuickAdapter<LatestEntityListObject, BaseViewHolder> {
    /**
     * -1 matches no row, so nothing is highlighted until a position is set. Rows restyle only when
     * convert runs again for them.
     */
    public int selectedPosition = -1;

    public EpisodeListAdapter() {
        super(R.layout.app_item_episode_list, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull LatestEntityListObject item) {
        TextView title = holder.getView(R.id.tv_title);
        // A missing title shows as empty text rather than "null".
        title.setText(item.getTitle() == null ? "" : item.getTitle());
        boolean selected = selectedPosition == holder.getLayoutPosition();
        title.setTextColor(getContext().getResources().getColor(selected ? R.color.cc_ffffffff : R.color.c_ffa0a0a5));
        holder.itemView.setBackgroundResource(selected ? R.drawable.tag_bg_heji_pre : R.drawable.normal_bg_heji);
    }
}
