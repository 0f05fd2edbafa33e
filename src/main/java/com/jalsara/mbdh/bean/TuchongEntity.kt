package com.jalsara.mbdh.bean

import com.stx.xhb.androidx.entity.SimpleBannerInfo

/**
 * Banner entry that is a picture address only (a product's images in the goods banner).
 */
data class TuchongEntity(val url: String?) : SimpleBannerInfo() {

    override fun getXBannerUrl(): String? {
        return url
    }
}
