/* Stand-in for XBanner's item model (com.stx.xhb.androidx.entity.BaseBannerInfo), which no registry serves. */
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    /** What the item shows (an image url or resource). */
    Object getXBannerUrl();

    String getXBannerTitle();
}
