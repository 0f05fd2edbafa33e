/*
 * Handles a click on one style tag by flipping that entry's flag in the holder's styles list and
 * then refreshing the adapter of the holder's flow layout. When the holder's maxCount is nonzero,
 * the entries that are already flagged are counted first. A new selection is then refused, with a
 * toast, once the limit is reached, while deselecting stays allowed. A null list leaves nothing
 * flipped.
 */
package app.inn.tag;

import android.view.View;

import app.toast.ToastUtils;

import com.jalsara.mbdh.bean.InnStylesEntity;
import com.jalsara.mbdh.ruzhu.RuzhuActivity;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class InnStyleClickListener implements View.OnClickListener {
    public final RuzhuActivity.StyleTagAdapter holder;
    public final int position;

    public InnStyleClickListener(RuzhuActivity.StyleTagAdapter bVar, int i) {
        this.holder = bVar;
        this.position = i;
    }

    @Override
    public void onClick(@Nullable View view) {
        int i = this.holder.maxCount, i2 = 0;
        int i3 = this.position;
        // A limit of 0 lets any number of styles be toggled.
        if (i == 0) {
            List<InnStylesEntity> list = this.holder.styles;
            if (list != null) {
                InnStylesEntity innStylesEntity = list.get(i3);
                innStylesEntity.setFlag(innStylesEntity.getFlag() ^ true);
            }
            this.holder.flowLayout.getAdapter().notifyDataChanged();
            return;
        }
        List<InnStylesEntity> list2 = this.holder.styles;
        if (list2 != null) {
            // Counts the entries that are currently flagged; for example, with maxCount 3 and
            // three entries flagged, the limit is reached.
            for (InnStylesEntity flag : list2) {
                if (flag.getFlag()) {
                    i2++;
                }
            }
            InnStylesEntity innStylesEntity2 = list2.get(i3);
            int i4 = this.holder.maxCount;
            if (i2 < i4) {
                InnStylesEntity innStylesEntity3 = list2.get(i3);
                innStylesEntity3.setFlag(innStylesEntity3.getFlag() ^ true);
                this.holder.flowLayout.getAdapter().notifyDataChanged();
            } else if (innStylesEntity2.getFlag()) {
                innStylesEntity2.setFlag(innStylesEntity2.getFlag() ^ true);
                this.holder.flowLayout.getAdapter().notifyDataChanged();
            } else {
                // At the limit, an unflagged entry stays unflagged and the toast reports the
                // maximum count.
                innStylesEntity2.setFlag(false);
                this.holder.flowLayout.getAdapter().notifyDataChanged();
                ToastUtils.showToast(this.holder.context,
                        "最多可选" + i4 + "项");
            }
        }
    }
}
