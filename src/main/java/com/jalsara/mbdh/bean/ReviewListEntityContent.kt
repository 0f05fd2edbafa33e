/*
 * Holds one review list entry (creator details, text, like and reply counts, mention and topic
 * models, and two display flags) and passes it between Android components as a Parcelable. The
 * secondary constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR hands each parcel to that constructor. Adding or reordering a field means changing both
 * in step.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

import com.jalsara.mbdh.view.richtextview.TopicModel
import com.jalsara.mbdh.view.richtextview.UserModel

data class ReviewListEntityContent (
    val businessCode                : String?,
    val creationTime                : Long        ,
    var showCreationTime            : String?,
    val creator                     : String?,
    val creatorId                   : Int         ,
    var diggFlag                    : Boolean     ,
    var diggCount                   : Int         ,
    val gender                      : String?,
    val memo                        : String?,
    var memoEntityItems             : List<MemoEntityItem>?,
    var showDescription             : String?,
    var userModels                  : List<UserModel>? ,
    var topicModels                 : List<TopicModel>?,
    val photo                       : String?,
    var replyCount                  : Int         ,
    val reviewId                    : Int         ,
    val sourceId                    : Int         ,
    var itemReplyRvShowFlag         : Boolean     ,
    //子条目全文显示标记
    var itemShowMoreFlag            : Boolean     ,
) : Parcelable {
    /**
     * Reads must follow the write order, since a parcel has no field names and one mismatch shifts
     * every later value. A boolean decodes as true only when its int is 1, so 0 gives false. Lists
     * come back as ArrayLists built by each element type's CREATOR.
     */
    constructor(source: Parcel) : this(
        source.readString()       ,
        source.readLong()        ,
        source.readString()  ,
        source.readString()  ,
        source.readInt()          ,
        1 == source.readInt()    ,
        source.readInt()          ,
        source.readString()       ,
        source.readString()       ,
        source.createTypedArrayList    (MemoEntityItem.CREATOR),
        source.readString()       ,
        source.createTypedArrayList    (UserModel.CREATOR),
        source.createTypedArrayList    (TopicModel.CREATOR),
        source.readString()       ,
        source.readInt()          ,
        source.readInt()          ,
        source.readInt()          ,
        1 == source.readInt()    ,
        1 == source.readInt()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString   (businessCode)
        writeLong   (creationTime)
        writeString   (showCreationTime)
        writeString   (creator)
        writeInt   (creatorId)
        // diggFlag is written as 1 or 0 to match the 1 == readInt() check in the constructor; the
        // two other flags below follow the same rule.
        writeInt   (if ( diggFlag ) 1 else 0)
        writeInt   (diggCount)
        writeString   (gender)
        writeString   (memo)
        // writeTypedList accepts a null list, and createTypedArrayList reads that back as null, so
        // a missing list survives the round trip as null.
        writeTypedList(memoEntityItems)
        writeString   (showDescription)
        writeTypedList(userModels)
        writeTypedList(topicModels)
        writeString   (photo)
        writeInt   (replyCount)
        writeInt   (reviewId)
        writeInt   (sourceId)
        writeInt   (if ( itemReplyRvShowFlag ) 1 else 0)
        writeInt   (if ( itemShowMoreFlag ) 1 else 0)
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object  {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReviewListEntityContent> {
            override fun createFromParcel(source: Parcel): ReviewListEntityContent = ReviewListEntityContent(source)
            // Slots start null and are filled by the framework.
            override fun newArray(size: Int) = arrayOfNulls<ReviewListEntityContent>(size)
        }
    }
}
