/*
 * Holds one line of an order as read-only public properties plus private fields, and defines
 * equals, hashCode and toString over all 15 fields. equals and hashCode handle each field the same
 * way, so items that compare equal always share a hash. A field added to the class must be added
 * to all three methods to keep that.
 */
package com.jalsara.mbdh.bean

/**
 * 说明：订单容器
 */
class OrderItem {
    var amount = 0.0
        private set
    var businessCode: String? = null
        private set
    private var completed = false
    /**
     * Unlike OrderInfo, creationTime here is a Double, so it is compared and hashed through its
     * bit pattern.
     */
    private var creationTime = 0.0
    private var creator: String? = null
    private var creatorId = 0.0
    private var deleterId = 0.0
    private var isDeleted = false
    private var lastModifierId = 0.0
    var memo: String? = null
        private set
    private var orderItemId = 0.0
    var pic: String? = null
        private set
    var quantity = 0
        private set
    var sourceId = 0
        private set
    var title: String? = null
        private set
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is OrderItem) return false
        val orderItem = o
        // Doubles go through Double.compare, so NaN matches NaN and 0.0 differs from -0.0, the
        // same distinctions doubleToLongBits makes in hashCode. Strings use null-safe ==.
        return java.lang.Double.compare(
            amount,
            orderItem.amount
        ) == 0 && completed == orderItem.completed && java.lang.Double.compare(
            creationTime,
            orderItem.creationTime
        ) == 0 && java.lang.Double.compare(
            creatorId,
            orderItem.creatorId
        ) == 0 && java.lang.Double.compare(
            deleterId,
            orderItem.deleterId
        ) == 0 && isDeleted == orderItem.isDeleted && java.lang.Double.compare(
            lastModifierId,
            orderItem.lastModifierId
        ) == 0 && java.lang.Double.compare(
            orderItemId,
            orderItem.orderItemId
        ) == 0 && quantity == orderItem.quantity && sourceId == orderItem.sourceId && businessCode == orderItem.businessCode && creator == orderItem.creator && memo == orderItem.memo && pic == orderItem.pic && title == orderItem.title
    }

    override fun hashCode(): Int {
        var result: Int
        var temp: Long
        temp = java.lang.Double.doubleToLongBits(amount)
        // The hash is seeded from amount alone by folding its 64 bits high-xor-low. For 1.0 the
        // bits are 0x3FF0000000000000, the shift gives 0x3FF00000, and toInt of the xor keeps
        // 0x3FF00000, which is 1072693248.
        result = (temp xor (temp ushr 32)).toInt()
        // Kotlin's hashCode on a null String? returns 0, so a missing businessCode, creator, memo,
        // pic or title adds 0 rather than throwing.
        result = 31 * result + businessCode.hashCode()
        result = 31 * result + if (completed) 1 else 0
        temp = java.lang.Double.doubleToLongBits(creationTime)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        result = 31 * result + creator.hashCode()
        temp = java.lang.Double.doubleToLongBits(creatorId)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        temp = java.lang.Double.doubleToLongBits(deleterId)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        result = 31 * result + if (isDeleted) 1 else 0
        temp = java.lang.Double.doubleToLongBits(lastModifierId)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        result = 31 * result + memo.hashCode()
        temp = java.lang.Double.doubleToLongBits(orderItemId)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        result = 31 * result + pic.hashCode()
        // Int fields are added directly after the multiply by 31, and any overflow wraps around in
        // Int arithmetic.
        result = 31 * result + quantity
        result = 31 * result + sourceId
        result = 31 * result + title.hashCode()
        return result
    }

    /**
     * Lists all 15 fields in declaration order, with null strings shown as null.
     */
    override fun toString(): String {
        return StringBuilder().append("OrderItem(amount=").append(amount).append(", businessCode=")
            .append(businessCode).append(", completed=").append(completed)
            .append(", creationTime=").append(creationTime).append(", creator=").append(creator)
            .append(", creatorId=").append(creatorId).append(", deleterId=").append(deleterId)
            .append(", isDeleted=").append(isDeleted).append(", lastModifierId=")
            .append(lastModifierId).append(", memo=").append(memo).append(", orderItemId=")
            .append(orderItemId).append(", pic=").append(pic).append(", quantity=").append(quantity)
            .append(", sourceId=").append(sourceId).append(", title=").append(title).append(")")
            .toString()
    }
}
