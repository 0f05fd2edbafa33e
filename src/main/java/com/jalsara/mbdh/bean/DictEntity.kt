package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class DictEntity(
    var FollowUser: List<String>?,
    var Friend: List<String>?,
    var LikeReview: List<String>?,
    var ShareVideo: List<String>?,
    var LikeProduct: List<String>?,
    var LikeReply: List<String>?,
    var BlackList: List<String>?
) : Parcelable {
    /**
     * Reads the seven lists in the same order writeToParcel writes them. A list written as null
     * comes back as null, not as an empty list.
     */
    constructor(source: Parcel) : this(
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.createStringArrayList()
    )

    /**
     * Field order here must match the constructor above. Adding, removing or swapping a list on
     * one side only shifts every later list into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeStringList(FollowUser)
            dest.writeStringList(Friend)
            dest.writeStringList(LikeReview)
            dest.writeStringList(ShareVideo)
            dest.writeStringList(LikeProduct)
            dest.writeStringList(LikeReply)
            dest.writeStringList(BlackList)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DictEntity> = object : Parcelable.Creator<DictEntity> {
            override fun createFromParcel(source: Parcel): DictEntity = DictEntity(source)
            override fun newArray(size: Int): Array<DictEntity?> = arrayOfNulls(size)
        }
    }

}
