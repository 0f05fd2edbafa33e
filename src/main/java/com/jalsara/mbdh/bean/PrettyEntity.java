/*
 * Pairs one page of PrettyEntityContent items with total, a count kept apart from the list, so it
 * is not derived from list.size().
 */
package com.jalsara.mbdh.bean;

import java.util.List;

/**
 * A page of showcase items.
 */
public class PrettyEntity {
    private List<PrettyEntityContent> list;
    private int total;

    public List<PrettyEntityContent> getList() {
        return list;
    }

    public void setList(List<PrettyEntityContent> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
