/*
 * Carries the same two boolean flags as Sort in its own type, parcelled as ints in declaration
 * order and rebuilt by CREATOR from that order.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class SortX(
    val sorted: Boolean,
    val unsorted: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() == 1,
        parcel.readInt() == 1
    ) {
    }

    /**
     * sorted must go before unsorted, because the Parcel constructor reads the values by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (sorted) 1 else 0)
        dest.writeInt(if (unsorted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SortX> {
            override fun createFromParcel(parcel: Parcel): SortX {
                return SortX(parcel)
            }

            override fun newArray(size: Int): Array<SortX?> {
                return arrayOfNulls(size)
            }
        }
    }
}
