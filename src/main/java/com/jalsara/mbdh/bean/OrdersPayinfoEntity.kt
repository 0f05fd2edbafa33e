/*
 * Carries an order's creation time, amount, id and number between Android components as a
 * Parcelable data class. The Parcel constructor reads a Long, a Double, an Int and a String in the
 * same order writeToParcel writes them; reordering only one side corrupts every later field.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class OrdersPayinfoEntity(
    val creationTime: Long,
    val orderAmount: Double,
    val orderId: Int,
    val orderNumber: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(creationTime)
        parcel.writeDouble(orderAmount)
        parcel.writeInt(orderId)
        // A null orderNumber is written with a null marker and comes back as null from readString.
        parcel.writeString(orderNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrdersPayinfoEntity> {
        override fun createFromParcel(parcel: Parcel): OrdersPayinfoEntity {
            return OrdersPayinfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<OrdersPayinfoEntity?> {
            return arrayOfNulls(size)
        }
    }


}
