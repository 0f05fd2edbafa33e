/*
 * Carries two integer counts and a reward amount between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor, reached through CREATOR, must handle the fields in the
 * same order.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class YaoYiYaoEntity(
    var countShareVideo: Int = -1,
    var countPlayVideo: Int = 0,
    var reward: Double = 0.0
) : Parcelable {

    /**
     * Reads int, int, double to mirror writeToParcel; reordering either side puts values into the
     * wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countShareVideo)
        parcel.writeInt(countPlayVideo)
        parcel.writeDouble(reward)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<YaoYiYaoEntity> {
        override fun createFromParcel(parcel: Parcel): YaoYiYaoEntity {
            return YaoYiYaoEntity(parcel)
        }

        override fun newArray(size: Int): Array<YaoYiYaoEntity?> {
            return arrayOfNulls(size)
        }
    }

}
