/*
 * Toggles the checked flag of one tag in the adapter's tags list when its checkbox is clicked,
 * then has the flow layout's adapter redraw so getView shows the new flag. With maxSelect zero,
 * any tag toggles freely. Otherwise the checked tags are counted first. Below the limit the tag
 * toggles; at the limit a checked tag can still be cleared, while an unchecked one stays unchecked
 * and a toast states the limit.
 */
package app.inn.tag;

import android.view.View;

import com.jalsara.mbdh.bean.InnStylesEntity;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.res.ids.ViewIds;
import app.toast.ToastUtils;

public final class TagClickListener implements View.OnClickListener {
    public TagClickListener(InnTagAdapter innTagAdapter, int i2) {
        this.adapter = innTagAdapter;
        this.position = i2;
    }

    @Override
    public void onClick(@Nullable View v) {
        InnStylesEntity innStylesEntity;
        int tagCheckNum;
        if (adapter.maxSelect == 0) {
            List tags = adapter.tags;
            // A null tags list skips the toggle, but the layout is still refreshed.
            if (tags != null) {
                innStylesEntity = (InnStylesEntity) tags.get(position);
                innStylesEntity.setFlag(!innStylesEntity.getFlag());
            }
            TagFlowLayout flow_layout = (TagFlowLayout) adapter.activity._$_findCachedViewById(ViewIds.tag_flow_layout);
            flow_layout.getAdapter().notifyDataChanged();
        } else {
            List tags = adapter.tags;
            if (tags != null) {
                // Example: with maxSelect 3 and 2 tags checked, any tag toggles; with 3 checked,
                // only a checked tag can be cleared.
                tagCheckNum = 0;
                for (Object tag : tags) {
                    if (((InnStylesEntity) tag).getFlag()) {
                        tagCheckNum++;
                    }
                }
                InnStylesEntity entity = (InnStylesEntity) tags.get(position);
                if (tagCheckNum < adapter.maxSelect) {
                    innStylesEntity = (InnStylesEntity) tags.get(position);
                    innStylesEntity.setFlag(!innStylesEntity.getFlag());
                    TagFlowLayout flow_layout = (TagFlowLayout) adapter.activity._$_findCachedViewById(ViewIds.tag_flow_layout);
                    flow_layout.getAdapter().notifyDataChanged();
                } else if (entity.getFlag()) {
                    entity.setFlag(!entity.getFlag());
                    TagFlowLayout flow_layout = (TagFlowLayout) adapter.activity._$_findCachedViewById(ViewIds.tag_flow_layout);
                    flow_layout.getAdapter().notifyDataChanged();
                } else {
                    // The refresh is needed even though the flag stays false: the click has
                    // already ticked the CheckBox itself, and rebuilding the views from the flags
                    // unticks it.
                    entity.setFlag(false);
                    TagFlowLayout flow_layout = (TagFlowLayout) adapter.activity._$_findCachedViewById(ViewIds.tag_flow_layout);
                    flow_layout.getAdapter().notifyDataChanged();
                    // With maxSelect 3 the message reads that at most 3 items may be chosen.
                    ToastUtils.showToast(adapter.context, "最多可选" + adapter.maxSelect + "项");
                }
            }
        }
    }

    public final int position;
    public final InnTagAdapter adapter;
}
