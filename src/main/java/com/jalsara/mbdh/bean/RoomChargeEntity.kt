/*
 * Sets the room charge total and the other-charge total each beside its list of items; this is
 * plain data, not Parcelable.
 */
package com.jalsara.mbdh.bean

data class RoomChargeEntity(
        private val innId           : Int           ,
        val otherCharge             : Double        ,
        val otherChargeInfo         : List<OtherChargeInfo>,
        val roomCharge              : Double        ,
        val roomChargeInfo          : List<RoomChargeInfo>
)
