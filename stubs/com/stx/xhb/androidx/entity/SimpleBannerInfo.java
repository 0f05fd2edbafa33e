/* Stand-in for XBanner's base item model (com.stx.xhb.androidx.entity.SimpleBannerInfo), which no registry serves. */
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
