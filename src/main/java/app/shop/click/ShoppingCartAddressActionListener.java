/*
 * Handles plus and minus taps on cart rows of ShoppingCartAddressActivity, while check taps are
 * ignored. Each handler takes the node at the tapped position from the activity's cartAdapter and
 * skips anything that is not an ItemNode. It then changes the in-memory quantity, refreshes the
 * whole list and mirrors the change into the LitePal ProductIds table. After each quantity change
 * it calls ShoppingCartAddressActivity.Companion.updateSourceIds, whatever the item's check state.
 * A null cartAdapter throws NullPointerException.
 */
package app.shop.click;

import androidx.recyclerview.widget.RecyclerView;

import app.shop.section.provider.ItemSectionDetailProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalsara.mbdh.db.ProductIds;
import com.jalsara.mbdh.shopwindow.ShoppingCartAddressActivity;
import com.jalsara.mbdh.shopwindow.entity.node.section.ItemNode;

import java.util.List;

import org.litepal.LitePal;

public final class ShoppingCartAddressActionListener implements ItemSectionDetailProvider.ItemSectionDetailListener {
    public final ShoppingCartAddressActivity activity;

    @Override
    public void onCheckClick(int i) {
    }

    public ShoppingCartAddressActionListener(ShoppingCartAddressActivity shoppingCartAddressActivity) {
        this.activity = shoppingCartAddressActivity;
    }

    @Override
    public void onMinusClick(int i) {
        BaseQuickAdapter baseQuickAdapter = this.activity.cartAdapter;
        if (baseQuickAdapter != null) {
            com.chad.library.adapter.base.entity.node.BaseNode item = (com.chad.library.adapter.base.entity.node.BaseNode) baseQuickAdapter.getItem(i);
            if (item instanceof ItemNode) {
                ItemNode itemNode = (ItemNode) item;
                // A quantity of 0 stays at 0 and nothing is changed.
                if (itemNode.getQuantity() <= 0) {
                    return;
                }
                // Memory is updated and the list refreshed before the database, so the row shows
                // the new count even when no ProductIds row exists.
                itemNode.setQuantity(itemNode.getQuantity() - 1);
                int productId = itemNode.getProductId();
                RecyclerView.Adapter adapter = this.activity.cartAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // Rows for this product are taken oldest first, so when one product has
                    // several rows, this changes a different row than plus does.
                    List<ProductIds> queryAll = LitePal.where("productId = ?", String.valueOf(productId)).order("currentTimeMillis asc").find(ProductIds.class);
                    if (queryAll.size() > 0) {
                        itemNode.getSource();
                        ProductIds productIds = queryAll.get(0);
                        // A num above 1 is lowered and saved, for example 2 becomes 1. A num of 1
                        // or less deletes the row.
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
                    ShoppingCartAddressActivity shoppingCartAddressActivity = this.activity;
                    // updateSourceIds is called last, after both the node and the database have
                    // been changed.
                    ShoppingCartAddressActivity.Companion.updateSourceIds(shoppingCartAddressActivity, shoppingCartAddressActivity.getMActivity());
                    return;
                }
                throw new NullPointerException();
            }
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void onPlusClick(int i) {
        BaseQuickAdapter baseQuickAdapter = this.activity.cartAdapter;
        if (baseQuickAdapter != null) {
            com.chad.library.adapter.base.entity.node.BaseNode item = (com.chad.library.adapter.base.entity.node.BaseNode) baseQuickAdapter.getItem(i);
            if (item instanceof ItemNode) {
                ItemNode itemNode = (ItemNode) item;
                int productId = itemNode.getProductId();
                itemNode.setQuantity(itemNode.getQuantity() + 1);
                RecyclerView.Adapter adapter = this.activity.cartAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // The newest row by currentTimeMillis comes first, and only that row's num
                    // rises by one. With no row, nothing is written.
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
                    ShoppingCartAddressActivity shoppingCartAddressActivity = this.activity;
                    // Unlike the shopping-cart list, the update here does not depend on whether
                    // the item is checked.
                    ShoppingCartAddressActivity.Companion.updateSourceIds(shoppingCartAddressActivity, shoppingCartAddressActivity.getMActivity());
                    return;
                }
                throw new NullPointerException();
            }
            return;
        }
        throw new NullPointerException();
    }
}
