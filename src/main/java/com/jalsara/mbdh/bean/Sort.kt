/*
 * Holds two boolean flags and moves them through an Android Parcel, writing each as an int 1 or 0
 * and reading them back in the same order through the CREATOR.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class Sort(
    val sorted: Boolean,
    val unsorted: Boolean
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them, so any int other than 1 comes back
     * as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() == 1,
        parcel.readInt() == 1
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (sorted) 1 else 0)
        dest.writeInt(if (unsorted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sort> {
            override fun createFromParcel(parcel: Parcel): Sort {
                return Sort(parcel)
            }

            override fun newArray(size: Int): Array<Sort?> {
                return arrayOfNulls(size)
            }
        }
    }
}
