/*
 * Holds seven nullable string lists and moves them through an Android Parcel: writeToParcel writes
 * them in sequence, and CREATOR rebuilds an instance through the Parcel constructor, which reads
 * them back in that same sequence.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class DictEntity(
    var followUser: MutableList<String>?,
    var friend: MutableList<String>?,
    var likeReview: MutableList<String>?,
    var shareVideo: MutableList<String>?,
    var likeProduct: MutableList<String>?,
    var likeReply: MutableList<String>?,
    var blackList: MutableList<String>?
) : Parcelable {
    /**
     * Reads are positional, and a list written as null comes back null rather than empty.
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

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Keep this order equal to the constructor's; swapping two lines would load, say,
            // friend into followUser.
            writeStringList(followUser)
            dest.writeStringList(friend)
            dest.writeStringList(likeReview)
            dest.writeStringList(shareVideo)
            dest.writeStringList(likeProduct)
            dest.writeStringList(likeReply)
            dest.writeStringList(blackList)
        }
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Exposes CREATOR as a static field, which is how Android locates it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DictEntity> = object : Parcelable.Creator<DictEntity> {
            override fun createFromParcel(source: Parcel): DictEntity = DictEntity(source)
            override fun newArray(size: Int): Array<DictEntity?> = arrayOfNulls(size)
        }
    }

}
