/*
 * Holds one content item, with its product, price, counters and per-user flags, so it can be
 * passed between Android components through a Parcel. The secondary constructor reads values in
 * exactly the order writeToParcel writes them, and the CREATOR companion is what the platform
 * calls to rebuild an instance. Booleans travel as single bytes. Only diggCount, isDigg,
 * pagePosition, sidIsMeFlag and checkFlag can change after construction.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Being a data class, equals, hashCode and copy cover all 33 constructor properties, including the
 * mutable UI flags, so two items differing only in checkFlag compare unequal.
 */
data class PrettyEntityContent(
    //封面背景图
    val cover: String?,
    //发圈时间
    val creationTime: Double,
    //用户昵称
    val creator: String?,
    //用户Id
    val creatorId: Int,
    //点赞数
    var diggCount: Double,
    val hot: Boolean,
    //用户是否点赞
    var isDigg: Boolean,
    //市场价
    val marketPrice: Double,
    val memo: String?,
    val newArrival: Boolean,
    val official: Boolean,
    //用户头像
    val photo: String?,
    val pic: String?,
    val pretty: Boolean,
    //价格
    val price: Double,
    val productId: Int,
    val productImages: String?,
    val recommend: Boolean,
    //浏览量
    val reviewCount: Double,
    val sellCount: Int,
    val shareCount: Double,
    val stock: Double,
    val tags: String?,
    val theage: Boolean,
    val title: String?,
    val unit: String?,
    var pagePosition: Int,
    var sidIsMeFlag: Boolean,
    val LikeProduct: Boolean,
    val myProductId: Int,
    val article: Boolean,
    val isInn: Boolean,
    //多选
    var checkFlag: Boolean,
): Parcelable {
    /**
     * Rebuilds the object by reading the 33 values in the same order and with the same types
     * writeToParcel used; adding, removing or reordering a field on only one side shifts every
     * later read and produces wrong values without an error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Writes every property in constructor order, and this order is the wire format the Parcel
     * constructor depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeDouble(creationTime)
        parcel.writeString(creator)
        parcel.writeInt(creatorId)
        parcel.writeDouble(diggCount)
        // A true value is written as byte 1 and false as 0, while the reader treats any non-zero
        // byte as true.
        parcel.writeByte(if (hot) 1 else 0)
        parcel.writeByte(if (isDigg) 1 else 0)
        parcel.writeDouble(marketPrice)
        parcel.writeString(memo)
        parcel.writeByte(if (newArrival) 1 else 0)
        parcel.writeByte(if (official) 1 else 0)
        parcel.writeString(photo)
        parcel.writeString(pic)
        parcel.writeByte(if (pretty) 1 else 0)
        parcel.writeDouble(price)
        parcel.writeInt(productId)
        parcel.writeString(productImages)
        parcel.writeByte(if (recommend) 1 else 0)
        parcel.writeDouble(reviewCount)
        parcel.writeInt(sellCount)
        parcel.writeDouble(shareCount)
        parcel.writeDouble(stock)
        parcel.writeString(tags)
        parcel.writeByte(if (theage) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(unit)
        parcel.writeInt(pagePosition)
        parcel.writeByte(if (sidIsMeFlag) 1 else 0)
        parcel.writeByte(if (LikeProduct) 1 else 0)
        parcel.writeInt(myProductId)
        parcel.writeByte(if (article) 1 else 0)
        parcel.writeByte(if (isInn) 1 else 0)
        parcel.writeByte(if (checkFlag) 1 else 0)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the generated data class text with a hand-written list of every property, so a new
     * property must be added here by hand or it will be missing from logs.
     */
    override fun toString(): String {
        return "PrettyEntityContent(cover=$cover, creationTime=$creationTime, creator=$creator, creatorId=$creatorId, diggCount=$diggCount, hot=$hot, isDigg=$isDigg, marketPrice=$marketPrice, memo=$memo, newArrival=$newArrival, official=$official, photo=$photo, pic=$pic, pretty=$pretty, price=$price, productId=$productId, productImages=$productImages, recommend=$recommend, reviewCount=$reviewCount, sellCount=$sellCount, shareCount=$shareCount, stock=$stock, tags=$tags, theage=$theage, title=$title, unit=$unit, pagePosition=$pagePosition, sidIsMeFlag=$sidIsMeFlag, LikeProduct=$LikeProduct, myProductId=$myProductId, article=$article, isInn=$isInn, checkFlag=$checkFlag)"
    }

    /**
     * Naming the companion CREATOR exposes a static CREATOR field on the class, which is how the
     * platform locates this factory.
     */
    companion object CREATOR : Parcelable.Creator<PrettyEntityContent> {
        override fun createFromParcel(parcel: Parcel): PrettyEntityContent {
            return PrettyEntityContent(parcel)
        }

        /**
         * Returns a typed array of nulls for the platform to fill with unparcelled items.
         */
        override fun newArray(size: Int): Array<PrettyEntityContent?> {
            return arrayOfNulls(size)
        }
    }
}
