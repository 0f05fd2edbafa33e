/*
 * Plain holder for one inn as shown on a user's page: identifiers, a like flag and a count,
 * descriptive text, contact details and tags. It has no behaviour beyond getters and setters and
 * is not Parcelable.
 */
package com.jalsara.mbdh.bean;

/**
 * An inn of a user, with its tags.
 */
public class HisInnEntity {
    /**
     * Boxed, so it can be null when absent, unlike innId, which reads 0 when unset.
     */
    private Integer id;
    private int innId;
    /**
     * Primitive, so a missing count reads as 0 and cannot be told apart from a real zero.
     */
    private int count;
    /**
     * Its getter is named getLikeInn rather than isLikeInn.
     */
    private boolean likeInn;
    private String title;
    private String name;
    private String intro;
    private String cover;
    /**
     * One string; nothing here splits it into separate pictures.
     */
    private String pics;
    private String memo;
    private String address;
    /**
     * Kept as text; no coordinates are parsed here.
     */
    private String location;
    private String mobile;
    private String city;
    /**
     * Tags and innStyles are each kept as one string, and this class does not split them into
     * separate values.
     */
    private String tags;
    private String innStyles;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getInnId() {
        return innId;
    }

    public void setInnId(int innId) {
        this.innId = innId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean getLikeInn() {
        return likeInn;
    }

    public void setLikeInn(boolean likeInn) {
        this.likeInn = likeInn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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
}
