/*
 * Describes one charge by amount, memos, name and quantity, which outside code can read but only
 * this class can set. innRoomId has no getter yet counts in equality and hashing, and every
 * lateinit field must be assigned before any of the three methods is called.
 */
package com.jalsara.mbdh.bean

class OtherChargeInfo {
    /**
     * The amount is a String, so equality compares its text: "5.0" and "5.00" are different
     * amounts here.
     */
    lateinit var amount: String
        private set
    private var innRoomId: Int = 0
    lateinit var memo: List<Memo>
        private set
    lateinit var name: String
        private set
    var quantity: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other is OtherChargeInfo) {
            // The memo lists must hold equal elements in the same order for two charges to be
            // equal.
            return amount == other.amount &&
                    innRoomId == other.innRoomId &&
                    memo == other.memo &&
                    name == other.name &&
                    quantity == other.quantity
        }
        return false
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + innRoomId
        result = 31 * result + memo.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + quantity
        return result
    }

    override fun toString(): String {
        return "OtherChargeInfo(amount=$amount, innRoomId=$innRoomId, memo=$memo, name=$name, quantity=$quantity)"
    }
}
