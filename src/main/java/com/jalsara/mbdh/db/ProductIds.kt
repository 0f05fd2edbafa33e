/*
 * A LitePal-backed record holding two product ids, a num count and a millisecond timestamp;
 * toString prints all four fields.
 */
package com.jalsara.mbdh.db

import org.litepal.crud.LitePalSupport

class ProductIds(
    var myProductId: Int = 0,
    var productId: Int = 0,
    var num: Int = 0,
    var currentTimeMillis: Long = 0
) : LitePalSupport() {
    override fun toString(): String {
        return "ProductIds(myProductId=$myProductId, productId=$productId, num=$num, currentTimeMillis=$currentTimeMillis)"
    }
}
