/*
 * Holds a name with a phone and a mobile number, and carries them as a Parcelable. The constructor
 * reads the three strings in the same order writeToParcel writes them, and the companion CREATOR
 * builds instances from a parcel.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class RommInfoItemEntity(
        var name        : String?,
        var phone       : String?,
        var mobile      : String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(mobile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RommInfoItemEntity> {
        override fun createFromParcel(parcel: Parcel): RommInfoItemEntity {
            return RommInfoItemEntity(parcel)
        }

        override fun newArray(size: Int): Array<RommInfoItemEntity?> {
            return arrayOfNulls(size)
        }
    }

}
