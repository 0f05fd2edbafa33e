/*
 * Holds one order record that Android can pass between components as a Parcel. The secondary
 * constructor reads the fields back in exactly the order that writeToParcel writes them, and
 * CREATOR is what the platform calls to rebuild an instance from a parcel. Because the format is
 * purely positional, adding, removing or reordering a field in only one of the two methods makes
 * every later field read from the wrong position.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class MyOrderContentEntity constructor(
    val buyerMessage: String?,
    val commissionPaid: Boolean,
    val contactInfo: String?,
    val creationTime: Long,
    val creator: String?,
    val creatorId: Double,
    val deleterId: Double,
    val expressInfo: String?,
    val extendInfo: String?,
    val isDeleted: Boolean,
    val lastModifierId: Double,
    val memo: String?,
    val orderAmount: Double,
    val orderId: Int,
    val orderNumber: String?,
    val orderStatus: String?,
    val orderType: String?,
    val paidAmount: Double,
    val payStatus: String?,
    val reviewed: Boolean,
    val shiped: Boolean,
    var extendInfoEntity: ExtendInfoEntity?,
    var splitPics: MutableList<String>?,
    var discountAmount:Double,
    var discountMemo:String?,
) : Parcelable {


    /**
     * Each booleans comes back as true for any nonzero byte, so the 1 or 0 written below
     * round-trips. The nested entity is read with ExtendInfoEntity's class loader. A null
     * splitPics written by writeStringList comes back as null, not an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(ExtendInfoEntity::class.java.classLoader),
        parcel.createStringArrayList(),
        parcel.readDouble(),
        parcel.readString()
    ) {
    }

    /**
     * Write order must match the constructor read order above, one call per property. Each boolean
     * takes one byte, and the nested entity is written with flags 0 instead of the flags passed in
     * here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buyerMessage)
        parcel.writeByte(if (commissionPaid) 1 else 0)
        parcel.writeString(contactInfo)
        parcel.writeLong(creationTime)
        parcel.writeString(creator)
        parcel.writeDouble(creatorId)
        parcel.writeDouble(deleterId)
        parcel.writeString(expressInfo)
        parcel.writeString(extendInfo)
        parcel.writeByte(if (isDeleted) 1 else 0)
        parcel.writeDouble(lastModifierId)
        parcel.writeString(memo)
        parcel.writeDouble(orderAmount)
        parcel.writeInt(orderId)
        parcel.writeString(orderNumber)
        parcel.writeString(orderStatus)
        parcel.writeString(orderType)
        parcel.writeDouble(paidAmount)
        parcel.writeString(payStatus)
        parcel.writeByte(if (reviewed) 1 else 0)
        parcel.writeByte(if (shiped) 1 else 0)
        parcel.writeParcelable(extendInfoEntity, 0)
        parcel.writeStringList(splitPics)
        parcel.writeDouble(discountAmount)
        parcel.writeString(discountMemo)
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Being the companion named CREATOR, this object serves as the static CREATOR field that
     * Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<MyOrderContentEntity> {
        override fun createFromParcel(parcel: Parcel): MyOrderContentEntity {
            return MyOrderContentEntity(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<MyOrderContentEntity?> {
            return arrayOfNulls(size)
        }
    }
}
