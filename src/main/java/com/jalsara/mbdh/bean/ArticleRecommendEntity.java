/*
 * A plain getter and setter holder for one recommended article. Unlike the list item it is not
 * Parcelable, so it cannot be put into a Bundle as it is.
 */
package com.jalsara.mbdh.bean;

/**
 * A recommended article.
 */
public class ArticleRecommendEntity {
    private int articleId;
    private String title;
    private String creator;
    /**
     * Pictures and tags are each a single string here; any splitting into several values happens
     * outside this class.
     */
    private String pics;
    private String tags;
    /**
     * The creation time is kept as a raw long, while showLastModificationTime is ready text; each
     * is set on its own, so they may disagree.
     */
    private long creationTime;
    private String showLastModificationTime;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public String getShowLastModificationTime() {
        return showLastModificationTime;
    }

    public void setShowLastModificationTime(String showLastModificationTime) {
        this.showLastModificationTime = showLastModificationTime;
    }
}
