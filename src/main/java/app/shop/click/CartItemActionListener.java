/*
 * Reacts to the check, plus and minus buttons on shopping-cart rows of ShoppingCartListActivity.
 * Each handler looks up the node at the tapped adapter position and ignores anything that is not
 * an ItemNode. It changes the in-memory node first, refreshes the whole list, and then mirrors
 * quantity changes into the LitePal ProductIds table. Totals are recomputed through
 * ShoppingCartListActivity.Companion.updateTotals after each check toggle, but after a quantity
 * change only when the item is checked. A null adapter on the activity throws
 * NullPointerException.
 */
package app.shop.click;

import androidx.recyclerview.widget.RecyclerView;

import app.shop.section.provider.ItemSectionProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalsara.mbdh.db.ProductIds;
import com.jalsara.mbdh.shopwindow.ShoppingCartListActivity;
import com.jalsara.mbdh.shopwindow.entity.node.section.ItemNode;

import java.util.List;

import org.litepal.LitePal;

public final class CartItemActionListener implements ItemSectionProvider.ItemSectionListener {
    public final ShoppingCartListActivity activity;

    /**
     * Flips the item's check state, then calls updateTotals with the activity so that it runs
     * against the new state.
     */
    @Override
    public void onCheckClick(int position) {
        BaseQuickAdapter adapter = this.activity.adapter;
        if (adapter == null) {
            throw new NullPointerException();
        }
        com.chad.library.adapter.base.entity.node.BaseNode item = (com.chad.library.adapter.base.entity.node.BaseNode) adapter.getItem(position);
        if (item instanceof ItemNode) {
            ItemNode itemNode = (ItemNode) item;
            if (itemNode.isChildCheck()) {
                itemNode.setChildCheck(false);
            } else {
                itemNode.setChildCheck(true);
            }
            ShoppingCartListActivity shoppingCartListActivity = this.activity;
            ShoppingCartListActivity.Companion.updateTotals(shoppingCartListActivity, shoppingCartListActivity.getMActivity());
        }
    }

    @Override
    public void onPlusClick(int position) {
        BaseQuickAdapter adapter = this.activity.adapter;
        if (adapter != null) {
            com.chad.library.adapter.base.entity.node.BaseNode item = (com.chad.library.adapter.base.entity.node.BaseNode) adapter.getItem(position);
            if (item instanceof ItemNode) {
                ItemNode itemNode = (ItemNode) item;
                // The product id keys the database lookup further down.
                int productId = itemNode.getProductId();
                itemNode.setQuantity(itemNode.getQuantity() + 1);
                RecyclerView.Adapter adapter2 = this.activity.adapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                    // Rows for this product are sorted newest first by currentTimeMillis, and only
                    // the first has its num raised by one. With no matching row, the database is
                    // left unchanged.
                    List<ProductIds> queryAll = LitePal.where("productId = ?", String.valueOf(productId)).order("currentTimeMillis desc").find(ProductIds.class);
                    queryAll.toString();
                    if (queryAll.size() > 0) {
                        ProductIds productIds = queryAll.get(0);
                        productIds.setNum(productIds.getNum() + 1);
                        productIds.save();
                    }
                    LitePal litePal = LitePal.INSTANCE;
                    List<ProductIds> findAll = LitePal.findAll(ProductIds.class, new long[0]);
                    findAll.toString();
                    // An unchecked item's quantity change does not call updateTotals.
                    if (itemNode.isChildCheck()) {
                        ShoppingCartListActivity shoppingCartListActivity = this.activity;
                        ShoppingCartListActivity.Companion.updateTotals(shoppingCartListActivity, shoppingCartListActivity.getMActivity());
                        return;
                    }
                    return;
                }
                throw new NullPointerException();
            }
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void onMinusClick(int position) {
        BaseQuickAdapter adapter = this.activity.adapter;
        if (adapter != null) {
            com.chad.library.adapter.base.entity.node.BaseNode item = (com.chad.library.adapter.base.entity.node.BaseNode) adapter.getItem(position);
            if (item instanceof ItemNode) {
                ItemNode itemNode = (ItemNode) item;
                itemNode.setQuantity(itemNode.getQuantity() - 1);
                int productId = itemNode.getProductId();
                RecyclerView.Adapter adapter2 = this.activity.adapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                    // Here rows are sorted oldest first, so when one product has several rows,
                    // plus and minus can change different rows.
                    List<ProductIds> queryAll = LitePal.where("productId = ?", String.valueOf(productId)).order("currentTimeMillis asc").find(ProductIds.class);
                    queryAll.toString();
                    if (queryAll.size() > 0) {
                        itemNode.getSource();
                        ProductIds productIds = queryAll.get(0);
                        // A row with num above 1 is lowered and saved, for example 3 becomes 2. A
                        // row at 1 or less is deleted rather than stored as 0.
                        if (productIds.getNum() > 1) {
                            productIds.setNum(productIds.getNum() - 1);
                            productIds.save();
                        } else {
                            productIds.delete();
                        }
                    }
                    LitePal litePal = LitePal.INSTANCE;
                    List<ProductIds> findAll = LitePal.findAll(ProductIds.class, new long[0]);
                    findAll.toString();
                    if (itemNode.isChildCheck()) {
                        ShoppingCartListActivity shoppingCartListActivity = this.activity;
                        ShoppingCartListActivity.Companion.updateTotals(shoppingCartListActivity, shoppingCartListActivity.getMActivity());
                        return;
                    }
                    return;
                }
                throw new NullPointerException();
            }
            return;
        }
        throw new NullPointerException();
    }

    public CartItemActionListener(ShoppingCartListActivity shoppingCartListActivity) {
        this.activity = shoppingCartListActivity;
    }
}
