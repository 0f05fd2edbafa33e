/*
 * Bundles nine nullable strings and four ints so the object can be passed in an Android Parcel.
 * writeToParcel emits the fields in declaration order, and the Parcel constructor, reached through
 * the CREATOR companion, reads them back in that order.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class ExtendInfoEntity(
    val fromDate: String?,
    val innCover: String?,
    val innId: Int,
    val innName: String?,
    val personNum: Int,
    val totalQuantity: Int,
    val toCity: String?,
    val fromCity: String?,
    val toDate: String?,
    val pic: String?,
    val pics: String?,
    val title: String?,
    val sid: Int
): Parcelable {
    /**
     * Each slot must be read with the type written there, because reading an int where a string
     * was written misaligns every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * Ints are written as they are since they cannot be null, while strings may be null and come
     * back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromDate)
        parcel.writeString(innCover)
        parcel.writeInt(innId)
        parcel.writeString(innName)
        parcel.writeInt(personNum)
        parcel.writeInt(totalQuantity)
        parcel.writeString(toCity)
        parcel.writeString(fromCity)
        parcel.writeString(toDate)
        parcel.writeString(pic)
        parcel.writeString(pics)
        parcel.writeString(title)
        parcel.writeInt(sid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<ExtendInfoEntity> {
        override fun createFromParcel(parcel: Parcel): ExtendInfoEntity {
            return ExtendInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<ExtendInfoEntity?> {
            return arrayOfNulls(size)
        }
    }

}
