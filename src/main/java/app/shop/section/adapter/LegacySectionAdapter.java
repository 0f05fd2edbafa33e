/*
 * Builds a node list adapter in which RootNode entries are drawn as full-span headers by
 * RootHeaderProvider and ItemNode entries by ItemSectionProvider. The constructor creates both
 * providers, gives each the caller's listener, and registers them. getItemType then picks a
 * provider for each position by the node's class. Row taps reach the caller through the listeners
 * passed in here.
 */
package app.shop.section.adapter;

import app.shop.section.provider.ItemSectionProvider;
import app.shop.section.provider.RootHeaderProvider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.jalsara.mbdh.shopwindow.entity.node.section.ItemNode;
import com.jalsara.mbdh.shopwindow.entity.node.section.RootNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LegacySectionAdapter extends com.chad.library.adapter.base.BaseNodeAdapter {

    /**
     * Public so callers can reach the header provider after construction, for example to set its
     * hideCheck flag before rows are bound.
     */
    public RootHeaderProvider rootProvider;
    public ItemSectionProvider itemProvider;

    public LegacySectionAdapter(RootHeaderProvider.RootHeaderListener rootHeaderListenert,
                                ItemSectionProvider.ItemSectionListener itemSectionListener) {
        rootProvider = new RootHeaderProvider();
        rootProvider.listener = rootHeaderListenert;
        // Full-span registration makes the header fill a whole row when the list is laid out as a
        // grid.
        addFullSpanNodeProvider(rootProvider);

        itemProvider = new ItemSectionProvider();
        itemProvider.listener = itemSectionListener;
        // The item provider's getItemViewType() returns 1, matching the value getItemType gives
        // ItemNode.
        addNodeProvider(itemProvider);
    }

    @Nullable
    @Override
    public int getItemType(@NotNull List<? extends com.chad.library.adapter.base.entity.node.BaseNode> data, int layoutPosition) {
        // Maps RootNode to 0 and ItemNode to 1, matching the getItemViewType() values of the two providers;
        // anything else gives -1.
        com.chad.library.adapter.base.entity.node.BaseNode item = data.get(layoutPosition);
        if (item instanceof RootNode) {
            return 0;
        } else if (item instanceof ItemNode) {
            return 1;
        } else {
            return -1;
        }
    }
}
