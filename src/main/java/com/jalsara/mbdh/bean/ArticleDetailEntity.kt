/*
 * Carries one article's detail record so Android can pass it between components as a Parcel.
 * writeToParcel writes the fields in declaration order. The secondary constructor, reached through
 * CREATOR, reads them back in that same order, so the two must always change together.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class ArticleDetailEntity(
        val articleId: Int,
        val creationTime: Long,
        val creator: String?,
        val creatorId: Int,
        val lastModificationTime: Long,
        var showLastModificationTime: String?,
        val lastModifier: String?,
        val lastModifierId: Int,
        val memo: ArrayList<MemoEntityItem>?,
        val pics: ArrayList<String>?,
        val recommend: Boolean,
        val tags: String?,
        val title: String?
) : Parcelable {
    /**
     * Each read must match writeToParcel one for one; adding or reordering a field on only one
     * side shifts every later value into the wrong property.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readLong(),
            source.readString(),
            source.readInt(),
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.createTypedArrayList(MemoEntityItem.CREATOR),
            source.createStringArrayList(),
            1 == source.readInt(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(articleId)
        writeLong(creationTime)
        writeString(creator)
        writeInt(creatorId)
        writeLong(lastModificationTime)
        writeString(showLastModificationTime)
        writeString(lastModifier)
        writeInt(lastModifierId)
        writeTypedList(memo)
        writeStringList(pics)
        writeInt((if (recommend) 1 else 0))
        writeString(tags)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleDetailEntity> =
                object : Parcelable.Creator<ArticleDetailEntity> {
                    override fun createFromParcel(source: Parcel): ArticleDetailEntity =
                            ArticleDetailEntity(source)

                    override fun newArray(size: Int): Array<ArticleDetailEntity?> =
                            arrayOfNulls(size)
                }
    }
}
