package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A shipping address of the user (收货地址), as the address endpoints return it and as screens hand
 * it on under "intent_parcelable".
 */
data class ReceivingAddressEntity(
    var addressId: Int,
    var contact: String?,
    var mobile: String?,
    var province: String?,
    var city: String?,
    var area: String?,
    var street: String?,
    var postcode: String?,
    var isdefault: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(addressId)
        parcel.writeString(contact)
        parcel.writeString(mobile)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(area)
        parcel.writeString(street)
        parcel.writeString(postcode)
        parcel.writeByte(if (isdefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceivingAddressEntity> = object : Parcelable.Creator<ReceivingAddressEntity> {
            override fun createFromParcel(parcel: Parcel): ReceivingAddressEntity {
                return ReceivingAddressEntity(parcel)
            }

            override fun newArray(size: Int): Array<ReceivingAddressEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
