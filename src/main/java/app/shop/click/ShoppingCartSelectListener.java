/*
 * Handles a tap on a shop's header check box in the shopping cart list. It flips the RootNode's
 * check state, copies the new state onto each ItemNode child, and then asks
 * ShoppingCartListActivity to recompute its totals. A tapped position whose item is not a RootNode
 * does nothing.
 */
package app.shop.click;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.jalsara.mbdh.shopwindow.ShoppingCartListActivity;
import com.jalsara.mbdh.shopwindow.entity.node.section.ItemNode;
import com.jalsara.mbdh.shopwindow.entity.node.section.RootNode;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import app.shop.section.provider.RootHeaderProvider;

public final class ShoppingCartSelectListener implements RootHeaderProvider.RootHeaderListener {
    public final ShoppingCartListActivity activity;

    public ShoppingCartSelectListener(ShoppingCartListActivity shoppingCartListActivity) {
        this.activity = shoppingCartListActivity;
    }

    @Override // app.shop.section.provider.RootHeaderProvider.RootHeaderListener
    public void onRootCheckClick(int i) {
        BaseQuickAdapter baseQuickAdapter = this.activity.adapter;
        // A null adapter on the activity throws a null-pointer exception.
        if (baseQuickAdapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // i is the adapter position reported for the header, and it is used directly to fetch the
        // node.
        BaseNode item = (BaseNode) baseQuickAdapter.getItem(i);
        if (item instanceof RootNode) {
            RootNode rootNode = (RootNode) item;
            // Flips the check state: checked becomes unchecked and unchecked becomes checked.
            if (rootNode.isRootCheck()) {
                rootNode.setRootCheck(false);
            } else {
                rootNode.setRootCheck(true);
            }
            List<BaseNode> childNode = rootNode.getChildNode();
            // Children that are not ItemNode keep their state. For example, turning a root on with
            // two ItemNode children sets both children to checked.
            if (childNode != null && childNode.size() > 0) {
                Iterator<BaseNode> it = childNode.iterator();
                while (it.hasNext()) {
                    BaseNode item2 = it.next();
                    Intrinsics.checkExpressionValueIsNotNull(item2, "iteratorChild.next()");
                    if (item2 instanceof ItemNode) {
                        ((ItemNode) item2).setChildCheck(rootNode.isRootCheck());
                    }
                }
            }
            ShoppingCartListActivity shoppingCartListActivity = this.activity;
            // Totals are recomputed once per tap, after every child has been updated, so they
            // reflect the new states.
            ShoppingCartListActivity.Companion.updateTotals(shoppingCartListActivity, shoppingCartListActivity.getMActivity());
        }
    }
}
