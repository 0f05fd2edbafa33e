/*
 * Holds four independent strings (title, nickname, introduction and creatorIntroduction) with
 * plain getters and setters; nothing links them, and each stays null until set.
 */
package com.jalsara.mbdh.bean;

/**
 * A user or inn title: name and introduction.
 */
public class TitleEntity {
    private String title;
    private String nickname;
    private String introduction;
    /**
     * creatorIntroduction is a separate field from introduction, so setting one leaves the other
     * unchanged.
     */
    private String creatorIntroduction;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCreatorIntroduction() {
        return creatorIntroduction;
    }

    public void setCreatorIntroduction(String creatorIntroduction) {
        this.creatorIntroduction = creatorIntroduction;
    }
}
