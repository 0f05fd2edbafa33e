/*
 * Holds one page of messages that Gson fills from JSON, with "list" mapped to content and "total"
 * to totalElements, and that moves between Android components as a Parcelable. writeToParcel and
 * the parcel constructor must handle the ten fields in the same order, and CREATOR rebuilds
 * objects through that constructor.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class MyListEntity_New_Message(
    @SerializedName("list")
    val content: List<Content>?,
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
    /**
     * Reads the fields in the order writeToParcel writes them, so reordering either side shifts
     * every later value. A stored 1 reads back as true and any other int as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Content.CREATOR),
        parcel.readInt() == 1,
        parcel.readInt()==1,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(Pageable::class.java.classLoader),
        parcel.readInt(),
        parcel.readParcelable(SortX::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(content)
        parcel.writeInt(if (first) 1 else 0)
        parcel.writeInt(if (last) 1 else 0)
        parcel.writeInt(number)
        parcel.writeInt(numberOfElements)
        // Writes the nested object with flags 0, and the constructor reads it back with Pageable's
        // class loader.
        parcel.writeParcelable(pageable, 0)
        parcel.writeInt(size)
        parcel.writeParcelable(sort, 0)
        parcel.writeInt(totalElements)
        parcel.writeInt(totalPages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static field so the Android runtime can find it when unparceling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyListEntity_New_Message> {
            override fun createFromParcel(parcel: Parcel): MyListEntity_New_Message {
                return MyListEntity_New_Message(parcel)
            }

            override fun newArray(size: Int): Array<MyListEntity_New_Message?> {
                // Returns an array of nulls that the caller fills.
                return arrayOfNulls(size)
            }
        }
    }
}
