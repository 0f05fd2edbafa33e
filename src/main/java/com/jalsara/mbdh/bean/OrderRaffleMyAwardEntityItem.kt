/*
 * Describes one award by name, picture and type, which outside code can read but only this class
 * can set. raffleAwardId stays fully private yet still counts in equality and hashing.
 */
package com.jalsara.mbdh.bean

class OrderRaffleMyAwardEntityItem {
    lateinit var awardName: String
        private set
    lateinit var awardPic: String
        private set
    lateinit var awardType: String
        private set
    private var raffleAwardId: Int = 0

    /**
     * Equal when all four fields match. Like hashCode and toString, it throws if any of the three
     * lateinit Strings is still unset.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other is OrderRaffleMyAwardEntityItem) {
            return awardName == other.awardName &&
                    awardPic == other.awardPic &&
                    awardType == other.awardType &&
                    raffleAwardId == other.raffleAwardId
        }
        return false
    }

    override fun hashCode(): Int {
        var result = awardName.hashCode()
        result = 31 * result + awardPic.hashCode()
        result = 31 * result + awardType.hashCode()
        result = 31 * result + raffleAwardId
        return result
    }

    override fun toString(): String {
        return "OrderRaffleMyAwardEntityItem(awardName=$awardName, awardPic=$awardPic, awardType=$awardType, raffleAwardId=$raffleAwardId)"
    }
}
