/*
 * Holds one article row of a list, which can travel between screens in a Bundle or Intent through
 * Parcelable. writeToParcel and the Parcel constructor handle the fields in the same fixed order,
 * and CREATOR lets Android rebuild the object from that stream. A field added to one side must be
 * added to the other at the same position, or every later field is read shifted.
 */
package com.jalsara.mbdh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An article of a list, with its like state.
 */
public class ArticleListEntityContent implements Parcelable {
    private int articleId;
    private int creatorId;
    private int productId;
    /**
     * The numeric like count. diggCountStr holds a text form for display, and the two are set
     * separately, so changing one does not update the other.
     */
    private int diggCount;
    /**
     * Whether the viewer has liked the article; its accessors are isDigg and setDigg.
     */
    private boolean isDigg;
    private boolean official;
    private String title;
    private String cover;
    private String photo;
    private String creator;
    private String diggCountStr;
    /**
     * Written last to the parcel and read last in the constructor.
     */
    private int sequence;

    public ArticleListEntityContent() {
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public boolean isDigg() {
        return isDigg;
    }

    public void setDigg(boolean isDigg) {
        this.isDigg = isDigg;
    }

    public boolean getOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getDiggCountStr() {
        return diggCountStr;
    }

    public void setDiggCountStr(String diggCountStr) {
        this.diggCountStr = diggCountStr;
    }
    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
    /**
     * Reads exactly the sequence writeToParcel writes: four ints, two flag bytes, five strings,
     * then sequence as an int.
     */
    protected ArticleListEntityContent(Parcel in) {
        articleId = in.readInt();
        creatorId = in.readInt();
        productId = in.readInt();
        diggCount = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        isDigg = in.readByte() != 0;
        official = in.readByte() != 0;
        // readString returns null for a written null, so absent strings survive the round trip.
        title = in.readString();
        cover = in.readString();
        photo = in.readString();
        creator = in.readString();
        diggCountStr = in.readString();
        sequence = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(articleId);
        dest.writeInt(creatorId);
        dest.writeInt(productId);
        dest.writeInt(diggCount);
        dest.writeByte((byte) (isDigg ? 1 : 0));
        dest.writeByte((byte) (official ? 1 : 0));
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(photo);
        dest.writeString(creator);
        dest.writeString(diggCountStr);
        dest.writeInt(sequence);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances; newArray returns an
     * array of null slots of the requested size.
     */
    public static final Creator<ArticleListEntityContent> CREATOR = new Creator<ArticleListEntityContent>() {
        @Override
        public ArticleListEntityContent createFromParcel(Parcel in) {
            return new ArticleListEntityContent(in);
        }

        @Override
        public ArticleListEntityContent[] newArray(int size) {
            return new ArticleListEntityContent[size];
        }
    };
}
