/*
 * Carries one page of order content entries with paging counters and flags, and can be passed
 * through an Android Parcel. The secondary constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must always change together. The list and the nested
 * pageable and sort objects are handled by their own CREATORs or parcelable code.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class MyOrderEntity(
    val content: ArrayList<MyOrderContentEntity>?,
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
     * Booleans travel as ints: writing first=true stores 1, and 1 == readInt() restores true,
     * while any other stored value reads back false.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(MyOrderContentEntity.CREATOR),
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

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(content)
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

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyOrderEntity> = object : Parcelable.Creator<MyOrderEntity> {
            override fun createFromParcel(source: Parcel): MyOrderEntity = MyOrderEntity(source)
            override fun newArray(size: Int): Array<MyOrderEntity?> = arrayOfNulls(size)
        }
    }

}
