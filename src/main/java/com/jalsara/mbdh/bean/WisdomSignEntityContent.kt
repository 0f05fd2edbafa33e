/*
 * Holds one record's creation and modification details, creator, description, photo and digg,
 * review and share counts, and moves it between Android components as a Parcelable. writeToParcel
 * writes the thirteen properties in declaration order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two lists must always change together.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class WisdomSignEntityContent(
    val creationTime: Long,
    var showLastModificationTime: String?,
    val creator: String?,
    val creatorId: Int,
    val description: String?,
    val diggCount: Int,
    val lastModificationTime: String?,
    val lastModifier: String?,
    val lastModifierId: Int,
    val photo: String?,
    val reviewCount: Int,
    val shareCount: Int,
    val wisdomId: Int
) : Parcelable {
    /**
     * Each read consumes the next value in the parcel, so a type or order mismatch with
     * writeToParcel shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(creationTime)
        // showLastModificationTime is the only var, yet it is written and restored exactly like
        // the read-only fields.
        parcel.writeString(showLastModificationTime)
        parcel.writeString(creator)
        parcel.writeInt(creatorId)
        parcel.writeString(description)
        parcel.writeInt(diggCount)
        parcel.writeString(lastModificationTime)
        parcel.writeString(lastModifier)
        parcel.writeInt(lastModifierId)
        parcel.writeString(photo)
        parcel.writeInt(reviewCount)
        parcel.writeInt(shareCount)
        parcel.writeInt(wisdomId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes a static CREATOR field, which Android uses to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WisdomSignEntityContent> {
        override fun createFromParcel(parcel: Parcel): WisdomSignEntityContent {
            return WisdomSignEntityContent(parcel)
        }

        override fun newArray(size: Int): Array<WisdomSignEntityContent?> {
            return arrayOfNulls(size)
        }
    }
}
