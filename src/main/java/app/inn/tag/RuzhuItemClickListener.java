/*
 * Reacts to a tap on an item of the activity's stylesAdapter. An entry whose flag is false becomes
 * the adapter's selectedIndex, the list is redrawn and the entry is passed to onInnStyleSelected.
 * Entries that are already flagged are ignored.
 */
package app.inn.tag;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.bean.InnStylesEntity;
import com.jalsara.mbdh.ruzhu.RuzhuActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RuzhuItemClickListener implements OnItemClickListener {
    public final RuzhuActivity activity;

    public RuzhuItemClickListener(RuzhuActivity ruzhuActivity) {
        this.activity = ruzhuActivity;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int i) {
        // A null adapter or a null view throws here, which enforces the @NotNull parameters before
        // the item is looked up.
        if (adapter == null) {
            Intrinsics.throwNpe("adapter");
            throw null;
        } else if (view != null) {
            InnStylesEntity innStylesEntity = (InnStylesEntity) this.activity.stylesAdapter.getItem(i);
            if (!innStylesEntity.getFlag()) {
                this.activity.stylesAdapter.selectedIndex = i;
                this.activity.stylesAdapter.notifyDataSetChanged();
                RuzhuActivity ruzhuActivity = this.activity;
                // The returned activity is discarded; only onInnStyleSelected acts on the chosen
                // entry.
                ruzhuActivity.getActivity();
                ruzhuActivity.onInnStyleSelected(innStylesEntity);
            }
        } else {
            Intrinsics.throwNpe("view");
            throw null;
        }
    }
}
