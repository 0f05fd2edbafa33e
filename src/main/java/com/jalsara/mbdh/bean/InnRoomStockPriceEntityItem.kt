/*
 * Holds one check-in date's free room count and charge, and innRoomId stays private.
 */
package com.jalsara.mbdh.bean

data class InnRoomStockPriceEntityItem(
    val checkInDate: String,
    val freeQuantity: Int,
    private val innRoomId: Int,
    val roomCharge: Double
)
