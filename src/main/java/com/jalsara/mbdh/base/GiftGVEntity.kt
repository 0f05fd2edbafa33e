/*
 * Holds one gift entry as an immutable data class that can be passed between Android components as
 * a Parcelable. The parcel constructor reads the six fields in exactly the order writeToParcel
 * writes them, so adding or reordering a field means changing both together. CREATOR is the static
 * field the platform uses to rebuild instances and arrays.
 */
package com.jalsara.mbdh.base

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

/**
 *  礼物数据
 */
data class GiftGVEntity(val _id: Int,
                        val giftId: Int,
                        val giftResId: Int,
                        val lastSelectIndex: Int,
                        val name: String?,
                        val num: Int) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_id)
        parcel.writeInt(giftId)
        parcel.writeInt(giftResId)
        parcel.writeInt(lastSelectIndex)
        // name may be null; Parcel.writeString and readString carry the null through.
        parcel.writeString(name)
        parcel.writeInt(num)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftGVEntity> = object : Parcelable.Creator<GiftGVEntity> {
            override fun createFromParcel(parcel: Parcel): GiftGVEntity {
                return GiftGVEntity(parcel)
            }

            override fun newArray(size: Int): Array<GiftGVEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
