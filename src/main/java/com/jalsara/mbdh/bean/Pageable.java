/*
 * Holds the paging fields of a request as plain getters and setters, and makes them Parcelable so
 * they can be passed between Android components. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, three ints and then two booleans. CREATOR is what the
 * platform calls to rebuild an instance.
 */
package com.jalsara.mbdh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The request side of a server page: which page of what size.
 */
public class Pageable implements Parcelable {
    private int offset;
    private int pageNumber;
    private int pageSize;
    /**
     * paged and unpaged are separate fields and nothing here keeps them opposite, so both can be
     * true or both can be false.
     */
    private boolean paged;
    private boolean unpaged;

    public Pageable() {
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean getPaged() {
        return paged;
    }

    public void setPaged(boolean paged) {
        this.paged = paged;
    }

    public boolean getUnpaged() {
        return unpaged;
    }

    public void setUnpaged(boolean unpaged) {
        this.unpaged = unpaged;
    }

    protected Pageable(Parcel in) {
        offset = in.readInt();
        pageNumber = in.readInt();
        pageSize = in.readInt();
        // Each boolean travels as one byte: writeToParcel writes 1 or 0, and any non-zero byte
        // reads back as true.
        paged = in.readByte() != 0;
        unpaged = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offset);
        dest.writeInt(pageNumber);
        dest.writeInt(pageSize);
        dest.writeByte((byte) (paged ? 1 : 0));
        dest.writeByte((byte) (unpaged ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Pageable> CREATOR = new Creator<Pageable>() {
        @Override
        public Pageable createFromParcel(Parcel in) {
            return new Pageable(in);
        }

        @Override
        public Pageable[] newArray(int size) {
            return new Pageable[size];
        }
    };
}
