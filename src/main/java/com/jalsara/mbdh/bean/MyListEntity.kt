/*
 * Holds one page of Content items together with the same paging counters and the same parcel
 * layout as MyAccountLogEntity. Only the item type differs, and the items are rebuilt through
 * Content.CREATOR.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class MyListEntity(
    val content: List<Content>?,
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
     * The reads must match the writes in writeToParcel one for one. A missing readInt would push
     * totalPages into totalElements and leave the data misaligned.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(Content.CREATOR),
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
        writeTypedList(content)
        // Booleans are stored as 1 or 0 because the constructor tests for the value 1.
        writeInt((if (first) 1 else 0))
        writeInt((if (last) 1 else 0))
        writeInt(number)
        writeInt(numberOfElements)
        writeParcelable(pageable, 0)
        writeInt(size)
        writeParcelable(sort, 0)
        writeInt(totalElements)
        writeInt(totalPages)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyListEntity> = object : Parcelable.Creator<MyListEntity> {
            override fun createFromParcel(source: Parcel): MyListEntity = MyListEntity(source)
            override fun newArray(size: Int): Array<MyListEntity?> = arrayOfNulls(size)
        }
    }
}
