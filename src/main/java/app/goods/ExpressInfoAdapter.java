/*
 * Binds shipping rows, one per ExpressInfoItemEntity, into the order-detail list. For each row,
 * convert writes the carrier name and the tracking number into their two TextViews, and uses an
 * empty string when a value is missing.
 */
package app.goods;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.ExpressInfoItemEntity;

import app.util.Helpers;

public final class ExpressInfoAdapter extends BaseQuickAdapter<ExpressInfoItemEntity, BaseViewHolder> {
  public ExpressInfoAdapter() {
    super(R.layout.app_product_order_detail_kuai_di_list_recycle_item);

  }

  @Override
  public void convert(BaseViewHolder holder, ExpressInfoItemEntity item) {
    String expressName = item.getExpressName();
    Integer tvExpressName = R.id.tv_expressName;
    // A null or empty name becomes an empty string, so a recycled row never keeps the text of the
    // item it showed before.
    String expressNameText = expressName == null || TextUtils.isEmpty(expressName) ? "" : expressName;
    if (tvExpressName != null) {
      TextView expressNameView = (TextView) Helpers.getViewById(tvExpressName, holder);;
      if (expressNameView != null) {
        expressNameView.setText((CharSequence) expressNameText);
      }
    }

    String trackingNumber = item.getTrackingNumber();
    Integer tvTrackingNumber = R.id.tv_trackingNumber;
    // Same rule as the carrier name: a null or empty tracking number shows as blank.
    String trackingNumberText = trackingNumber == null || TextUtils.isEmpty(trackingNumber) ? "" : trackingNumber;
    if (tvTrackingNumber != null) {
      TextView trackingNumberView = (TextView) Helpers.getViewById(tvTrackingNumber, holder);;
      if (trackingNumberView != null) {
        trackingNumberView.setText((CharSequence) trackingNumberText);
      }
    }
  }
}
