/*
 * Carries a payment order's app, partner, prepay, nonce, signature, timestamp and trade-type
 * strings across Android components as a Parcelable. All nine properties are nullable strings.
 * They are written in declaration order and read back in that order by the Parcel constructor,
 * which CREATOR calls.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class WxpayUnifiedorderEntity(
    val appid: String?,
    val device_info: String?,
    val `package`: String?,
    val partnerid: String?,
    val noncestr: String?,
    val prepayid: String?,
    val sign: String?,
    val timestamp: String?,
    val trade_type: String?
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly. Since every field is a String, an order slip here
     * swaps values silently instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.appid)
        parcel.writeString(this.device_info)
        // Backticks are needed because package is a Kotlin keyword.
        parcel.writeString(this.`package`)
        parcel.writeString(this.partnerid)
        parcel.writeString(this.noncestr)
        parcel.writeString(this.prepayid)
        parcel.writeString(this.sign)
        parcel.writeString(this.timestamp)
        parcel.writeString(this.trade_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WxpayUnifiedorderEntity> {
        override fun createFromParcel(parcel: Parcel): WxpayUnifiedorderEntity {
            return WxpayUnifiedorderEntity(parcel)
        }

        override fun newArray(size: Int): Array<WxpayUnifiedorderEntity?> {
            return arrayOfNulls(size)
        }
    }
}
