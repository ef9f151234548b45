package com.jalvolin.xsh.bean;

import java.io.Serializable;

/**
 * Serializable tag with a name and a selected flag that callers flip through setSelected. The
 * no-argument constructor leaves the name null and the flag false.
 */
public class TagBean implements Serializable {
    private String  tagName;
    private boolean isSelected;

    public TagBean() {
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public TagBean(String tagName, boolean isSelected) {
        this.tagName = tagName;
        this.isSelected = isSelected;
    }
}
