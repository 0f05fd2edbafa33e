/*
 * Tag-click handler for a TagFlowLayout that toggles the flag of the clicked InnStylesEntity in a
 * shared list under a maxSelect limit, where 0 means unlimited, then has the layout's adapter
 * redraw. Unlike TagClickListener, it does not touch the heji section, and a refused selection
 * only shows a toast.
 */
package app.release;

import android.content.Context;
import android.view.View;

import app.toast.ToastUtils;

import com.jalsara.mbdh.bean.InnStylesEntity;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class TagItemClickListener implements TagFlowLayout.OnTagClickListener {
    public final int maxSelect;
    public final List list;
    public final TagFlowLayout layout;
    public final Context context;

    public TagItemClickListener(int maxSelect, List list, TagFlowLayout layout, Context context) {
        this.maxSelect = maxSelect;
        this.list = list;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public final boolean onTagClick(@Nullable View view, int position, @Nullable com.galrolio.module_view.view.flowlayout.FlowLayout flowLayout) {
        InnStylesEntity innStylesEntity;
        // Unlimited mode toggles the flag; the redraw below runs even when list is null.
        if (maxSelect == 0) {
            List list = this.list;
            if (list != null) {
                innStylesEntity = (InnStylesEntity) list.get(position);
                boolean innBl = innStylesEntity.getFlag();
                boolean flag = !innBl;
                innStylesEntity.setFlag(flag);
            }
            this.layout.getAdapter().notifyDataChanged();
        } else {
            List list2 = this.list;
            if (list2 != null) {
                // Counts currently flagged entries to compare with maxSelect.
                Iterator localIterator = list2.iterator();
                int i = 0;
                while (localIterator.hasNext()) {
                    InnStylesEntity item = (InnStylesEntity) localIterator.next();
                    if (item.getFlag()) {
                        i += 1;
                    }
                }
                innStylesEntity = (InnStylesEntity) list2.get(position);
                // Below the limit the clicked tag toggles either way, e.g. maxSelect 2 with 1
                // flagged.
                if (i < this.maxSelect) {
                    InnStylesEntity innStylesEntity1 = (InnStylesEntity) list2.get(position);
                    boolean flag = innStylesEntity1.getFlag();
                    flag = !flag;
                    innStylesEntity1.setFlag(flag);
                    this.layout.getAdapter().notifyDataChanged();
                } else if (innStylesEntity.getFlag()) {
                    boolean flag = innStylesEntity.getFlag();
                    boolean flag1 = !flag;
                    innStylesEntity.setFlag(flag1);
                    this.layout.getAdapter().notifyDataChanged();
                } else {
                    // At the limit an unflagged tag stays unchanged and no redraw happens; only
                    // the toast reports the limit.
                    ToastUtils.show(this.context, "最多可选" + this.maxSelect + "项");
                }
            }
        }
        // Returns true on every path, including a null list or a refused selection.
        return true;
    }
}
