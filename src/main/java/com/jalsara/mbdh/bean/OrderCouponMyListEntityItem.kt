/*
 * Carries one coupon entry between Android components as a Parcelable. writeToParcel flattens its
 * sixteen fields in a fixed order, and the CREATOR companion rebuilds an instance through the
 * Parcel constructor, which reads the fields back in that same order.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class OrderCouponMyListEntityItem(
    val businessCode: String?,
    val couponCode: String?,
    val couponId: Int,
    val myCouponId: Int,
    val discountQuantity: Int,
    var discountType: String?,
    val endTime: Long,
    val maxQuantity: Int,
    val memo: String?,
    val minQuantity: Int,
    val name: String?,
    val pic: String?,
    val sourceId: Int,
    val startTime: Long,
    val status: String?,
    var checkFlag: Boolean
) : Parcelable {
    /**
     * Each read must match writeToParcel in both order and type. Adding, dropping or reordering a
     * field on only one side shifts every later read onto the wrong value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(businessCode)
        parcel.writeString(couponCode)
        parcel.writeInt(couponId)
        parcel.writeInt(myCouponId)
        parcel.writeInt(discountQuantity)
        parcel.writeString(discountType)
        parcel.writeLong(endTime)
        parcel.writeInt(maxQuantity)
        parcel.writeString(memo)
        parcel.writeInt(minQuantity)
        parcel.writeString(name)
        parcel.writeString(pic)
        parcel.writeInt(sourceId)
        parcel.writeLong(startTime)
        parcel.writeString(status)
        // The Boolean travels as one byte, 1 for true, and the reading constructor turns any
        // nonzero byte back into true.
        parcel.writeByte(if (checkFlag) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the rebuilding factory through a static field named CREATOR, which naming the
     * companion CREATOR supplies. newArray returns an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<OrderCouponMyListEntityItem> {
        override fun createFromParcel(parcel: Parcel): OrderCouponMyListEntityItem {
            return OrderCouponMyListEntityItem(parcel)
        }

        override fun newArray(size: Int): Array<OrderCouponMyListEntityItem?> {
            return arrayOfNulls(size)
        }
    }

}
