/*
 * Holds one item with an index, key, type, value and a changeable playState, and is Parcelable so
 * it can be passed between Android components. The Parcel constructor reads the six fields in
 * exactly the order and types that writeToParcel writes them, and CREATOR builds items through
 * that constructor.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class MemoEntityItem (
    val sid: Int,
    val index: String? ,
    val key: Long ,
    val type: String?,
    val value: String?,
    var playState: Int
): Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readLong(),
        source.readString(),
        source.readString(),
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sid)
        dest.writeString(index)
        dest.writeLong(key)
        dest.writeString(type)
        dest.writeString(value)
        // playState is a var, so whatever value it holds at this moment is what gets written.
        dest.writeInt(playState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MemoEntityItem> {
            override fun createFromParcel(source: Parcel): MemoEntityItem {
                return MemoEntityItem(source)
            }

            override fun newArray(size: Int): Array<MemoEntityItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
