/*
 * Carries a collected product's title, creator and integer price, and can be passed between
 * Android components as a Parcelable that CREATOR rebuilds.
 */
package com.jalsara.mbdh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A collected product.
 */
public class ContentCommodityEntity implements Parcelable {
    private String title;
    private String creator;
    /**
     * Primitive, so an unset price reads as 0 rather than null.
     */
    private int price;

    public ContentCommodityEntity() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Order and type must match writeToParcel: two strings, then one int. Calling readInt for
     * price before the strings would consume the wrong bytes and corrupt every field.
     */
    protected ContentCommodityEntity(Parcel in) {
        title = in.readString();
        creator = in.readString();
        price = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(creator);
        dest.writeInt(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it must stay public
     * static final.
     */
    public static final Creator<ContentCommodityEntity> CREATOR = new Creator<ContentCommodityEntity>() {
        @Override
        public ContentCommodityEntity createFromParcel(Parcel in) {
            return new ContentCommodityEntity(in);
        }

        @Override
        public ContentCommodityEntity[] newArray(int size) {
            return new ContentCommodityEntity[size];
        }
    };
}
