/*
 * Pairs one page of UserSearchEntityListEntity rows with total, a separate count that nothing here
 * derives from list.size() or checks against it.
 */
package com.jalsara.mbdh.bean;

import java.util.List;

/**
 * A page of users found by search.
 */
public class UserSearchEntity {
    private List<UserSearchEntityListEntity> list;
    private int total;

    public List<UserSearchEntityListEntity> getList() {
        return list;
    }

    public void setList(List<UserSearchEntityListEntity> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
