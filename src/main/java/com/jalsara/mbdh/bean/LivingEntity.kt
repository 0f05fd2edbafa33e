/*
 * Wraps a list of LivingListEntity items with a total count and parcels both, delegating each
 * item's layout to LivingListEntity.CREATOR.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import kotlin.jvm.JvmField

data class LivingEntity(
    val list: ArrayList<LivingListEntity>?,
    val total: Int
) : Parcelable {
    constructor(source: Parcel) : this(
        source.createTypedArrayList(LivingListEntity.CREATOR),
        source.readInt()
    )

    /**
     * writeTypedList records the list length before the items, or -1 for a null list, which
     * createTypedArrayList reads back as null; total is written after the list, so it must also be
     * read after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(list)
        writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LivingEntity> = object : Parcelable.Creator<LivingEntity> {
            override fun createFromParcel(source: Parcel): LivingEntity = LivingEntity(source)
            override fun newArray(size: Int): Array<LivingEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
