/*
 * Holds the state of one gift display entry: gift and sender ids, sender avatar and nickname, two
 * progress flags, the entry's own index, a timestamp and a gift count. It can be passed between
 * Android components as a Parcelable. clear() puts an entry back to its starting values, gives it
 * the index passed in and stamps the current time. writeToParcel and the Parcel constructor must
 * handle the nine fields in the same order and with the same types, since a Parcel stores values
 * by position and not by name.
 */
package com.jalsara.mbdh.push;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * 送礼项信息
 */
public class MyGiftTag implements Parcelable{

    /**
     * Android looks up this public static final field, by the name CREATOR, when rebuilding a
     * MyGiftTag from a Parcel, so renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<MyGiftTag> CREATOR = new Creator<MyGiftTag>() {
        @Override
        public MyGiftTag createFromParcel(Parcel source) {
            return new MyGiftTag(source);
        }

        @Override
        public MyGiftTag[] newArray(int size) {
            return new MyGiftTag[size];
        }
    };

    // 此项拥有的礼物ID
    private int giftId;
    // 送礼用户ID
    private int sid;
    // 送礼用户头像
    private String photo;
    // 送礼用户昵称
    private String nickname;
    // 此项的某个礼物动画是否播放完成
    private boolean inAnimationEndFlag;
    // 此项的礼物数量是否正在增加
    private boolean giftCountJiaJiaFlag;
    // 此项自身索引
    private int tagItem;
    // 此项送礼最后时间或者清空时间
    private long tagLastTime;
    // 此项最后的礼物数量
    private int giftCount = 1;

    // 清空选项
    public void clear(int tagItem) {
        // Resets every field in turn: afterwards giftCount is 1, the same as its field
        // initializer, and ids are 0 and strings null, as in a new object.
        setInAnimationEndFlag(false);
        setGiftCount(1);
        setGiftCountJiaJiaFlag(false);
        setGiftId(0);
        setSid(0);
        setPhoto(null);
        setNickname(null);
        // Unlike the other resets, the index comes from the caller, so one object can be reused
        // for a different slot.
        setTagItem(tagItem);
        // After a clear, tagLastTime holds the moment of clearing in epoch milliseconds, not the
        // time of the last gift.
        setTagLastTime(System.currentTimeMillis());
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSid() {
        return sid;
    }

    public int getTagItem() {
        return tagItem;
    }

    public long getTagLastTime() {
        return tagLastTime;
    }

    public boolean isGiftCountJiaJiaFlag() {
        return giftCountJiaJiaFlag;
    }

    public boolean isInAnimationEndFlag() {
        return inAnimationEndFlag;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftCountJiaJiaFlag(boolean giftCountJiaJiaFlag) {
        this.giftCountJiaJiaFlag = giftCountJiaJiaFlag;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setInAnimationEndFlag(boolean inAnimationEndFlag) {
        this.inAnimationEndFlag = inAnimationEndFlag;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setTagItem(int tagItem) {
        this.tagItem = tagItem;
    }

    public void setTagLastTime(long tagLastTime) {
        this.tagLastTime = tagLastTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.giftId);
        dest.writeInt(this.sid);
        dest.writeString(this.photo);
        dest.writeString(this.nickname);
        // Parcel has no boolean write here, so each flag goes as one byte, 1 for true and 0 for
        // false.
        dest.writeByte(this.inAnimationEndFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.giftCountJiaJiaFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tagItem);
        dest.writeLong(this.tagLastTime);
        dest.writeInt(this.giftCount);
    }

    public MyGiftTag() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A new field has to go in at the
     * same position in both methods, or every later value shifts and is read as the wrong field.
     */
    public MyGiftTag(Parcel in) {
        this.giftId = in.readInt();
        this.sid = in.readInt();
        this.photo = in.readString();
        this.nickname = in.readString();
        // Any non-zero byte reads as true, so only 0 gives false.
        this.inAnimationEndFlag = in.readByte() != 0;
        this.giftCountJiaJiaFlag = in.readByte() != 0;
        this.tagItem = in.readInt();
        this.tagLastTime = in.readLong();
        this.giftCount = in.readInt();
    }
}
