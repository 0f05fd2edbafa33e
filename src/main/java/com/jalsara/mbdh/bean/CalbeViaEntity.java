/*
 * Holds one page of goods with a totalElements count, which is set on its own and need not equal
 * the size of content.
 */
package com.jalsara.mbdh.bean;

import java.util.List;

/**
 * A page of goods.
 */
public class CalbeViaEntity {
    private List<CalbeViaEntityContent> content;
    private int totalElements;

    public List<CalbeViaEntityContent> getContent() {
        return content;
    }

    public void setContent(List<CalbeViaEntityContent> content) {
        this.content = content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
