/*
 * Holds a tab's optional id, title and count, all mutable and nullable, and parcels them in that
 * order through the companion CREATOR.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class TabEntity(
    var id: Int? = 0,
    var title: String? = null,
    var count: String? = null
) : Parcelable {
    /**
     * readValue keeps a null id apart from 0, and the safe cast turns any value that is not an Int
     * into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(title)
        parcel.writeString(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is itself the creator, so Java code reaches it as TabEntity.CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<TabEntity> {
        override fun createFromParcel(parcel: Parcel): TabEntity {
            return TabEntity(parcel)
        }

        override fun newArray(size: Int): Array<TabEntity?> {
            return arrayOfNulls(size)
        }
    }
}
