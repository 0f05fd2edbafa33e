/*
 * Holds one page of review results, filled by Gson from JSON and passed between Android components
 * as a Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds them
 * through the Parcel constructor, which reads the same order back.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson fills content from the JSON key "list" and totalElements from "total"; the other fields use
 * their own names.
 */
data class ReviewListEntity(
    @SerializedName("list")
    var content: List<ReviewListEntityContent>?,
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val pageable: Pageable?,
    val size: Int,
    val sort: SortX?,
    @SerializedName("total")
    val totalElements: Int,
    val totalPages: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes must match the reads in the Parcel constructor field by field, or every
     * later value is read into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(content)
        // Booleans travel as 1 or 0, and the constructor treats only 1 as true.
        dest.writeInt(if (first) 1 else 0)
        dest.writeInt(if (last) 1 else 0)
        dest.writeInt(number)
        dest.writeInt(numberOfElements)
        dest.writeParcelable(pageable, 0)
        dest.writeInt(size)
        dest.writeParcelable(sort, 0)
        dest.writeInt(totalElements)
        dest.writeInt(totalPages)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewListEntity> = object : Parcelable.Creator<ReviewListEntity> {
            override fun createFromParcel(source: Parcel): ReviewListEntity {
                return ReviewListEntity(source)
            }

            override fun newArray(size: Int): Array<ReviewListEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null content list written by writeTypedList comes back as null from createTypedArrayList
     * rather than as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ReviewListEntityContent.CREATOR),
        1 == parcel.readInt(),
        1 == parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<Pageable>(Pageable::class.java.classLoader),
        parcel.readInt(),
        parcel.readParcelable<SortX>(SortX::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt()
    )

}
