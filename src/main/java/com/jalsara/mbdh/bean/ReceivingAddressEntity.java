/*
 * Holds one address as mutable fields with getters and setters, and makes it Parcelable for
 * passing between Android components. The Parcel constructor and writeToParcel must handle the
 * fields in the same order: the int id, then seven strings, then the default flag. If the order
 * differs, every later field reads the wrong value.
 */
package com.jalsara.mbdh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shipping address of the user.
 */
public class ReceivingAddressEntity implements Parcelable {
    private int addressId;
    private String contact;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String street;
    private String postcode;
    private boolean isdefault;

    /**
     * The no-arg constructor leaves every string null, addressId 0 and isdefault false until the
     * setters fill them.
     */
    public ReceivingAddressEntity() {
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public boolean getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    /**
     * It is protected, so outside this package and its subclasses only CREATOR builds an instance
     * from a Parcel.
     */
    protected ReceivingAddressEntity(Parcel in) {
        addressId = in.readInt();
        // writeString accepts null and readString returns it, so unset strings survive the round
        // trip as null.
        contact = in.readString();
        mobile = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        street = in.readString();
        postcode = in.readString();
        // The flag travels as one byte, and any non-zero value reads back as true.
        isdefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addressId);
        dest.writeString(contact);
        dest.writeString(mobile);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(street);
        dest.writeString(postcode);
        dest.writeByte((byte) (isdefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The platform finds this static CREATOR field by name to rebuild instances; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<ReceivingAddressEntity> CREATOR = new Creator<ReceivingAddressEntity>() {
        @Override
        public ReceivingAddressEntity createFromParcel(Parcel in) {
            return new ReceivingAddressEntity(in);
        }

        @Override
        public ReceivingAddressEntity[] newArray(int size) {
            return new ReceivingAddressEntity[size];
        }
    };
}
