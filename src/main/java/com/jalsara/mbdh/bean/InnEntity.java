/*
 * Carries an inn's application data (the inn's details, contact and identity documents, and its
 * audit state) and lets Android pass it between components as a Parcelable. Callers build it with
 * the no-argument constructor and setters. writeToParcel flattens all nineteen fields in a fixed
 * order, the Parcel constructor reads them back in that same order, and CREATOR is the platform's
 * entry point for rebuilding it.
 */
package com.jalsara.mbdh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An inn's application (入驻): the inn, its owner and the audit state.
 */
public class InnEntity implements Parcelable {
    /**
     * The three leading ints are primitives, so a record that never received them reports 0 for
     * each, not null.
     */
    private int innId;
    private int cityId;
    /**
     * Numeric state only; this class assigns no meaning to its values.
     */
    private int auditStatus;
    private String bainType;
    private String auditInfo;
    private String name;
    private String intro;
    private String address;
    private String contact;
    /**
     * mobile, contact and idCardNo are free text with no format checks in this class.
     */
    private String mobile;
    private String city;
    private String cover;
    private String tags;
    private String innStyles;
    /**
     * Document fields are plain strings; whatever they hold is written as-is into any Parcel this
     * object is written to.
     */
    private String businessLicense;
    private String idCardNo;
    private String idCardPhoto1;
    private String idCardPhoto2;
    /**
     * Declared last and also written and read last. Its position in both Parcel methods must stay
     * at the end unless both sides move together.
     */
    private int bainAuditId;

    public InnEntity() {
    }

    public int getInnId() {
        return innId;
    }

    public void setInnId(int innId) {
        this.innId = innId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getBainType() {
        return bainType;
    }

    public void setBainType(String bainType) {
        this.bainType = bainType;
    }

    public String getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(String auditInfo) {
        this.auditInfo = auditInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getInnStyles() {
        return innStyles;
    }

    public void setInnStyles(String innStyles) {
        this.innStyles = innStyles;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardPhoto1() {
        return idCardPhoto1;
    }

    public void setIdCardPhoto1(String idCardPhoto1) {
        this.idCardPhoto1 = idCardPhoto1;
    }

    public String getIdCardPhoto2() {
        return idCardPhoto2;
    }

    public void setIdCardPhoto2(String idCardPhoto2) {
        this.idCardPhoto2 = idCardPhoto2;
    }
    public int getBainAuditId() {
        return bainAuditId;
    }

    public void setBainAuditId(int bainAuditId) {
        this.bainAuditId = bainAuditId;
    }

    /**
     * Reads three ints, fifteen strings and one int, mirroring writeToParcel. For example,
     * swapping bainType and auditInfo on only one side would silently exchange their contents.
     */
    protected InnEntity(Parcel in) {
        innId = in.readInt();
        cityId = in.readInt();
        auditStatus = in.readInt();
        bainType = in.readString();
        auditInfo = in.readString();
        name = in.readString();
        intro = in.readString();
        address = in.readString();
        contact = in.readString();
        mobile = in.readString();
        city = in.readString();
        cover = in.readString();
        tags = in.readString();
        innStyles = in.readString();
        businessLicense = in.readString();
        idCardNo = in.readString();
        idCardPhoto1 = in.readString();
        idCardPhoto2 = in.readString();
        bainAuditId = in.readInt();
    }

    /**
     * A new field must be added here and in the Parcel constructor at the same position with the
     * same type, or every value after it is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(innId);
        dest.writeInt(cityId);
        dest.writeInt(auditStatus);
        dest.writeString(bainType);
        dest.writeString(auditInfo);
        dest.writeString(name);
        dest.writeString(intro);
        dest.writeString(address);
        dest.writeString(contact);
        dest.writeString(mobile);
        dest.writeString(city);
        dest.writeString(cover);
        dest.writeString(tags);
        dest.writeString(innStyles);
        dest.writeString(businessLicense);
        dest.writeString(idCardNo);
        dest.writeString(idCardPhoto1);
        dest.writeString(idCardPhoto2);
        dest.writeInt(bainAuditId);
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    /**
     * The platform looks up this field by name when unparcelling; newArray only allocates an array
     * of nulls.
     */
    public static final Creator<InnEntity> CREATOR = new Creator<InnEntity>() {
        @Override
        public InnEntity createFromParcel(Parcel in) {
            return new InnEntity(in);
        }

        @Override
        public InnEntity[] newArray(int size) {
            return new InnEntity[size];
        }
    };
}
