/*
 * Describes one live room (ids, status, product count, text and image fields, a start time and a
 * list of goods strings) and moves it between Android components as a Parcelable. Callers fill it
 * via setters. writeToParcel and the Parcel constructor mirror each other over eleven values, and
 * CREATOR rebuilds instances.
 */
package com.jalsara.mbdh.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * A live room (live now or planned): anchor, cover, city and goods.
 */
public class LivingListEntity implements Parcelable {
    private int sid;
    private int videoId;
    /**
     * Plain int; this class gives its values no meaning.
     */
    private int status;
    private int productCount;
    private String title;
    private String cover;
    private String photo;
    private String nickname;
    private String city;
    /**
     * Kept as text and never parsed into a time here.
     */
    private String showStartTime;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through this
     * object.
     */
    private ArrayList<String> hotGoods;

    public LivingListEntity() {
    }

    public int getSid() {
        return sid;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    public ArrayList<String> getHotGoods() {
        return hotGoods;
    }

    public void setHotGoods(ArrayList<String> hotGoods) {
        this.hotGoods = hotGoods;
    }

    /**
     * Reads four ints, six strings and then the list, in the order writeToParcel wrote them.
     */
    protected LivingListEntity(Parcel in) {
        sid = in.readInt();
        videoId = in.readInt();
        status = in.readInt();
        productCount = in.readInt();
        title = in.readString();
        cover = in.readString();
        photo = in.readString();
        nickname = in.readString();
        city = in.readString();
        showStartTime = in.readString();
        // readValue reads the type marker that writeValue stored, so a null list comes back as
        // null and a list of strings is rebuilt element by element. The cast only restores the
        // declared type.
        hotGoods = (ArrayList<String>) in.readValue(LivingListEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sid);
        dest.writeInt(videoId);
        dest.writeInt(status);
        dest.writeInt(productCount);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(photo);
        dest.writeString(nickname);
        dest.writeString(city);
        dest.writeString(showStartTime);
        // Must stay last to match the read side; writeValue records the list's type before its
        // strings.
        dest.writeValue(hotGoods);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LivingListEntity> CREATOR = new Creator<LivingListEntity>() {
        @Override
        public LivingListEntity createFromParcel(Parcel in) {
            return new LivingListEntity(in);
        }

        @Override
        public LivingListEntity[] newArray(int size) {
            return new LivingListEntity[size];
        }
    };
}
