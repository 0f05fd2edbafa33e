/*
 * Holds a comment's author, text, like count and liked flag; no accessors.
 */
package com.jalsara.mbdh.bean;

public class CommentBean {

    private VideoBean.UserBean userBean;
    private String content;

    private int likeCount;
    private boolean isLiked;
}
