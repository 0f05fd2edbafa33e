/*
 * Wraps a list of search suggestions, which stays null until setContent is called.
 */
package com.jalsara.mbdh.bean;

import java.util.List;

/**
 * Search suggestions.
 */
public class GuessYouWantSearchEntity {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }
}
