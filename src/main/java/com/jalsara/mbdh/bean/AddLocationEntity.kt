/*
 * Holds one place's names, address text, distance and coordinates, and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the ten fields in declaration order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class AddLocationEntity(
    var id: String?,
    var title: String?,
    var distance: Int,
    var provinceName: String?,
    var cityName: String?,
    var adName: String?,
    var snippet: String?,
    var addressDetailed: String?,
    var longitude: Double,
    var latitude: Double
) : Parcelable {
    /**
     * Reads each value in exactly the order writeToParcel wrote it, because a Parcel has no field
     * names; swapping two reads would silently put latitude into longitude, for example.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(distance)
        parcel.writeString(provinceName)
        parcel.writeString(cityName)
        parcel.writeString(adName)
        parcel.writeString(snippet)
        parcel.writeString(addressDetailed)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when it
         * rebuilds this class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddLocationEntity> = object : Parcelable.Creator<AddLocationEntity> {
            override fun createFromParcel(parcel: Parcel): AddLocationEntity {
                return AddLocationEntity(parcel)
            }

            override fun newArray(size: Int): Array<AddLocationEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
