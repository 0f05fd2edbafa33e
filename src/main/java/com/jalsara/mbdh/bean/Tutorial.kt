/*
 * Carries one tutorial record's fields and flattens them into an Android Parcel so it can be
 * passed between components. writeToParcel writes the nineteen fields in declaration order. The
 * Parcel constructor, reached through CREATOR, reads them back in the same order and with the same
 * types.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class Tutorial (
    val assetId: String?,
    val creationTime: Long,
    val creator: String?,
    val creatorId: Int,
    val description: String?,
    val height: Int,
    val inputSrc: String?,
    val lastModificationTime: Long,
    val lastModifier: String?,
    val lastModifierId: Int,
    val outputSrc: String?,
    val photo: String?,
    val poster: String?,
    val sequence: Int,
    val status: Int,
    val templateId: Int,
    val title: String?,
    val videoTutorialId: Int,
    val width: Int
)  :Parcelable{
    /**
     * Reads fields by position, so each read must match the type and place of its write in
     * writeToParcel. Adding or reordering a field in only one of the two places shifts every later
     * value. Nullable strings survive the round trip because readString returns null for a string
     * written as null.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readLong(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readLong(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readInt())

    companion object {
        // @JvmField exposes CREATOR as a static field on Tutorial, which is where the Parcelable
        // mechanism looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<Tutorial> = object : Parcelable.Creator<Tutorial> {
            override fun createFromParcel(source: Parcel): Tutorial {
                return Tutorial(source)
            }

            // Returns an array of nulls of the requested size, used when a parcel holds an array
            // of tutorials.
            override fun newArray(size: Int): Array<Tutorial?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is ignored, and the order of writes below sets the layout that the Parcel constructor
     * relies on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(assetId)
        dest.writeLong(creationTime)
        dest.writeString(creator)
        dest.writeInt(creatorId)
        dest.writeString(description)
        dest.writeInt(height)
        dest.writeString(inputSrc)
        dest.writeLong(lastModificationTime)
        dest.writeString(lastModifier)
        dest.writeInt(lastModifierId)
        dest.writeString(outputSrc)
        dest.writeString(photo)
        dest.writeString(poster)
        dest.writeInt(sequence)
        dest.writeInt(status)
        dest.writeInt(templateId)
        dest.writeString(title)
        dest.writeInt(videoTutorialId)
        dest.writeInt(width)
    }

}
