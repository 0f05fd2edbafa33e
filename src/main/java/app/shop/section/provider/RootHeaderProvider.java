/*
 * Binds a RootNode into a section header that shows its name and, unless hideCheck is set, a
 * checkbox reflecting the node's root check state. Checkbox taps go through a
 * RootCheckClickListener created on each bind and reach listener with the header's position. Its
 * view type 0 must match what both section adapters return for RootNode.
 */
package app.shop.section.provider;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.shopwindow.entity.node.section.RootNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RootHeaderProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {

    /**
     * When true, the header checkbox is hidden and gets no click listener, so no root check
     * callbacks fire.
     */
    public boolean hideCheck = false;
    public RootHeaderListener listener = null;

    @Override
    public int getItemViewType() {
        // Both section adapters map RootNode to 0, so headers are routed to this provider.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.def_section_head_old;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable com.chad.library.adapter.base.entity.node.BaseNode data) {
        RootNode entity = (RootNode)(com.chad.library.adapter.base.entity.node.BaseNode) data;
        CheckBox cb = helper.getView(R.id.cb_root);
        if (hideCheck) {
            cb.setVisibility(View.GONE);
        } else {
            cb.setVisibility(View.VISIBLE);
            // Re-applied on each bind because recycled header views keep the previous state.
            cb.setChecked(entity.isRootCheck());
            cb.setOnClickListener(new RootCheckClickListener(this, helper));
        }
        // Runs whether or not the checkbox is hidden, so every header shows its name.
        helper.setText(R.id.header, entity.getInnName());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, com.chad.library.adapter.base.entity.node.BaseNode data, int position) {
        com.chad.library.adapter.base.entity.node.BaseNode item = (com.chad.library.adapter.base.entity.node.BaseNode) data;
    }

    public interface RootHeaderListener {
        void onRootCheckClick(int pos);
    }
}
