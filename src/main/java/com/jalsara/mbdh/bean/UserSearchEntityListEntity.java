/*
 * Holds one search result as plain fields with getters and setters: ids and counts as ints,
 * profile strings, and four booleans.
 */
package com.jalsara.mbdh.bean;

/**
 * A user found by search, with the viewer's flags.
 */
public class UserSearchEntityListEntity {
    private int sid;
    private int fansCount;
    private String vipcode;
    private String nickname;
    private String photo;
    private boolean isInn;
    /**
     * Each flag is false until it is set.
     */
    private boolean friendFlag;
    private boolean followFlag;
    private boolean isMeFlag;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getVipcode() {
        return vipcode;
    }

    public void setVipcode(String vipcode) {
        this.vipcode = vipcode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Under JavaBeans naming, isInn with setInn describes a property called inn, and isMeFlag with
     * setMeFlag one called meFlag, while getFriendFlag and getFollowFlag keep the Flag names;
     * anything that maps by accessor names sees these names, not the field names.
     */
    public boolean isInn() {
        return isInn;
    }

    public void setInn(boolean isInn) {
        this.isInn = isInn;
    }

    public boolean getFriendFlag() {
        return friendFlag;
    }

    public void setFriendFlag(boolean friendFlag) {
        this.friendFlag = friendFlag;
    }

    public boolean getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(boolean followFlag) {
        this.followFlag = followFlag;
    }

    public boolean isMeFlag() {
        return isMeFlag;
    }

    public void setMeFlag(boolean isMeFlag) {
        this.isMeFlag = isMeFlag;
    }
}
