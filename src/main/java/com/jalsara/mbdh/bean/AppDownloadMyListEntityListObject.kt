/*
 * Carries the six nullable String fields of one entry in AppDownloadMyListEntity's list and makes
 * the entry Parcelable. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that order. CREATOR is what the parent's createTypedArrayList
 * uses to rebuild each entry.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class AppDownloadMyListEntityListObject (
    val activeUser: String?,
    val appName: String?,
    val creationTime: String?,
    val reason: String?,
    val reward: String?,
    val status: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Every field is a String, so writing them in the wrong order would not fail; reading back
     * would just swap values such as reason and status.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activeUser)
        parcel.writeString(appName)
        parcel.writeString(creationTime)
        parcel.writeString(reason)
        parcel.writeString(reward)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppDownloadMyListEntityListObject> = object : Parcelable.Creator<AppDownloadMyListEntityListObject> {
            override fun createFromParcel(parcel: Parcel): AppDownloadMyListEntityListObject {
                return AppDownloadMyListEntityListObject(parcel)
            }

            override fun newArray(size: Int): Array<AppDownloadMyListEntityListObject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
