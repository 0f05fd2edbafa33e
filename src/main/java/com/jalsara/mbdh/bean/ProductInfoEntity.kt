/*
 * Carries one product's fields and flattens them into an Android Parcel so the object can be
 * passed between components. writeToParcel writes each field in declaration order, and the
 * secondary constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order. The two sequences must stay aligned field for field, because a Parcel stores no field
 * names and any mismatch shifts every later read. Booleans travel as one byte, the memo list as a
 * typed list, and the luxury property as a nested Parcelable.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * As a data class, equals, hashCode and copy cover every constructor parameter, including the
 * mutable ones such as LikeProduct, showCreationTime and reviewCount, so changing one of them
 * changes equality and the hash.
 */
data class ProductInfoEntity(
    var LikeProduct: Boolean,
    val cover: String?,
    val creationTime: Long,
    var showCreationTime: String?,
    val creator: String?,
    val creatorId: Int,
    val diggCount: Int,
    val hot: Boolean,
    val isDigg: Boolean,
    val marketPrice: Double,
    val memo: String?,
    val myProductId: Int,
    val newArrival: Boolean,
    val official: Boolean,
    val photo: String?,
    val pic: String?,
    val pretty: Boolean,
    val price: Double,
    val productId: Int,
    val productImages: String?,
    val recommend: Boolean,
    var reviewCount: Int,
    val sellCount: Int,
    val shareCount: Int,
    val stock: Int,
    val tags: String?,
    val theage: Boolean,
    val title: String?,
    val unit: String?,
    val memoEntityItemList: ArrayList<MemoEntityItem>?,
    val article: Boolean,
    val sequence: Int,
    val videoId: Int,
    val luxuryProperty: String?,
    var luxuryPropertyShow: LuxuryProperty?
) : Parcelable {
    /**
     * Each read must match the type and position of its write in writeToParcel. For example,
     * adding an Int field to only one side would make every later read consume the wrong bytes.
     * Any non-zero byte reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(MemoEntityItem.CREATOR),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(LuxuryProperty::class.java.classLoader)
    )

    /**
     * Booleans are written as 1 or 0, and nullable Strings are written as they are, so a null
     * reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (LikeProduct) 1 else 0)
        parcel.writeString(cover)
        parcel.writeLong(creationTime)
        parcel.writeString(showCreationTime)
        parcel.writeString(creator)
        parcel.writeInt(creatorId)
        parcel.writeInt(diggCount)
        parcel.writeByte(if (hot) 1 else 0)
        parcel.writeByte(if (isDigg) 1 else 0)
        parcel.writeDouble(marketPrice)
        parcel.writeString(memo)
        parcel.writeInt(myProductId)
        parcel.writeByte(if (newArrival) 1 else 0)
        parcel.writeByte(if (official) 1 else 0)
        parcel.writeString(photo)
        parcel.writeString(pic)
        parcel.writeByte(if (pretty) 1 else 0)
        parcel.writeDouble(price)
        parcel.writeInt(productId)
        parcel.writeString(productImages)
        parcel.writeByte(if (recommend) 1 else 0)
        parcel.writeInt(reviewCount)
        parcel.writeInt(sellCount)
        parcel.writeInt(shareCount)
        parcel.writeInt(stock)
        parcel.writeString(tags)
        parcel.writeByte(if (theage) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(unit)
        // Pairs with createTypedArrayList and MemoEntityItem.CREATOR in the constructor, and a
        // null list reads back as null.
        parcel.writeTypedList(memoEntityItemList)
        parcel.writeByte(if (article) 1 else 0)
        parcel.writeInt(sequence)
        parcel.writeInt(videoId)
        parcel.writeString(luxuryProperty)
        // Written with flags 0. The constructor reads it with LuxuryProperty's class loader, and a
        // null value reads back as null.
        parcel.writeParcelable(luxuryPropertyShow, 0)
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductInfoEntity> {
        override fun createFromParcel(parcel: Parcel): ProductInfoEntity {
            return ProductInfoEntity(parcel)
        }

        /**
         * Returns an array of the requested length with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<ProductInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
