/*
 * Carries one prize as an immutable data class and makes it Parcelable so it can travel in a
 * Bundle or Intent; the secondary constructor reads two ints and then four strings, in the same
 * order writeToParcel writes them.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One prize of a raffle: the cell it fills on the raffle panel and the picture shown when it is won.
 */
data class RaffleAward(
    val raffleAwardId: Int,
    val raffleId: Int,
    val awardName: String?,
    val awardPic: String?,
    val popPic: String?,
    val awardType: String?
) : Parcelable {
    /**
     * readString can return null, which the nullable String properties accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(raffleAwardId)
        parcel.writeInt(raffleId)
        parcel.writeString(awardName)
        parcel.writeString(awardPic)
        parcel.writeString(popPic)
        parcel.writeString(awardType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RaffleAward> {
        override fun createFromParcel(parcel: Parcel): RaffleAward {
            return RaffleAward(parcel)
        }

        /**
         * Every slot starts null and is left for the caller to fill.
         */
        override fun newArray(size: Int): Array<RaffleAward?> {
            return arrayOfNulls(size)
        }
    }
}
