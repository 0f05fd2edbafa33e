/*
 * Holds one account-log record: its ids, the before and after values, the change amount, type,
 * time and reason. It can be parcelled for transfer between Android components.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class MyAccountLogEntityContent(
    val accountLogId: Int,
    val afterChange: String?,
    val beforeChange: String?,
    val changeNum: String?,
    var showChangeNum: String?,
    val changeType: String?,
    val creationTime: String?,
    val orderId: Int,
    val reason: String?
) : Parcelable {
    /**
     * Reads an int, six strings, an int, then a string, mirroring writeToParcel. Reordering either
     * side shifts every later field, for example putting reason into orderId's slot.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(accountLogId)
        writeString(afterChange)
        writeString(beforeChange)
        writeString(changeNum)
        writeString(showChangeNum)
        writeString(changeType)
        writeString(creationTime)
        writeInt(orderId)
        writeString(reason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyAccountLogEntityContent> = object : Parcelable.Creator<MyAccountLogEntityContent> {
            override fun createFromParcel(source: Parcel): MyAccountLogEntityContent = MyAccountLogEntityContent(source)
            override fun newArray(size: Int): Array<MyAccountLogEntityContent?> = arrayOfNulls(size)
        }
    }
}
