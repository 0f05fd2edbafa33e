/*
 * Holds one order's details as read-only data, with equals, hashCode and toString defined over all
 * 25 fields. Public properties expose getters while their setters stay private, and the remaining
 * fields are private and are read only by those three methods. equals and hashCode treat each
 * field the same way, so orders that compare equal always share a hash. A field added to the class
 * must be added to all three methods, or equal-looking orders can compare unequal or hash apart.
 */
package com.jalsara.mbdh.bean

class OrderInfo {
    //买家留言
    var buyerMessage: String? = null
        /**
         * The getter is public while the setter is private, so other classes can read the value
         * but only OrderInfo itself can assign it.
         */
        private set

    //佣金是否已付
    private var commissionPaid = false

    //联系人资料
    var contactInfo: String? = null
        private set

    //订单创建时间
    var creationTime: Long = 0
        /**
         * creationTime is a Long here while lastModificationTime is a Double, so equals and
         * hashCode compare and fold them by different routes.
         */
        private set

    //订单创建者名
    private var creator: String? = null

    //订单创建者id
    private var creatorId = 0.0

    //打折金额
    var discountAmount = 0.0
        private set

    //折扣备注
    var discountMemo: String? = null
        private set

    //物流信息
    var expressInfo: String? = null
        private set

    //二开内容
    var extendInfo: String? = null
        private set

    //订单是否删除
    private var isDeleted = false

    //订单删除者ID
    private var deleterId = 0.0

    //订单最后修改时间
    private var lastModificationTime = 0.0

    //订单最后一次修改者
    private var lastModifier: String? = null

    //订单最后一次修改者id
    private var lastModifierId = 0.0

    //订单备注
    private var memo: String? =  null

    //订单总金额
    var orderAmount = 0.0
        private set

    //订单id
    private var orderId = 0.0

    //订单编号
    var orderNumber: String? = null
        private set

    //订单状态
    var orderStatus: String? = null
        private set

    //订单类型
    var orderType: String? = null
        private set

    //订单支付金额
    private var paidAmount = 0.0

    //支付状态
    var payStatus: String? = null
        private set

    //订单是否已评价
    private var reviewed = false

    //是否已发货
    private var shiped = false
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is OrderInfo) return false
        val orderInfo = o
        // Double fields go through Double.compare rather than ==, so NaN equals NaN and 0.0
        // differs from -0.0, matching the bit patterns hashCode uses. Long, Boolean and String?
        // fields use ==, which for strings is null-safe content equality.
        return commissionPaid == orderInfo.commissionPaid && creationTime == orderInfo.creationTime && java.lang.Double.compare(
            creatorId,
            orderInfo.creatorId
        ) == 0 && java.lang.Double.compare(deleterId, orderInfo.deleterId) == 0 && isDeleted == orderInfo.isDeleted && java.lang.Double.compare(
            lastModificationTime,
            orderInfo.lastModificationTime
        ) == 0 && java.lang.Double.compare(lastModifierId, orderInfo.lastModifierId) == 0 && java.lang.Double.compare(
            orderAmount,
            orderInfo.orderAmount
        ) == 0 && java.lang.Double.compare(orderId, orderInfo.orderId) == 0 && java.lang.Double.compare(
            paidAmount,
            orderInfo.paidAmount
        ) == 0 && reviewed == orderInfo.reviewed && shiped == orderInfo.shiped && java.lang.Double.compare(
            discountAmount,
            orderInfo.discountAmount
        ) == 0 && buyerMessage == orderInfo.buyerMessage && contactInfo == orderInfo.contactInfo && creator == orderInfo.creator && expressInfo == orderInfo.expressInfo && extendInfo == orderInfo.extendInfo && lastModifier == orderInfo.lastModifier && memo == orderInfo.memo && orderNumber == orderInfo.orderNumber && orderStatus == orderInfo.orderStatus && orderType == orderInfo.orderType && payStatus == orderInfo.payStatus && discountMemo == orderInfo.discountMemo
    }

    override fun hashCode(): Int {
        // On a String?, Kotlin's hashCode yields 0 for null, so absent text contributes 0 and
        // never throws.
        var result = buyerMessage.hashCode()
        // Each step multiplies the running hash by 31 before adding the next field, so field order
        // affects the result. A Boolean adds 1 or 0.
        result = 31 * result + if (commissionPaid) 1 else 0
        result = 31 * result + contactInfo.hashCode()
        run {
            var temp = creationTime
            // A Long is folded to an Int by xoring its high 32 bits into its low 32. For
            // 0x100000002, the shift gives 1, the xor gives 0x100000003, and toInt keeps 3.
            result = 31 * result + (temp xor (temp ushr 32)).toInt()
        }
        result = 31 * result + creator.hashCode()
        var temp: Long
        // doubleToLongBits turns each Double into its bit pattern, then the same fold applies.
        // Every NaN maps to one pattern, in line with Double.compare in equals.
        temp = java.lang.Double.doubleToLongBits(creatorId)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        temp = java.lang.Double.doubleToLongBits(deleterId)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        result = 31 * result + expressInfo.hashCode()
        result = 31 * result + extendInfo.hashCode()
        result = 31 * result + if (isDeleted) 1 else 0
        temp = java.lang.Double.doubleToLongBits(lastModificationTime)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        result = 31 * result + lastModifier.hashCode()
        temp = java.lang.Double.doubleToLongBits(lastModifierId)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        result = 31 * result + memo.hashCode()
        temp = java.lang.Double.doubleToLongBits(orderAmount)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        temp = java.lang.Double.doubleToLongBits(orderId)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        result = 31 * result + orderNumber.hashCode()
        result = 31 * result + orderStatus.hashCode()
        result = 31 * result + orderType.hashCode()
        temp = java.lang.Double.doubleToLongBits(paidAmount)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        result = 31 * result + payStatus.hashCode()
        result = 31 * result + if (reviewed) 1 else 0
        result = 31 * result + if (shiped) 1 else 0
        temp = java.lang.Double.doubleToLongBits(discountAmount)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        result = 31 * result + discountMemo.hashCode()
        return result
    }

    /**
     * Prints all 25 fields as name=value pairs, private ones included, and null text appears as
     * the word null.
     */
    override fun toString(): String {
        return StringBuilder().append("OrderInfo(buyerMessage=").append(buyerMessage)
            .append(", commissionPaid=").append(commissionPaid).append(", contactInfo=")
            .append(contactInfo).append(", creationTime=").append(creationTime).append(", creator=")
            .append(creator).append(", creatorId=").append(creatorId).append(", deleterId=")
            .append(deleterId).append(", expressInfo=").append(expressInfo).append(", extendInfo=")
            .append(extendInfo).append(", isDeleted=").append(isDeleted)
            .append(", lastModificationTime=").append(lastModificationTime)
            .append(", lastModifier=").append(lastModifier).append(", lastModifierId=")
            .append(lastModifierId).append(", memo=").append(memo).append(", orderAmount=")
            .append(orderAmount).append(", orderId=").append(orderId).append(", orderNumber=")
            .append(orderNumber).append(", orderStatus=").append(orderStatus).append(", orderType=")
            .append(orderType).append(", paidAmount=").append(paidAmount).append(", payStatus=")
            .append(payStatus).append(", reviewed=").append(reviewed).append(", shiped=")
            .append(shiped).append(", discountAmount=").append(discountAmount)
            .append(", discountMemo=").append(discountMemo).append(")").toString()
    }
}
