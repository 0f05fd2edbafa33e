/*
 * Plain holder for one selectable style with a selection flag, a name, an optional display name
 * and a code.
 */
package com.jalsara.mbdh.bean;

/**
 * A selectable style tag: its name, the value sent for it, and whether it is selected.
 */
public class InnStylesEntity {
    /**
     * Selection state, false when built with no arguments.
     */
    private boolean flag;
    private String name;
    private String showName;
    private String code;

    public InnStylesEntity() {
    }

    /**
     * Leaves code and showName null. The three-argument form also sets code, and showName is only
     * set through its setter.
     */
    public InnStylesEntity(boolean flag, String name) {
        this.flag = flag;
        this.name = name;
    }

    public InnStylesEntity(boolean flag, String name, String code) {
        this.flag = flag;
        this.name = name;
        this.code = code;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
