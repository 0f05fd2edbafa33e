/*
 * Holds one record's values in mutable properties, with equality, hashing, copy and toString
 * generated from every constructor property.
 */
package com.jalsara.mbdh.bean

/**
 * No property is nullable or defaulted, so each construction must supply all values; ids, counts
 * and times are Double, so a count of 12 is held as 12.0.
 */
data class PrettyEntityContent222(
    var cover: String,
    var creationTime: Double,
    var creator: String,
    var creatorId: Double,
    var diggCount: Double,
    var hot: Boolean,
    var isDigg: Boolean,
    var marketPrice: Double,
    var memo: String,
    var newArrival: Boolean,
    var official: Boolean,
    var `photo`: String,
    var pic: String,
    var pretty: Boolean,
    var price: Double,
    var productId: Double,
    var productImages: String,
    var recommend: Boolean,
    var reviewCount: Double,
    var sellCount: Double,
    var shareCount: Double,
    var stock: Double,
    var tags: String,
    var theage: Boolean,
    var title: String,
    var unit: String,
)
