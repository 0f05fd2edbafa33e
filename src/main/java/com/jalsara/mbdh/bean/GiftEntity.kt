/*
 * Packs a gift's two int ids and two nullable strings into an Android Parcel and restores them
 * through the CREATOR companion, whose constructor reads the fields in the order writeToParcel
 * writes them.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class GiftEntity(
    val giftId: Int,
    val sid: Int,
    val photo: String?,
    val nickname: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order is giftId, sid, photo, nickname, and any change here needs the same change in the
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(giftId)
        parcel.writeInt(sid)
        parcel.writeString(photo)
        parcel.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftEntity> {
        override fun createFromParcel(parcel: Parcel): GiftEntity {
            return GiftEntity(parcel)
        }

        override fun newArray(size: Int): Array<GiftEntity?> {
            return arrayOfNulls(size)
        }
    }
}
