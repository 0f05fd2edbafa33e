/*
 * Stores an id, type and value as nullable strings and parcels them in that order, restored by the
 * secondary Parcel constructor.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class XRZQEntity(
    var id: String?,
    var type: String?,
    var value: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XRZQEntity> = object : Parcelable.Creator<XRZQEntity> {
            override fun createFromParcel(source: Parcel): XRZQEntity {
                return XRZQEntity(source)
            }

            override fun newArray(size: Int): Array<XRZQEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * typeText is private, so only typeImage is visible outside this class.
         */
        private const val typeText = "text"
        const val typeImage = "image"
    }

    constructor(source: Parcel): this(
        source.readString(),
        source.readString(),
        source.readString()
    )

}
