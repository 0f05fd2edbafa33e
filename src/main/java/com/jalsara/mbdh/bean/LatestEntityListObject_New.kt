/*
 * Holds one item's data and moves it across Android Parcel boundaries. The item's data covers the
 * creator, description lists, media and poster strings, counters with their display strings,
 * flags, ordering values and product data. writeToParcel flattens every primary-constructor
 * property into a Parcel in a fixed order. The secondary constructor, reached through the CREATOR
 * companion, reads the values back in that same order to rebuild the object. The writer and reader
 * share nothing except that order, so both lists must be changed together whenever a property is
 * added, removed or moved.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable
import com.jalsara.mbdh.view.richtextview.TopicModel
import com.jalsara.mbdh.view.richtextview.UserModel

/**
 * Because this is a data class, equals, hashCode, toString and copy use every property listed
 * here, including the lists and the var flags and counters that callers can change after
 * construction. Changing the order of these parameters also changes the positional arguments that
 * the Parcel constructor below depends on.
 */
data class LatestEntityListObject_New(val creator: String?,
                                      val description: List<Description> ,
                                      val city: String?,
                                      var tagFlowLayoutdescriptions: List<Description>?,

                                      var showDescription: String? ,//带UserID和TopicID 标识的描述

                                      //多用户模型数组
                                      var userModels: List<UserModel>? ,
                                      //多Topic 数组
                                      var topicModels: List<TopicModel>? ,

                                      var followFlag: Boolean,
                                      var isDigg: Boolean,
                                      var diggCount: Int,//点赞数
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
                                      var sidIsMeFlag: Boolean, // 自己的视频
                                      var noLoginFlag: Boolean, //没登录
                                      val sid: Int,
                                      val videoId: Int,
                                      val width: Int,
                                      val playCount: Int,
                                      var playCountStr: String?,
                                      val title: String?,
                                      val creationTime: Long,
                                      var showCreationTime: String?,
                                      val videoType: String?,
                                      val tags: String?,
                                      var sequence: Int, //视频顺序
                                      var mySequence: Int, //我的顺序
                                      var status: Int,

                                      var pagePosition: Int, //当前第几个视频
                                      var showEditShareTypeDialogFlag: Boolean,
                                      //秒赢标识
                                      var miaoYingFlag: Boolean,
                                      var yueJuFlag: Boolean,
                                      val compilationName: String?,
                                      val compilationSequence: Int,
                                      var myProductId: Int,
                                      var productShowFlag: Boolean,
                                      var productInfoEntity: ProductInfoEntity?,
                                      var productFirst: Boolean,
                                      var duration:Long,
                                      var showReward:Boolean


): Parcelable {

    // A Parcel carries no field names, so every read must match the type and position of the
    // corresponding write in writeToParcel. Skipping or swapping one read shifts every later
    // value, for example reading a String where an Int was written. description is non-null, so if
    // createTypedArrayList returns null here, the constructor falls back to an empty list. The
    // other typed lists and the strings are nullable and can come back as null.
    constructor(parcel: Parcel) : this(
        parcel.readString(),

        parcel.createTypedArrayList(Description.CREATOR) ?: mutableListOf<Description>(),

        parcel.readString(),


        parcel.createTypedArrayList(Description.CREATOR) ,
        parcel.readString(),
        parcel.createTypedArrayList(UserModel.CREATOR),
        parcel.createTypedArrayList(TopicModel.CREATOR),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(ProductInfoEntity::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()

    ) {
    }

    // Writes properties in the order they are declared in the constructor, which the Parcel
    // constructor reads back one for one. writeTypedList accepts a null list and writes it as a
    // marker that createTypedArrayList turns back into null, and writeString handles null the same
    // way.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(creator)
        parcel.writeTypedList(description)
        parcel.writeString(city)
        parcel.writeTypedList(tagFlowLayoutdescriptions)
        parcel.writeString(showDescription)
        parcel.writeTypedList(userModels)
        parcel.writeTypedList(topicModels)
        // Each Boolean is stored as a single byte, 1 for true and 0 for false. On reading, any
        // non-zero byte counts as true.
        parcel.writeByte(if (followFlag) 1 else 0)
        parcel.writeByte(if (isDigg) 1 else 0)
        parcel.writeInt(diggCount)
        parcel.writeString(diggCountStr)
        parcel.writeInt(height)
        parcel.writeString(musicAvatar)
        parcel.writeInt(musicId)
        parcel.writeString(musicInfo)
        parcel.writeString(outputSrc)
        parcel.writeString(photo)
        parcel.writeString(poster)
        parcel.writeInt(reviewCount)
        parcel.writeInt(shareCount)
        parcel.writeString(shareCountStr)
        parcel.writeInt(shareType)
        parcel.writeByte(if (sidIsMeFlag) 1 else 0)
        parcel.writeByte(if (noLoginFlag) 1 else 0)
        parcel.writeInt(sid)
        parcel.writeInt(videoId)
        parcel.writeInt(width)
        parcel.writeInt(playCount)
        parcel.writeString(playCountStr)
        parcel.writeString(title)
        // creationTime is a Long and must be read back with readLong. A read of the wrong width
        // would misalign creationTime and every value after it.
        parcel.writeLong(creationTime)
        parcel.writeString(showCreationTime)
        parcel.writeString(videoType)
        parcel.writeString(tags)
        parcel.writeInt(sequence)
        parcel.writeInt(mySequence)
        parcel.writeInt(status)
        parcel.writeInt(pagePosition)
        parcel.writeByte(if (showEditShareTypeDialogFlag) 1 else 0)
        parcel.writeByte(if (miaoYingFlag) 1 else 0)
        parcel.writeByte(if (yueJuFlag) 1 else 0)
        parcel.writeString(compilationName)
        parcel.writeInt(compilationSequence)
        parcel.writeInt(myProductId)
        parcel.writeByte(if (productShowFlag) 1 else 0)
        // writeParcelable records the object's class before its data and accepts null. For that
        // reason, the reader passes the ProductInfoEntity class loader to readParcelable so the
        // class can be found.
        parcel.writeParcelable(productInfoEntity, flags)
        parcel.writeByte(if (productFirst) 1 else 0)
        // duration is the second Long and is read back with readLong, just before the final byte.
        parcel.writeLong(duration)
        // This is the last value written, and the final readByte in the Parcel constructor
        // consumes it. Any new property should be appended on both sides in the same position.
        parcel.writeByte(if (showReward) 1 else 0)
    }

    // Returning 0 means no special contents, such as file descriptors, are flagged for this
    // object.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static field named CREATOR to rebuild Parcelable objects. Naming the
    // companion object CREATOR provides that field.
    companion object CREATOR : Parcelable.Creator<LatestEntityListObject_New> {
        override fun createFromParcel(parcel: Parcel): LatestEntityListObject_New {
            // Passes the whole Parcel to the secondary constructor, which consumes the values
            // written by writeToParcel in order.
            return LatestEntityListObject_New(parcel)
        }

        override fun newArray(size: Int): Array<LatestEntityListObject_New?> {
            // Returns an array of the requested size in which every slot is null. Callers fill the
            // slots afterwards, and a size of 0 gives an empty array.
            return arrayOfNulls(size)
        }
    }


}
