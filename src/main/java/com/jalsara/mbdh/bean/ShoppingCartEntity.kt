/*
 * Groups one inn's cart goods with an amount and a shipping flag; every field is private.
 */
package com.jalsara.mbdh.bean

data class ShoppingCartEntity(
        private val amount: Int,
        private val goods: List<Good>,
        private val groupId: Int,
        private val innId: Int,
        private val innName: String,
        private val needToShip: Boolean
)
