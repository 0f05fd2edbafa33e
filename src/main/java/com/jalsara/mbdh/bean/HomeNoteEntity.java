/*
 * Plain holder for one entry of the find screen: a name, an image address and a hot flag.
 */
package com.jalsara.mbdh.bean;

/**
 * An entry of the find screen.
 */
public class HomeNoteEntity {
    private String name;
    private String imgTxUrl;
    /**
     * Exposed as isHot() and setHot(boolean); false until set.
     */
    private boolean isHot;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgTxUrl() {
        return imgTxUrl;
    }

    public void setImgTxUrl(String imgTxUrl) {
        this.imgTxUrl = imgTxUrl;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean isHot) {
        this.isHot = isHot;
    }
}
