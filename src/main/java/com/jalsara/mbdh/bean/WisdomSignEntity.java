/*
 * Pairs a content list of WisdomSignEntityContent with totalElements, a separate count; nothing
 * here ties it to content.size(), so it can cover more than this page.
 */
package com.jalsara.mbdh.bean;

import java.util.List;

/**
 * A page of wisdom signs.
 */
public class WisdomSignEntity {
    private List<WisdomSignEntityContent> content;
    private int totalElements;

    public List<WisdomSignEntityContent> getContent() {
        return content;
    }

    public void setContent(List<WisdomSignEntityContent> content) {
        this.content = content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
