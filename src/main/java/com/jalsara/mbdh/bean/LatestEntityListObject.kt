/*
 * Holds one list entry's creator, media, counter, display-string and product fields, and packs
 * them into an Android Parcel and back. writeToParcel writes the fields one after another. The
 * Parcel constructor reads them back in exactly that order, and CREATOR calls that constructor
 * during unmarshalling. Parcel reads are positional, so adding, removing or reordering a field
 * needs the same change in both places, or every later value shifts into the wrong property.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

import com.jalsara.mbdh.view.richtextview.TopicModel
import com.jalsara.mbdh.view.richtextview.UserModel

import kotlin.jvm.JvmField

data class LatestEntityListObject(
        val creator: String?,
        val description: List<Description>?,
        val city: String?,
        var tagFlowLayoutdescriptions: List<Description>?,
        var showDescription: String?,
        var userModels: List<UserModel>?,
        var topicModels: List<TopicModel>?,
        var followFlag: Boolean,
        var isDigg: Boolean,
        var diggCount: Int,
        var diggCountStr: String?,
        val height: Int,
        val musicAvatar: String?,
        val musicId: Int,
        val musicInfo: String?,
        val outputSrc: String?,
        val photo: String?,
        val poster: String?,
        var reviewCount: Int,
        var shareCount: Int,
        var shareCountStr: String?,
        var shareType: Int,
        var sidIsMeFlag: Boolean,
        var noLoginFlag: Boolean,
        val sid: Int,
        val videoId: Int,
        val width: Int,
        val playCount: Long,
        var playCountStr: String?,
        val title: String?,
        val creationTime: Long,
        var showCreationTime: String?,
        val videoType: String?,
        val tags: String?,
        var sequence: Int,
        var mySequence: Int,
        var status: Int,
        var pagePosition: Int,
        var showEditShareTypeDialogFlag: Boolean,
        var miaoYingFlag: Boolean,
        var yueJuFlag: Boolean,
        val compilationName: String?,
        val compilationSequence: Int,
        var myProductId: Int,
        var productShowFlag: Boolean,
        var productInfoEntity: ProductInfoEntity?,
        var productFirst: Boolean,
        var duration: Long,
        var showReward: Boolean
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where the Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LatestEntityListObject> = object : Parcelable.Creator<LatestEntityListObject> {
            override fun createFromParcel(source: Parcel): LatestEntityListObject {
                return LatestEntityListObject(source)
            }

            // Returns an array of the requested size with every slot null, so a size of 0 gives an
            // empty array.
            override fun newArray(size: Int): Array<LatestEntityListObject?> {
                return arrayOfNulls(size)
            }
        }
    }

    // The nth read here pairs with the nth write in writeToParcel, including width: a write of
    // writeInt must be read with readInt and writeLong with readLong. The apply on a new ArrayList
    // returns that list, so description is never null after unparcelling.
    constructor(source: Parcel) : this(
            source.readString(),
            ArrayList<Description>().apply { source.readList(this as MutableList<Any?>, Description::class.java.classLoader) },
            source.readString(),
            source.createTypedArrayList(Description.CREATOR),
            source.readString(),
            source.createTypedArrayList(UserModel.CREATOR),
            source.createTypedArrayList(TopicModel.CREATOR),
            source.readByte().toInt() != 0,
            source.readByte().toInt() != 0,
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            1 == source.readInt(),
            source.readParcelable<ProductInfoEntity>(ProductInfoEntity::class.java.classLoader),
            1 == source.readInt(),
            source.readLong(),
            1 == source.readInt()
    )

    // The with block uses the Parcel as its receiver, so each bare write call goes to dest.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(creator)
        writeList(description)
        writeString(city)
        writeTypedList(tagFlowLayoutdescriptions)
        writeString(showDescription)
        writeTypedList(userModels)
        writeTypedList(topicModels)
        // followFlag and isDigg are the only booleans stored as a byte, and any nonzero byte reads
        // back as true.
        writeByte((if (followFlag) 1 else 0).toByte())
        writeByte((if (isDigg) 1 else 0).toByte())
        writeInt(diggCount)
        writeString(diggCountStr)
        writeInt(height)
        writeString(musicAvatar)
        writeInt(musicId)
        writeString(musicInfo)
        writeString(outputSrc)
        writeString(photo)
        writeString(poster)
        writeInt(reviewCount)
        writeInt(shareCount)
        writeString(shareCountStr)
        writeInt(shareType)
        // The remaining booleans are stored as an int of 1 or 0, and the reader treats only
        // exactly 1 as true. For example, sidIsMeFlag true writes 1, which reads back as true.
        writeInt(if (sidIsMeFlag) 1 else 0)
        writeInt(if (noLoginFlag) 1 else 0)
        writeInt(sid)
        writeInt(videoId)
        writeInt(width)
        writeLong(playCount)
        writeString(playCountStr)
        writeString(title)
        writeLong(creationTime)
        writeString(showCreationTime)
        writeString(videoType)
        writeString(tags)
        writeInt(sequence)
        writeInt(mySequence)
        writeInt(status)
        writeInt(pagePosition)
        writeInt(if (showEditShareTypeDialogFlag) 1 else 0)
        writeInt(if (miaoYingFlag) 1 else 0)
        writeInt(if (yueJuFlag) 1 else 0)
        writeString(compilationName)
        writeInt(compilationSequence)
        writeInt(myProductId)
        writeInt(if (productShowFlag) 1 else 0)
        // writeParcelable stores the class name before the object, which is why the reader
        // supplies ProductInfoEntity's class loader. A null productInfoEntity reads back as null.
        writeParcelable(productInfoEntity, 0)
        writeInt(if (productFirst) 1 else 0)
        writeLong(duration)
        writeInt(if (showReward) 1 else 0)
        // Unit makes the expression body return Unit, as the overridden method requires, instead
        // of the result of the last write call.
        Unit
    }

    // Returning 0 declares that the parcelled contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }
}
