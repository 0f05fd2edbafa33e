/*
 * Describes one room line of a charge: the amount as text, plus quantity, average price and memo
 * items. The cover and intro fields stay private to the class.
 */
package com.jalsara.mbdh.bean

data class RoomChargeInfo(
        val amount                    : String         ,
        private val cover             : String         ,
        val innRoomId                 : Int            ,
        private val intro             : String         ,
        val memo                      : List<MemoX>    ,
        val name                      : String         ,
        val quantity                  : Int            ,
        val averagePrice              : Double
)
