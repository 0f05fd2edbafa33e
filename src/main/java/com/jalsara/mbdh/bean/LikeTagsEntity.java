/*
 * Plain holder pairing one followed tag with its type, both strings that are null until set.
 */
package com.jalsara.mbdh.bean;

/**
 * A tag the user follows.
 */
public class LikeTagsEntity {
    private String tag;
    private String type;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
