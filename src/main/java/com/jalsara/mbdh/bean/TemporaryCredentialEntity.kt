/*
 * Holds five nullable credential strings and lets them travel through a Parcel, with the
 * constructor reading them back in the order writeToParcel writes them.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class TemporaryCredentialEntity(
    val access_key_id: String?,
    val project_id: String?,
    val secret_access_key: String?,
    val security_token: String?,
    val vod_server: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order here must match the secondary constructor's reads; swapping two lines would assign
     * the values to the wrong keys without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_key_id)
        parcel.writeString(project_id)
        parcel.writeString(secret_access_key)
        parcel.writeString(security_token)
        parcel.writeString(vod_server)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<TemporaryCredentialEntity> {
        override fun createFromParcel(parcel: Parcel): TemporaryCredentialEntity {
            return TemporaryCredentialEntity(parcel)
        }

        override fun newArray(size: Int): Array<TemporaryCredentialEntity?> {
            return arrayOfNulls(size)
        }
    }
}
