/*
 * Holds paging state and sends it through an Android Parcel as four ints in a fixed order.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class SPPageEntity(
    var currPageSizeIndex: Int,
    var page: Int,
    var size: Int,
    var total: Int
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, so reordering either side silently
     * swaps the values.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(currPageSizeIndex)
        dest.writeInt(page)
        dest.writeInt(size)
        dest.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which the Parcelable mechanism looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SPPageEntity> = object : Parcelable.Creator<SPPageEntity> {
            override fun createFromParcel(source: Parcel): SPPageEntity {
                return SPPageEntity(source)
            }

            override fun newArray(size: Int): Array<SPPageEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
