package com.jalsara.mbdh.bean

import com.stx.xhb.androidx.entity.SimpleBannerInfo

/**
 * One picture of a product's banner: the banner shows imageUrl.
 */
data class TuchongEntity(val imageUrl: String?) : SimpleBannerInfo() {
    /**
     * The banner shows whatever this returns; a null imageUrl is passed through unchanged.
     */
    override fun getXBannerUrl(): String? = imageUrl
}
