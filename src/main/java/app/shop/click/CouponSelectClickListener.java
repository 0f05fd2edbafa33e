/*
 * Opens the coupon picker from the shopping cart address screen when the activity has coupons. It
 * copies the coupon list, marks the item whose id matches the activity's selectedCoupon as
 * checked, and starts SelectCybeTorActivity with the copy. Nothing happens when hasCoupons is
 * false or the list is null.
 */
package app.shop.click;

import android.view.View;

import com.jalsara.mbdh.bean.OrderCouponMyListEntityItem;
import com.jalsara.mbdh.shopwindow.ShoppingCartAddressActivity;
import com.jalsara.mbdh.cybetor.SelectCybeTorActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CouponSelectClickListener implements View.OnClickListener {
    public final ShoppingCartAddressActivity activity;
    public final List coupons;

    public CouponSelectClickListener(ShoppingCartAddressActivity shoppingCartAddressActivity, List list) {
        this.activity = shoppingCartAddressActivity;
        this.coupons = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.activity.hasCoupons) {
            // The new list holds the same item objects as coupons, so setCheckFlag also changes
            // the items in the original list.
            ArrayList<OrderCouponMyListEntityItem> arrayList = new ArrayList<>();
            List list = this.coupons;
            if (list != null) {
                arrayList.addAll(list);
                OrderCouponMyListEntityItem orderCouponMyListEntityItem = this.activity.selectedCoupon;
                if (orderCouponMyListEntityItem != null) {
                    // Matching is by myCouponId, and the loop stops at the first hit. For example,
                    // with selected id 7 and items with ids 3, 7 and 7, only the first 7 is
                    // flagged. Flags set earlier on other items are not cleared here.
                    int myCouponId = orderCouponMyListEntityItem.getMyCouponId();
                    Iterator<OrderCouponMyListEntityItem> it = arrayList.iterator();
                    while (it.hasNext()) {
                        OrderCouponMyListEntityItem next = it.next();
                        if (myCouponId == next.getMyCouponId()) {
                            next.setCheckFlag(true);
                            break;
                        }
                    }
                }
                SelectCybeTorActivity.start(this.activity.getMActivity(), 257, arrayList);
            }
        }
    }
}
