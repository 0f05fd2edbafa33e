/*
 * Holds a topic's name and id and moves them through a Parcel. writeToParcel writes the name and
 * then the id, and the Parcel constructor reads them in that same order. CREATOR rebuilds
 * instances through that constructor.
 */
package com.jalsara.mbdh.view.richtextview

import android.os.Parcel
import android.os.Parcelable

/**
 * A topic marked in a rich text (#name#): its name and id, the counterpart of UserModel.
 */
class TopicModel : Parcelable {
    var topicName: String? = null
    var topicId: Int = 0

    /**
     * No-argument constructor; topicName is null and topicId is 0 until they are set.
     */
    constructor()

    /**
     * The read order must match writeToParcel, or the values arrive shifted.
     */
    constructor(parcel: Parcel) {
        topicName = parcel.readString()
        topicId = parcel.readInt()
    }

    /**
     * A null name prints as an empty string.
     */
    override fun toString(): String {
        return topicName ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topicName)
        parcel.writeInt(topicId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TopicModel> {
            override fun createFromParcel(source: Parcel): TopicModel {
                return TopicModel(source)
            }

            // The array comes back filled with nulls.
            override fun newArray(size: Int): Array<TopicModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
