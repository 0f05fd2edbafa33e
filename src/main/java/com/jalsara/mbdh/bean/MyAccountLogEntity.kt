/*
 * Holds one page of account-log records along with its paging counters, and can be flattened into
 * an Android Parcel so it can travel between components. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order, so the two lists
 * must always be edited together.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class MyAccountLogEntity(
    val content: List<MyAccountLogEntityContent>?,
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val pageable: Pageable?,
    val size: Int,
    val sort: SortX?,
    val totalElements: Int,
    val totalPages: Int
) : Parcelable {
    /**
     * Each boolean is restored as true only when the stored int is exactly 1, which matches the 1
     * or 0 that writeToParcel emits.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(MyAccountLogEntityContent.CREATOR),
        1 == source.readInt(),
        1 == source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readParcelable<Pageable>(Pageable::class.java.classLoader),
        source.readInt(),
        source.readParcelable<SortX>(SortX::class.java.classLoader),
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The list is rebuilt on read through MyAccountLogEntityContent.CREATOR.
        writeTypedList(content)
        writeInt((if (first) 1 else 0))
        writeInt((if (last) 1 else 0))
        writeInt(number)
        writeInt(numberOfElements)
        // The flags argument is passed as 0 here, not forwarded.
        writeParcelable(pageable, 0)
        writeInt(size)
        writeParcelable(sort, 0)
        writeInt(totalElements)
        writeInt(totalPages)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyAccountLogEntity> = object : Parcelable.Creator<MyAccountLogEntity> {
            override fun createFromParcel(source: Parcel): MyAccountLogEntity = MyAccountLogEntity(source)
            override fun newArray(size: Int): Array<MyAccountLogEntity?> = arrayOfNulls(size)
        }
    }
}
