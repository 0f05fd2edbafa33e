/*
 * Wraps a nullable list of AppDownloadMyListEntityListObject rows and a total count as a
 * Parcelable. The list goes out through writeTypedList and comes back through createTypedArrayList
 * with the row type's CREATOR, and the total int follows it.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class AppDownloadMyListEntity(val list : List<AppDownloadMyListEntityListObject>?, val total : Int): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(AppDownloadMyListEntityListObject.CREATOR),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a marker that createTypedArrayList reads back as null, so a
        // missing list survives the round trip.
        parcel.writeTypedList(list)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppDownloadMyListEntity> = object : Parcelable.Creator<AppDownloadMyListEntity> {
            override fun createFromParcel(parcel: Parcel): AppDownloadMyListEntity {
                return AppDownloadMyListEntity(parcel)
            }

            override fun newArray(size: Int): Array<AppDownloadMyListEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
