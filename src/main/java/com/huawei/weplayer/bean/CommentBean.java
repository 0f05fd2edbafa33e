package com.huawei.weplayer.bean;

/**
 * One comment on a video as the comment list shows it: who wrote it, what and when (UTC text).
 */
public class CommentBean {
    /**
     * create_time is kept as the text it came in; nothing here parses it or changes its time zone.
     */
    private String user_name;
    private String comment_content;
    private String create_time;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
