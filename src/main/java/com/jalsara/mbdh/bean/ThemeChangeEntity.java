/*
 * Pairs a display name with an int colour resource id; the two-argument constructor sets both at
 * once, while the empty one leaves name null and resColorId 0.
 */
package com.jalsara.mbdh.bean;

/**
 * A skin colour choice.
 */
public class ThemeChangeEntity {
    private String name;
    private int resColorId;

    public ThemeChangeEntity() {
    }

    public ThemeChangeEntity(String name, int resColorId) {
        this.name = name;
        this.resColorId = resColorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResColorId() {
        return resColorId;
    }

    public void setResColorId(int resColorId) {
        this.resColorId = resColorId;
    }
}
