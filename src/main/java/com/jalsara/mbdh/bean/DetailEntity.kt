/*
 * Holds one product's detail data and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the 34 constructor values into a Parcel in a fixed order, and the Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order. The
 * nested lists are rebuilt with the NewArrivalListEntity and XRZQEntity creators.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class DetailEntity(val accessories: String?, val barCode: String?, val brandExtra: String?, val brandLogo: String?, val brandName: String?, var brandProducts: MutableList<NewArrivalListEntity>?, val brandStory: String?, val color: String?, val crowdTags: String?, val extra: String?, val hot: Boolean, val listPrice: Int, val marketPrice: Double, var showMarketPrice: String?,
                        val material: String?, val newArrival: Boolean,
                        val newness: Int, val price: Double, var showPrice: String?, val productDetail: MutableList<XRZQEntity>?, val productId: Int,
                        var diggFlag: Boolean, val productImages: ArrayList<String>?, val recommend: Boolean, val sceneTags: String?, val shape: String?, val size: String?, val stock: Int,
                        val title: String?, val unit: String?, val valueTags: String?, val video: String?, val weight: Double,
                        val years: String?) : Parcelable {
    /**
     * Reads each value in exactly the order writeToParcel writes it. Adding, removing or
     * reordering a field on only one side shifts every later read onto the wrong value or type.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.createTypedArrayList(NewArrivalListEntity.CREATOR),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            1 == source.readInt(),
            source.readInt(),
            source.readDouble(),
            source.readString(),
            source.readString(),
            1 == source.readInt(),
            source.readInt(),
            source.readDouble(),
            source.readString(),
            source.createTypedArrayList(XRZQEntity.CREATOR),
            source.readInt(),
            1 == source.readInt(),
            source.createStringArrayList(),
            1 == source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readDouble(),
            source.readString()
    )

    /**
     * with(dest) sends each write call to dest, and the block ends with a Unit-returning call,
     * which matches the override's return type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(accessories)
        writeString(barCode)
        writeString(brandExtra)
        writeString(brandLogo)
        writeString(brandName)
        // A null list is written as a count of -1, and createTypedArrayList turns that back into
        // null, so nullable lists keep their null through a round trip.
        writeTypedList(brandProducts)
        writeString(brandStory)
        writeString(color)
        writeString(crowdTags)
        writeString(extra)
        // Booleans travel as 1 or 0. The reader tests 1 == readInt(), so true writes 1 and reads
        // back true, while any other value reads false.
        writeInt((if (hot) 1 else 0))
        writeInt(listPrice)
        writeDouble(marketPrice)
        writeString(showMarketPrice)
        writeString(material)
        writeInt((if (newArrival) 1 else 0))
        writeInt(newness)
        writeDouble(price)
        writeString(showPrice)
        writeTypedList(productDetail)
        writeInt(productId)
        writeInt((if (diggFlag) 1 else 0))
        writeStringList(productImages)
        writeInt((if (recommend) 1 else 0))
        writeString(sceneTags)
        writeString(shape)
        writeString(size)
        writeInt(stock)
        writeString(title)
        writeString(unit)
        writeString(valueTags)
        writeString(video)
        writeDouble(weight)
        writeString(years)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailEntity> = object : Parcelable.Creator<DetailEntity> {
            override fun createFromParcel(source: Parcel): DetailEntity = DetailEntity(source)
            // Returns a null-filled array of the requested size for the caller to fill.
            override fun newArray(size: Int): Array<DetailEntity?> = arrayOfNulls(size)
        }
    }
}
