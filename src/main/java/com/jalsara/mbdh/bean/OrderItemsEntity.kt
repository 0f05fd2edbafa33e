/*
 * Holds one order item's 19 fields, all private with no accessors in this class, so outside code
 * can only compare, hash or print an instance. equals, hashCode and toString each read every
 * field. Nine of the fields are lateinit, so any of the three throws
 * UninitializedPropertyAccessException until all nine have been assigned.
 */
package com.jalsara.mbdh.bean

class OrderItemsEntity {
    private var amount: Int = 0
    private lateinit var businessCode: String
    private var completed: Boolean = false
    /**
     * Creation time is a Long, while deletion and last-modification times are Strings, so the two
     * kinds of time cannot be compared directly.
     */
    private var creationTime: Long = 0
    private lateinit var creator: String
    private var creatorId: Int = 0
    private lateinit var deleter: String
    private var deleterId: Int = 0
    private lateinit var deletionTime: String
    private var isDeleted: Boolean = false
    private lateinit var lastModificationTime: String
    private lateinit var lastModifier: String
    private var lastModifierId: Int = 0
    private lateinit var memo: String
    private var orderItemId: Int = 0
    private lateinit var pic: String
    private var quantity: Int = 0
    private var sourceId: Int = 0
    private lateinit var title: String

    /**
     * Two items are equal only when all 19 fields match. Strings compare by content through ==, so
     * two separately built items with the same values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other is OrderItemsEntity) {
            return amount == (other).amount &&
                    businessCode == (other).businessCode &&
                    completed == (other).completed &&
                    creationTime == (other).creationTime &&
                    creator == (other).creator &&
                    creatorId == (other).creatorId &&
                    deleter == (other).deleter &&
                    deleterId == (other).deleterId &&
                    deletionTime == (other).deletionTime &&
                    isDeleted == (other).isDeleted &&
                    lastModificationTime == (other).lastModificationTime &&
                    lastModifier == (other).lastModifier &&
                    lastModifierId == (other).lastModifierId &&
                    memo == (other).memo &&
                    orderItemId == (other).orderItemId &&
                    pic == (other).pic &&
                    quantity == (other).quantity &&
                    sourceId == (other).sourceId &&
                    title == (other).title
        }
        return false
    }

    override fun hashCode(): Int {
        // Starts from amount and folds in each field in the same order as equals, multiplying by
        // 31 at each step; Int overflow wraps silently. Booleans add 1 or 0, so an item with
        // amount 2 and completed true reaches 31*(31*2+businessCode hash)+1 after three steps.
        var result = amount
        result = 31 * result + businessCode.hashCode()
        result = 31 * result + (if (completed) 1 else 0)
        // Long.hashCode folds the high 32 bits into the low ones, so a creationTime of 5
        // contributes 5.
        result = 31 * result + creationTime.hashCode()
        result = 31 * result + creator.hashCode()
        result = 31 * result + creatorId
        result = 31 * result + deleter.hashCode()
        result = 31 * result + deleterId
        result = 31 * result + deletionTime.hashCode()
        result = 31 * result + (if (isDeleted) 1 else 0)
        result = 31 * result + lastModificationTime.hashCode()
        result = 31 * result + lastModifier.hashCode()
        result = 31 * result + lastModifierId
        result = 31 * result + memo.hashCode()
        result = 31 * result + orderItemId
        result = 31 * result + pic.hashCode()
        result = 31 * result + quantity
        result = 31 * result + sourceId
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderItemsEntity(amount=$amount, businessCode=$businessCode, completed=$completed, creationTime=$creationTime, creator=$creator, creatorId=$creatorId, deleter=$deleter, deleterId=$deleterId, deletionTime=$deletionTime, isDeleted=$isDeleted, lastModificationTime=$lastModificationTime, lastModifier=$lastModifier, lastModifierId=$lastModifierId, memo=$memo, orderItemId=$orderItemId, pic=$pic, quantity=$quantity, sourceId=$sourceId, title=$title)"
    }


}
