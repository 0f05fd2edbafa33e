/*
 * Holds a user profile and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so both must be edited together. Booleans
 * travel as ints, and nullable strings pass through as null.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class InfoEntity(
        val Balance: Double,
        val CheckIn: Int,
        val FansCount: Int,
        val FollowerUserCount: Int,
        val FriendCount: Int,
        val Integral: Double,
        val LikeVideoCount: Int,
        val LuxuryDegree: Int,
        val Privacy: Int,
        val ShareVideoCount: Int,
        val TotalLikeCount: Int,
        var audit: Boolean,
        val birthday: String?,
        val city: String?,
        val cover: String?,
        val gender: String?,
        val introduction: String?,
        val mobile: String?,
        var nickname: String?,
        var photo: String?,
        val province: String?,
        val school: String?,
        var sid: Int,
        val star: Boolean,
        val status: String?,
        val vipcode: String?,
        val hasShowcase: Boolean,
        val openShowcase: Boolean,
        var newUserAwardType: String?
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InfoEntity> = object : Parcelable.Creator<InfoEntity> {
      override fun createFromParcel(source: Parcel): InfoEntity = InfoEntity(source)
      override fun newArray(size: Int): Array<InfoEntity?> = arrayOfNulls(size)
    }
  }

  /**
   * Reads values by position, so each read must match the type and place of its write in
   * writeToParcel; one mismatch shifts every later field. For example, audit is the twelfth value,
   * read as an int and true only when it equals 1.
   */
  constructor(source: Parcel) : this(
          source.readDouble(),
          source.readInt(),
          source.readInt(),
          source.readInt(),
          source.readInt(),
          source.readDouble(),
          source.readInt(),
          source.readInt(),
          source.readInt(),
          source.readInt(),
          source.readInt(),
          1 == source.readInt(),
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString(),
          source.readInt(),
          1 == source.readInt(),
          source.readString(),
          source.readString(),
          1 == source.readInt(),
          1 == source.readInt(),
          source.readString()) {
  }

  /**
   * Returning 0 reports that no file descriptors are written.
   */
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeDouble(Balance)
    writeInt(CheckIn)
    writeInt(FansCount)
    writeInt(FollowerUserCount)
    writeInt(FriendCount)
    writeDouble(Integral)
    writeInt(LikeVideoCount)
    writeInt(LuxuryDegree)
    writeInt(Privacy)
    writeInt(ShareVideoCount)
    writeInt(TotalLikeCount)
    // True is written as 1 and false as 0, matching the constructor's check for 1.
    writeInt((if (audit) 1 else 0))
    writeString(birthday)
    writeString(city)
    writeString(cover)
    writeString(gender)
    writeString(introduction)
    writeString(mobile)
    writeString(nickname)
    writeString(photo)
    writeString(province)
    writeString(school)
    writeInt(sid)
    writeInt((if (star) 1 else 0))
    writeString(status)
    writeString(vipcode)
    writeInt((if (hasShowcase) 1 else 0))
    writeInt((if (openShowcase) 1 else 0))
    writeString(newUserAwardType)
    // Makes the with block yield Unit, which matches writeToParcel's return type.
    Unit
  }
}
