/*
 * Holds one page of live rooms as a list of items plus a total.
 */
package com.jalsara.mbdh.bean;

import java.util.List;

/**
 * A page of live rooms.
 */
public class LiveListEntity {
    private List<LiveListEntityListObject> list;
    /**
     * Primitive, 0 until set; the list is null until set.
     */
    private int total;

    public List<LiveListEntityListObject> getList() {
        return list;
    }

    public void setList(List<LiveListEntityListObject> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
