/*
 * Holds one product row as plain fields with getters and setters; productId, price and commission
 * are ints, so they hold whole numbers only.
 */
package com.jalsara.mbdh.bean;

/**
 * A product that can be added to the showcase.
 */
public class ShowcaseMatchEntityContent {
    /**
     * Every field starts at 0 or null until a setter fills it.
     */
    private int productId;
    private String title;
    private String pic;
    private int price;
    private int commission;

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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }
}
