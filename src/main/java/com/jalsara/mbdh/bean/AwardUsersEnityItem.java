package com.jalsara.mbdh.bean;

/**
 * A raffle winner.
 */
public class AwardUsersEnityItem {
    private String nickname;
    private String photo;
    private String awardName;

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

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }
}
