/*
 * Carries login token data between Android components as a Parcelable. The parcel constructor
 * reads the fields in the same order that writeToParcel writes them, and CREATOR is the static
 * hook Android uses to rebuild instances and arrays.
 */
package com.zenravia.base.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class LoginEntity :Parcelable{
    var access_token: String? = null
    var scope: List<String>? = null
    var mobile: String? = null
    var token_type: String? = null

    var expires_in: String? = null

    constructor(parcel: Parcel) {
        access_token = parcel.readString()
        scope = parcel.createStringArrayList()
        mobile = parcel.readString()
        token_type = parcel.readString()
        expires_in = parcel.readString()
    }

    /**
     * The write order here must match the reads in the parcel constructor; adding or moving one
     * write without the matching read shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_token)
        parcel.writeStringList(scope)
        parcel.writeString(mobile)
        parcel.writeString(token_type)
        parcel.writeString(expires_in)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginEntity> = object : Parcelable.Creator<LoginEntity> {
            override fun createFromParcel(parcel: Parcel): LoginEntity {
                return LoginEntity(parcel)
            }

            override fun newArray(size: Int): Array<LoginEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
