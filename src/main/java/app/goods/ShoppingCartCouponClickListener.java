/*
 * Opens coupon selection from the second cart screen. The click does something only when the
 * activity's couponApplied flag is set and the item list is not null.
 */
package app.goods;

import android.view.View;

import com.jalsara.mbdh.goods.ShoppingCart2Activity;
import com.jalsara.mbdh.cybetor.SelectCybeTorActivity;

import java.util.ArrayList;
import java.util.List;

public final class ShoppingCartCouponClickListener implements View.OnClickListener {
  public final ShoppingCart2Activity activity;
  public final List items;

  public ShoppingCartCouponClickListener(ShoppingCart2Activity activity, List items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public final void onClick(View it) {
    if (this.activity.couponApplied) {
      // 打开优惠劵选择页
      ArrayList list = new ArrayList();
      List items = this.items;
      if (items != null) {
        list.addAll(items);
        SelectCybeTorActivity.start(this.activity.getMActivity(), 257, list);
      }
    }
  }
}
