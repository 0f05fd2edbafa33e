/*
 * Holds eleven optional text properties of a luxury item and lets Android pass them between
 * components as a Parcelable. Callers build it with the no-argument constructor and setters.
 * writeToParcel and the Parcel constructor move the eleven strings in one fixed order, and CREATOR
 * rebuilds the object.
 */
package com.jalsara.mbdh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Properties of a luxury product.
 */
public class LuxuryProperty implements Parcelable {
    /**
     * All fields are strings, including years and size, so nothing here checks them as numbers,
     * and each is null until set.
     */
    private String barCode;
    private String newness;
    private String years;
    private String size;
    private String color;
    private String material;
    private String appendix;
    private String shape;
    /**
     * The three watch fields follow the general ones in both Parcel methods; keep them in this
     * sequence on both sides.
     */
    private String watchcaseMaterial;
    private String watchbandMaterial;
    private String watchDiamond;

    public LuxuryProperty() {
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getNewness() {
        return newness;
    }

    public void setNewness(String newness) {
        this.newness = newness;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }


    public String getAppendix() {
        return appendix;
    }

    public void setAppendix(String appendix) {
        this.appendix = appendix;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getWatchcaseMaterial() {
        return watchcaseMaterial;
    }

    public void setWatchcaseMaterial(String watchcaseMaterial) {
        this.watchcaseMaterial = watchcaseMaterial;
    }

    public String getWatchbandMaterial() {
        return watchbandMaterial;
    }

    public void setWatchbandMaterial(String watchbandMaterial) {
        this.watchbandMaterial = watchbandMaterial;
    }

    public String getWatchDiamond() {
        return watchDiamond;
    }

    public void setWatchDiamond(String watchDiamond) {
        this.watchDiamond = watchDiamond;
    }
    /**
     * Every value is a string, so a mismatch in order does not fail: reading newness before
     * barCode would swap those two values without any error.
     */
    protected LuxuryProperty(Parcel in) {
        barCode = in.readString();
        newness = in.readString();
        years = in.readString();
        size = in.readString();
        color = in.readString();
        material = in.readString();
        appendix = in.readString();
        shape = in.readString();
        watchcaseMaterial = in.readString();
        watchbandMaterial = in.readString();
        watchDiamond = in.readString();
    }

    /**
     * Adding a property means adding one writeString here and one readString at the same position
     * in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(barCode);
        dest.writeString(newness);
        dest.writeString(years);
        dest.writeString(size);
        dest.writeString(color);
        dest.writeString(material);
        dest.writeString(appendix);
        dest.writeString(shape);
        dest.writeString(watchcaseMaterial);
        dest.writeString(watchbandMaterial);
        dest.writeString(watchDiamond);
    }

    @Override
    public int describeContents() {
        // Zero: the Parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android reads this public static field by name; createFromParcel delegates to the Parcel
     * constructor and newArray returns an array of nulls.
     */
    public static final Creator<LuxuryProperty> CREATOR = new Creator<LuxuryProperty>() {
        @Override
        public LuxuryProperty createFromParcel(Parcel in) {
            return new LuxuryProperty(in);
        }

        @Override
        public LuxuryProperty[] newArray(int size) {
            return new LuxuryProperty[size];
        }
    };
}
