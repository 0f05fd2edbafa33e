/*
 * Holds one video tag as a nullable numeric sid plus type and value strings, and carries it across
 * Android components as a Parcelable. Setters or the four-argument constructor fill it, and the
 * Parcel pair restores it.
 */
package com.jalsara.mbdh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag of a video (type and value).
 */
public class Description implements Parcelable {
    private Integer sid;
    private String type;
    private String value;

    public Description() {
    }

    /** A tag made on the device (ContentHelper's city tag); the second number is not kept. */
    public Description(int sid, int unused, String type, String value) {
        this.sid = sid;
        this.type = type;
        this.value = value;
    }

    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    protected Description(Parcel in) {
        // readValue pairs with writeValue, which stores a type marker before the number, so a null
        // sid comes back as null; readInt could not represent that.
        sid = (Integer) in.readValue(Description.class.getClassLoader());
        type = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the Integer with its type marker. This write must stay first to match the read
        // order in the Parcel constructor.
        dest.writeValue(sid);
        dest.writeString(type);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Description> CREATOR = new Creator<Description>() {
        @Override
        public Description createFromParcel(Parcel in) {
            return new Description(in);
        }

        @Override
        public Description[] newArray(int size) {
            return new Description[size];
        }
    };
}
