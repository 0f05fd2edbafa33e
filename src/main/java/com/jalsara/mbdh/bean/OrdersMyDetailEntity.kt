/*
 * Pairs an order's information with its item list; both can be read outside but are assigned only
 * inside this class.
 */
package com.jalsara.mbdh.bean

class OrdersMyDetailEntity {
    lateinit var orderInfo: OrderInfo
        private set
    lateinit var orderItems: List<OrderItem>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrdersMyDetailEntity) return false

        if (orderInfo != other.orderInfo) return false
        // List equality goes element by element and depends on order, so the same items in another
        // order make two details unequal.
        if (orderItems != other.orderItems) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderInfo.hashCode()
        result = 31 * result + orderItems.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrdersMyDetailEntity(orderInfo=$orderInfo, orderItems=$orderItems)"
    }
}
