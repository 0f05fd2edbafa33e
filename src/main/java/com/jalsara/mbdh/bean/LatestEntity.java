package com.jalsara.mbdh.bean;

import java.util.List;

/**
 * A page of videos: the items and the total count.
 */
public class LatestEntity {
    private List<LatestEntityListObject> list;
    /**
     * Kept separately from list.size(). It stays 0 when never set, and list stays null.
     */
    private int total;

    public List<LatestEntityListObject> getList() {
        return list;
    }

    public void setList(List<LatestEntityListObject> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
