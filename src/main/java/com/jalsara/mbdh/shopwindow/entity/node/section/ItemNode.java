/*
 * Describes one product line: market and sale price, picture, product id, quantity, source, stock,
 * a three-state theage flag, title and unit, plus a childCheck selection flag. It is a leaf node
 * in the node-based adapter library and can be written to an Android Parcel. RootNode holds a list
 * of these as its children and parcels them through this class's writeToParcel and CREATOR, so
 * this class's field order is also part of RootNode's parcel layout.
 */
package com.jalsara.mbdh.shopwindow.entity.node.section;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ItemNode extends BaseNode implements Parcelable {

    /**
     * Returning null means this node reports no children of its own, which keeps it a leaf beneath
     * a RootNode.
     */
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    private int marketPrice;
    private String pic;
    private int price;
    private int productId;
    private int quantity;
    private String source;
    private int stock;
    /**
     * Declared as the Boolean wrapper, not boolean, so it can be null as well as true or false.
     * The parcel code has to carry all three states.
     */
    private Boolean theage;
    private String title;
    private String unit;
    /**
     * Selection state is not set by the ten-argument constructor. It starts false and changes only
     * through setChildCheck.
     */
    private boolean childCheck;

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public Boolean getTheage() {
        return theage;
    }

    public void setTheage(Boolean theage) {
        this.theage = theage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isChildCheck() {
        return childCheck;
    }

    public void setChildCheck(boolean childCheck) {
        this.childCheck = childCheck;
    }

    public ItemNode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format. The Parcel constructor below reads the same fields in
        // the same sequence and must be kept in step with it.
        dest.writeInt(this.marketPrice);
        dest.writeString(this.pic);
        dest.writeInt(this.price);
        dest.writeInt(this.productId);
        dest.writeInt(this.quantity);
        dest.writeString(this.source);
        dest.writeInt(this.stock);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte(this.theage == null ? (byte) 0 : this.theage ? (byte) 1 : (byte) 2);
        dest.writeString(this.title);
        dest.writeString(this.unit);
        dest.writeByte(this.childCheck ? (byte) 1 : (byte) 0);
    }

    public ItemNode(Parcel in) {
        this.marketPrice = in.readInt();
        this.pic = in.readString();
        this.price = in.readInt();
        this.productId = in.readInt();
        this.quantity = in.readInt();
        this.source = in.readString();
        this.stock = in.readInt();
        // Decoding is looser than encoding: 0 gives null and 1 gives true. Any other byte gives
        // false, so the 2 written for false comes back as false, and so would a 3.
        byte tmpTheage = in.readByte();
        this.theage = tmpTheage == 0 ? null : tmpTheage == 1;
        this.title = in.readString();
        this.unit = in.readString();
        // Any non-zero byte reads back as true.
        this.childCheck = in.readByte() != 0;
    }

    /**
     * Also used by RootNode to rebuild its goods list from a Parcel, so it must stay public static
     * final under this name.
     */
    public static final Creator<ItemNode> CREATOR = new Creator<ItemNode>() {
        @Override
        public ItemNode createFromParcel(Parcel source) {
            return new ItemNode(source);
        }

        @Override
        public ItemNode[] newArray(int size) {
            return new ItemNode[size];
        }
    };

    /**
     * Sets every field except childCheck, so items built here start unselected.
     */
    public ItemNode(int marketPrice, String pic, int price, int productId, int quantity, String source, int stock, Boolean theage, String title, String unit) {
        this.marketPrice = marketPrice;
        this.pic = pic;
        this.price = price;
        this.productId = productId;
        this.quantity = quantity;
        this.source = source;
        this.stock = stock;
        this.theage = theage;
        this.title = title;
        this.unit = unit;
    }

}
