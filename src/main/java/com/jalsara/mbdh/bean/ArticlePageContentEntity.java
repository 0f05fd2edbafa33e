/*
 * Holds a page of recommended articles with a separate total count, and nothing here keeps total
 * equal to the size of content.
 */
package com.jalsara.mbdh.bean;

import java.util.List;

/**
 * A page of articles.
 */
public class ArticlePageContentEntity {
    private List<ArticleRecommendEntity> content;
    /**
     * Set on its own, so it keeps its value even when content is null or empty.
     */
    private int total;

    public List<ArticleRecommendEntity> getContent() {
        return content;
    }

    public void setContent(List<ArticleRecommendEntity> content) {
        this.content = content;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
