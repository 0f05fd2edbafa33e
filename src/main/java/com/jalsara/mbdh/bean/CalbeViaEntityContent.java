/*
 * Holds one good of a goods list with plain accessors: its id, title, picture, seller name and id,
 * price, and an official flag.
 */
package com.jalsara.mbdh.bean;

/**
 * A good of the goods list.
 */
public class CalbeViaEntityContent {
    private int productId;
    private String title;
    private String pic;
    private String creator;
    /**
     * An int, so the price holds no fraction; its unit is whatever the data source uses.
     */
    private int price;
    /**
     * Read through getOfficial rather than isOfficial.
     */
    private boolean official;
    private int creatorId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public boolean getOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }
    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }
}
