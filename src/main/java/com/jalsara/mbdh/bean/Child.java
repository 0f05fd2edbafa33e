/*
 * Holds one city and travels in Parcels, so a chosen city can be handed between screens.
 * writeToParcel and the Parcel constructor use the same order (id, then styles, then name), and
 * CREATOR rebuilds the object. Province in CityAllDataItem keeps a list of these.
 */
package com.jalsara.mbdh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city under a province of the city list.
 */
public class Child implements Parcelable {
    private int cityId;
    private String innStyles;
    private String name;

    public Child() {
    }

    /**
     * Sets all three fields at once; the empty constructor leaves them at 0 and null.
     */
    public Child(int cityId, String innStyles, String name) {
        this.cityId = cityId;
        this.innStyles = innStyles;
        this.name = name;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getInnStyles() {
        return innStyles;
    }

    public void setInnStyles(String innStyles) {
        this.innStyles = innStyles;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Must read in the order writeToParcel writes, or innStyles and name swap.
     */
    protected Child(Parcel in) {
        cityId = in.readInt();
        innStyles = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cityId);
        dest.writeString(innStyles);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // Nothing written is a file descriptor, so this returns zero.
        return 0;
    }

    public static final Creator<Child> CREATOR = new Creator<Child>() {
        @Override
        public Child createFromParcel(Parcel in) {
            return new Child(in);
        }

        @Override
        public Child[] newArray(int size) {
            return new Child[size];
        }
    };
}
