/*
 * Handles a tap on a product-details banner by opening an image preview over this listener's whole
 * image collection, starting at the tapped position and using the activity's getMActivity() as
 * context.
 */
package app.shop.click;

import android.view.View;

import app.share.wechat.AppUtils;

import com.jalsara.mbdh.base.NoTitleBarBaseActivity;
import com.jalsara.mbdh.shopwindow.ProductDetailsActivity;
import com.stx.xhb.androidx.XBanner;

import java.util.Collection;

public final class BannerClickListener implements XBanner.OnItemClickListener {
    public final ProductDetailsActivity bannerActivity;
    public final Collection images;

    public BannerClickListener(ProductDetailsActivity productDetailsActivity, Collection collection) {
        this.bannerActivity = productDetailsActivity;
        this.images = collection;
    }

    @Override
    public final void onItemClick(XBanner XBanner, Object obj, View view, int i2) {
        NoTitleBarBaseActivity productDetailsActivity = this.bannerActivity;
        int i3 = ProductDetailsActivity.defaultTag;
        // i2 is the tapped banner index, so tapping the third slide passes 2 and the preview opens
        // on the third image.
        AppUtils.INSTANCE.previewMatchImages(productDetailsActivity.getMActivity(), i2, this.images);
    }
}
