/*
 * Describes one raffle as an immutable data class that can travel through Android Parcels: its
 * images, timing, quantities and audit fields. writeToParcel writes the 25 properties in
 * declaration order, and the secondary constructor reads them back in that same order, so CREATOR
 * can rebuild an equal copy. Any change to one of these lists must be mirrored in the other.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class Raffle(
    val bgPic: String?,
    val creationTime: Long,
    val creator: String?,
    val creatorId: Int,
    val deleter: String?,
    val deleterId: Int,
    val deletionTime: String?,
    val disablePic: String?,
    val endTime: Long,
    val isDeleted: Boolean,
    val lastModificationTime: Long,
    val lastModifier: String?,
    val lastModifierId: Int,
    val leftQuantity: Int,
    val lightPic: String?,
    val maskPic: String?,
    val memo: String?,
    val menuPic: String?,
    val name: String?,
    val planQuantity: Int,
    val raffleCode: String?,
    val raffleId: Int,
    val raffleType: String?,
    val startTime: Long,
    val themePic: String?
) : Parcelable {
    /**
     * Reads fields by position, because a Parcel carries no field names. A reordered or missing
     * read would shift every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgPic)
        parcel.writeLong(creationTime)
        parcel.writeString(creator)
        parcel.writeInt(creatorId)
        parcel.writeString(deleter)
        parcel.writeInt(deleterId)
        parcel.writeString(deletionTime)
        parcel.writeString(disablePic)
        parcel.writeLong(endTime)
        // The Boolean is written as one byte, 1 for true and 0 for false, and the constructor
        // treats any nonzero byte as true.
        parcel.writeByte(if (isDeleted) 1 else 0)
        parcel.writeLong(lastModificationTime)
        parcel.writeString(lastModifier)
        parcel.writeInt(lastModifierId)
        parcel.writeInt(leftQuantity)
        parcel.writeString(lightPic)
        parcel.writeString(maskPic)
        parcel.writeString(memo)
        parcel.writeString(menuPic)
        parcel.writeString(name)
        parcel.writeInt(planQuantity)
        parcel.writeString(raffleCode)
        parcel.writeInt(raffleId)
        parcel.writeString(raffleType)
        parcel.writeLong(startTime)
        parcel.writeString(themePic)
    }

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Parcelable framework can find it, and createFromParcel
     * hands the Parcel to the reading constructor.
     */
    companion object CREATOR : Parcelable.Creator<Raffle> {
        override fun createFromParcel(parcel: Parcel): Raffle {
            return Raffle(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the caller to fill, so size 3
         * gives three nulls.
         */
        override fun newArray(size: Int): Array<Raffle?> {
            return arrayOfNulls(size)
        }
    }
}
