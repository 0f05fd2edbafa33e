/*
 * Holds one recharge option as a resource id with two optional amounts. Equality, hashing and text
 * form all use the stored id together with those three values.
 */
package com.jalsara.mbdh.bean

class RechargeYueBiEntity(
    id: String?,
    private val resId: Int,
    val yueBiNum: Int?,
    val renmingbiNum: Int?
) {
    // The id argument is not stored; this property always stays null.
    private val id: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RechargeYueBiEntity) return false
        if (id != other.id) return false
        if (resId != other.resId) return false
        if (yueBiNum != other.yueBiNum) return false
        if (renmingbiNum != other.renmingbiNum) return false
        return true
    }

    /**
     * Null amounts count as 0. For example, a null id, resId 5, a null yueBiNum and renmingbiNum
     * 10 give 0, then 5, then 155, then 155*31+10 = 4815.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + resId
        result = 31 * result + (yueBiNum ?: 0)
        result = 31 * result + (renmingbiNum ?: 0)
        return result
    }

    override fun toString(): String {
        return "RechargeYueBiEntity(id=$id, resId=$resId, yueBiNum=$yueBiNum, renmingbiNum=$renmingbiNum)"
    }
}
