/*
 * Carries one live-list entry across Android components by flattening its properties into a Parcel
 * and rebuilding them in the same sequence. writeToParcel emits strings and ints directly, the two
 * gift tags, the gift entity and the product as nested Parcelables, and the four flags as 0/1
 * ints. The Parcel constructor, reached through CREATOR, reads them back by position, so the write
 * and read sequences form one shared layout that must change together.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

import com.huawei.base.push.LiveProduct
import com.jalsara.mbdh.push.MyGiftTag

import kotlin.jvm.JvmField

data class LiveListEntityListObject(
    val creator: String?,
    val videoType: String?,
    val nickname: String?,
    val diggCount: Int,
    val height: Int,
    val inputSrc: String?,
    val photo: String?,
    val playCount: Int,
    val fansCount: Int,
    val poster: String?,
    val sid: Int,
    val videoId: Int,
    val width: Int,
    var myGiftTag0: MyGiftTag?,
    var myGiftTag11: MyGiftTag?,
    var giftEntity: GiftEntity?,
    var onlineNum: Int,

    var liveProduct: LiveProduct?,
    var followFlag: Boolean,
    var sidIsMeFlag: Boolean,
    var miaoYingFlag: Boolean,
    var yueJuFlag: Boolean
) : Parcelable {
    /**
     * Reads purely by position: adding, removing or reordering a value here without mirroring it
     * in writeToParcel shifts every later read, so an int could be read where a string was
     * written.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readParcelable<MyGiftTag>(MyGiftTag::class.java.classLoader),
        source.readParcelable<MyGiftTag>(MyGiftTag::class.java.classLoader),
        source.readParcelable<GiftEntity>(GiftEntity::class.java.classLoader),
        source.readInt(),
        source.readParcelable<LiveProduct>(LiveProduct::class.java.classLoader),
        1 == source.readInt(),
        1 == source.readInt(),
        1 == source.readInt(),
        1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(creator)
        writeString(videoType)
        writeString(nickname)
        writeInt(diggCount)
        writeInt(height)
        writeString(inputSrc)
        writeString(photo)
        writeInt(playCount)
        writeInt(fansCount)
        writeString(poster)
        writeInt(sid)
        writeInt(videoId)
        writeInt(width)
        // Flag 0 requests no special write options; a null tag, entity or product is written as a
        // null marker and comes back as null from readParcelable.
        writeParcelable(myGiftTag0, 0)
        writeParcelable(myGiftTag11, 0)
        writeParcelable(giftEntity, 0)
        writeInt(onlineNum)
        writeParcelable(liveProduct, 0)
        // Booleans travel as ints and the reader treats only 1 as true, so followFlag=false writes
        // 0 and is restored as false.
        writeInt((if (followFlag) 1 else 0))
        writeInt((if (sidIsMeFlag) 1 else 0))
        writeInt((if (miaoYingFlag) 1 else 0))
        writeInt((if (yueJuFlag) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveListEntityListObject> =
            object : Parcelable.Creator<LiveListEntityListObject> {
                override fun createFromParcel(source: Parcel): LiveListEntityListObject =
                    LiveListEntityListObject(source)

                override fun newArray(size: Int): Array<LiveListEntityListObject?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
