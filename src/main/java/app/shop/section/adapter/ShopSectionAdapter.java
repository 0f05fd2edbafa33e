/*
 * Builds a node list adapter that shows RootNode headers through RootHeaderProvider and ItemNode
 * rows through ItemSectionDetailProvider. That provider can hide its checkbox and shows a second
 * quantity label. The constructor wires each provider to the caller's listener and registers it.
 * getItemType routes each position to a provider by the node's class.
 */
package app.shop.section.adapter;

import app.shop.section.provider.ItemSectionDetailProvider;
import app.shop.section.provider.RootHeaderProvider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.jalsara.mbdh.shopwindow.entity.node.section.ItemNode;
import com.jalsara.mbdh.shopwindow.entity.node.section.RootNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShopSectionAdapter extends com.chad.library.adapter.base.BaseNodeAdapter {

    public RootHeaderProvider rootProvider;
    /**
     * Public so callers can set hideCheck on the detail provider, which removes row checkboxes and
     * their check callbacks.
     */
    public ItemSectionDetailProvider detailProvider;

    public ShopSectionAdapter(RootHeaderProvider.RootHeaderListener rootHeaderListenert,
                              ItemSectionDetailProvider.ItemSectionDetailListener itemSectionDetailListener) {
        rootProvider = new RootHeaderProvider();
        rootProvider.listener = rootHeaderListenert;
        // Registered full-span so a header takes a whole row in a grid layout.
        addFullSpanNodeProvider(rootProvider);

        detailProvider = new ItemSectionDetailProvider();
        detailProvider.listener = itemSectionDetailListener;
        // This provider reports view type 1, the value getItemType returns for ItemNode.
        addNodeProvider(detailProvider);

    }

    @Override
    public int getItemType(@NotNull List<? extends com.chad.library.adapter.base.entity.node.BaseNode> data, int position) {
        // The view type returned here must match the value each provider returns from getItemViewType(): 0 for
        // the header, 1 for the item.
        com.chad.library.adapter.base.entity.node.BaseNode item = data.get(position);
        if (item instanceof RootNode) {
            return 0;
        } else if (item instanceof ItemNode) {
            return 1;
        } else {
            return -1;
        }
    }
}
