/*
 * Plain holder of five strings describing one tag or style; no field is required.
 */
package com.jalsara.mbdh.bean;

/**
 * A tag or inn style of the dictionary: its text, type and value.
 */
public class InnTagsEntity {
    /**
     * Every field is a String, so even value is not parsed as a number here.
     */
    private String text;
    private String type;
    private String value;
    private String name;
    private String style;

    public InnTagsEntity() {
    }

    /**
     * Sets text, type and value only; name and style stay null until their setters are called,
     * while the empty constructor leaves all five null.
     */
    public InnTagsEntity(String text, String type, String value) {
        this.text = text;
        this.type = type;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
