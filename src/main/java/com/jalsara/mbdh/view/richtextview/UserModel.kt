/*
 * Holds a user's name, id and type, and makes them Parcelable so they can be passed through
 * Intents or Bundles. Equality and hashing use all three fields. The parcel constructor reads the
 * fields in the same order that writeToParcel writes them, so the two must change together.
 */
package com.jalsara.mbdh.view.richtextview

import android.os.Parcel
import android.os.Parcelable

class UserModel : Parcelable {
    var user_name: String? = null
    var user_id: Int = 0

    var type: Int = 0

    constructor()

    constructor(user_name: String?, user_id: Int, type: Int) {
        this.user_name = user_name
        this.user_id = user_id
        this.type = type
    }

    /**
     * This constructor leaves type at its default of 0.
     */
    constructor(user_name: String?, user_id: Int) {
        this.user_name = user_name
        this.user_id = user_id
    }


    constructor(parcel: Parcel) {
        user_name = parcel.readString()
        user_id = parcel.readInt()
        type = parcel.readInt()
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || javaClass != o.javaClass) {
            return false
        }
        o as UserModel


        if (user_id != o.user_id) return false
        return if (type != o.type) {
            false
        } else user_name == o.user_name


    }

    override fun hashCode(): Int {
        // A null name starts the hash at 0. For example, a null name, id 5 and type 1 give
        // 31*(31*0+5)+1 = 156.
        var result = if (user_name != null) user_name.hashCode() else 0
        result = 31 * result + user_id
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        // Returns only the name, without the id or type.
        return user_name!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_name)
        parcel.writeInt(user_id)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserModel> {
            override fun createFromParcel(source: Parcel): UserModel {
                return UserModel(source)
            }

            override fun newArray(size: Int): Array<UserModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
