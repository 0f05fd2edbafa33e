/*
 * Binds each OrderItem of an order into a goods row. convert shows or hides the divider according
 * to the row's position, loads the item picture through the shared image loader, and fills in the
 * title, the formatted price and the quantity.
 */
package app.goods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.OrderItem;

import java.text.DecimalFormat;

import app.imageloader.DrawableIds;
import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderDelegate;
import app.layout.ViewUtils;
import app.math.MathUtils;
import app.util.Helpers;

public final class ProductOrderGoodsAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {


  public ProductOrderGoodsAdapter() {
    super(R.layout.app_product_order_detail_goods_recycle_item);

  }

  @Override
  public void convert(BaseViewHolder holder, OrderItem item) {
    View bottomLine = holder.getView(R.id.v_bottom_line);
    // Only the row at layout position 0 hides its bottom line. Every other row sets it back to
    // visible, because a recycled view may have been hidden before.
    if (holder.getLayoutPosition() == 0) {
      bottomLine.setVisibility(View.GONE);
    } else {
      bottomLine.setVisibility(View.VISIBLE);
    }
    ImageView imageView = (ImageView) (holder.getView(R.id.iv_img));
    Context context = this.getContext();
    String image = item.getPic();

    RequestOptions options = new RequestOptions();
    // The same placeholder drawable is shown while the picture loads and when loading fails.
    options.placeholder(DrawableIds.picture_image_placeholder).error(DrawableIds.picture_image_placeholder);

    ImageLoader imageLoader = app.imageloader.ImageLoaderManager.Holder.imageLoader;
    // The image is loaded only when the loader holder, the context and the ImageView are all
    // present. Otherwise the row keeps whatever image it already had.
    if (imageLoader != null && context != null && imageView != null) {
      imageLoader.loadImageWithOptions(context, options, image, imageView);
    }
    ViewUtils.setHolderText(holder, R.id.tv_name, item.getTitle());
    // The amount goes through MathUtils.div with 100.0 and scale 2, then a round to two places.
    // The 0.00 pattern writes at least one integer digit and exactly two decimals, so 5.0 becomes
    // 5.00.
    String price = Helpers.formatDecimal(
        String.valueOf(MathUtils.round(MathUtils.div(item.getAmount(), 100.0, 2), 2)),
        new DecimalFormat("##################0.00"));
    // The price gets a ¥ prefix. A null formatted price leaves only the symbol.
    ViewUtils.setHolderText(holder, R.id.tv_price, Helpers.concatPair("¥", price == null ? "" : price));
    String num = "数量：" + item.getQuantity();
    ViewUtils.setHolderText(holder, R.id.tv_num, num);
  }
}
