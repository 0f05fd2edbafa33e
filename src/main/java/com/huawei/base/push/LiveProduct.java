/*
 * Carries one product entry (ids, title, brand, image, newness, three double prices, a price
 * string, creator and creation time) and passes it between Android components as a Parcelable. The
 * only constructor reads from a Parcel, so every instance starts from parcelled data and is then
 * adjusted through setters. The constructor and writeToParcel share one fixed field order that
 * differs from the declaration order, and CREATOR exposes that constructor to the framework.
 * MyLiveMessage nests one of these and writes it with writeParcelable.
 */
package com.huawei.base.push;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveProduct implements Parcelable {
    private int liveProductId;
    private int sequence;
    private int productId;
    private String creator;
    private long creationTime;
    private int creatorId;
    private String title;
    private double price;
    private double marketPrice;
    private double listPrice;
    private String showPrice;
    /**
     * 品牌名
     */
    private String brandName;
    /**
     * 商品图
     */
    private String pic;
    /**
     * 新旧程度
     */
    private int newness;
    private String extra;

    /**
     * Reads in exactly the order writeToParcel writes: liveProductId, productId, brandName, title,
     * extra, newness, pic, the three prices, showPrice, sequence, creationTime, creatorId,
     * creator. Parcel values are positional, so adding, removing or reordering a field on one side
     * only shifts every later read onto the wrong data.
     */
    public LiveProduct(Parcel in) {
        liveProductId = in.readInt();
        productId = in.readInt();
        brandName = in.readString();
        title = in.readString();
        extra = in.readString();
        newness = in.readInt();
        pic = in.readString();
        listPrice = in.readDouble();
        marketPrice = in.readDouble();
        price = in.readDouble();
        showPrice = in.readString();
        sequence = in.readInt();
        creationTime = in.readLong();
        creatorId = in.readInt();
        creator = in.readString();
    }

    /**
     * Android's Parcelable mechanism finds this public static field by the name CREATOR, and
     * MyLiveMessage's readParcelable depends on it to rebuild the nested product.
     */
    public static final Creator<LiveProduct> CREATOR = new Creator<LiveProduct>() {
        @Override
        public LiveProduct createFromParcel(Parcel in) {
            return new LiveProduct(in);
        }

        @Override
        public LiveProduct[] newArray(int size) {
            return new LiveProduct[size];
        }
    };

    public String getBrandName() {
        return brandName;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public String getCreator() {
        return creator;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public String getExtra() {
        return extra;
    }

    public double getListPrice() {
        return listPrice;
    }

    public int getLiveProductId() {
        return liveProductId;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getNewness() {
        return newness;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public int getSequence() {
        return sequence;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public void setLiveProductId(int liveProductId) {
        this.liveProductId = liveProductId;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setNewness(int newness) {
        this.newness = newness;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The flags argument is not used here; each field goes out as a primitive or a String, in the
     * same order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(liveProductId);
        dest.writeInt(productId);
        dest.writeString(brandName);
        dest.writeString(title);
        dest.writeString(extra);
        dest.writeInt(newness);
        dest.writeString(pic);
        dest.writeDouble(listPrice);
        dest.writeDouble(marketPrice);
        dest.writeDouble(price);
        dest.writeString(showPrice);
        dest.writeInt(sequence);
        dest.writeLong(creationTime);
        dest.writeInt(creatorId);
        dest.writeString(creator);
    }

    /**
     * Zero means the parcelled data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
