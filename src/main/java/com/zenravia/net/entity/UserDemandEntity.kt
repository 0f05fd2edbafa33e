/*
 * Carries three nullable strings (an id, an image name and a material name) between Android
 * components as a Parcelable data class.
 */
package com.zenravia.net.entity

import android.os.Parcel
import android.os.Parcelable

data class UserDemandEntity(var id:String?,
                 var imgName:String?,
                 var materialName:String?
): Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, so reordering either side
     * would swap values; a null string comes back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imgName)
        parcel.writeString(materialName)
    }

    override fun describeContents(): Int {
        // Zero means the contents include no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserDemandEntity> {
        override fun createFromParcel(parcel: Parcel): UserDemandEntity {
            return UserDemandEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserDemandEntity?> {
            // Array slots start null and are filled by the caller.
            return arrayOfNulls(size)
        }
    }

}
