/*
 * Forwards list-item clicks to the owning dialog's EntityListListener with the position, the
 * clicked LatestEntityListObject and the adapter's full data list. The item is read from
 * owner.adapter rather than the adapter argument, and a click does nothing while listener is null.
 */
package app.ui.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.bean.LatestEntityListObject;

import org.jetbrains.annotations.NotNull;

public final class LatestItemClickListener implements OnItemClickListener {

    public LatestItemClickListener(LatestEntityListDialog owner) {
        this.owner = owner;
    }

    public final LatestEntityListDialog owner;

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        LatestEntityListObject
                it = (LatestEntityListObject) this.owner.adapter.getItem(position);
        LatestEntityListDialog dialog = this.owner;
        LatestEntityListDialog.EntityListListener listener = dialog.listener;
        if (listener != null) {
            listener.onEntityListChanged(position, it, dialog.adapter.getData());
        }
    }
}
