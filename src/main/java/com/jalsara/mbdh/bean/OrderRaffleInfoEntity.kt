/*
 * Carries a remaining count, a raffle and an award list across Android Parcels. The Parcel
 * constructor must read an Int, a Parcelable and then a typed list, in exactly the order
 * writeToParcel writes them; a mismatch shifts every later value.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class OrderRaffleInfoEntity(
    val leftCount: Int,
    val raffle: Raffle?,
    val raffleAward: List<RaffleAward>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(Raffle::class.java.classLoader),
        parcel.createTypedArrayList(RaffleAward.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(leftCount)
        parcel.writeParcelable(raffle, flags)
        // A null list is written as length -1 and read back as null by createTypedArrayList.
        parcel.writeTypedList(raffleAward)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderRaffleInfoEntity> {
        override fun createFromParcel(parcel: Parcel): OrderRaffleInfoEntity {
            return OrderRaffleInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<OrderRaffleInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
