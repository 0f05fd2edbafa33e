/*
 * Wraps a nullable list of TemplateRecommendListObject entries and a total count for parcelling.
 * The list is written with writeTypedList and rebuilt with the element type's CREATOR, and the
 * total follows it.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class TemplateRecommendList(
    val list: List<TemplateRecommendListObject>?,
    val total: Int
) : Parcelable {
    constructor(source: Parcel) : this(
        source.createTypedArrayList(TemplateRecommendListObject.CREATOR),
        source.readInt()
    )

    /**
     * with(dest) makes the Parcel the receiver, so the bare write calls below go to dest.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(list)
        writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateRecommendList> =
            object : Parcelable.Creator<TemplateRecommendList> {
                override fun createFromParcel(source: Parcel): TemplateRecommendList =
                    TemplateRecommendList(source)

                override fun newArray(size: Int): Array<TemplateRecommendList?> = arrayOfNulls(size)
            }
    }
}
