/*
 * Plain holder pairing a list of coupon items with a total count.
 */
package com.jalsara.mbdh.bean

data class OrderCouponMyListEntity(
    var list: List<OrderCouponMyListEntityItem>,
    var total: Int
)
