/*
 * Holds five text fields for one collected inn and lets Android carry it between components as a
 * Parcelable. Callers fill it through the no-argument constructor and setters. The Parcel
 * constructor and writeToParcel mirror each other field by field, and the static CREATOR is what
 * the platform calls to rebuild instances.
 */
package com.jalsara.mbdh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A collected inn.
 */
public class ContentCollectionInnEntity implements Parcelable {
    private String title;
    private String photo;
    private String intro;
    private String innStyles;
    private String showName;

    public ContentCollectionInnEntity() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getInnStyles() {
        return innStyles;
    }

    public void setInnStyles(String innStyles) {
        this.innStyles = innStyles;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * Reads the five strings in exactly the order writeToParcel wrote them. The Parcel holds no
     * field names, so reordering one side shifts every later value into the wrong field.
     */
    protected ContentCollectionInnEntity(Parcel in) {
        title = in.readString();
        photo = in.readString();
        intro = in.readString();
        innStyles = in.readString();
        showName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(photo);
        dest.writeString(intro);
        dest.writeString(innStyles);
        dest.writeString(showName);
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<ContentCollectionInnEntity> CREATOR = new Creator<ContentCollectionInnEntity>() {
        @Override
        public ContentCollectionInnEntity createFromParcel(Parcel in) {
            return new ContentCollectionInnEntity(in);
        }

        @Override
        public ContentCollectionInnEntity[] newArray(int size) {
            return new ContentCollectionInnEntity[size];
        }
    };
}
