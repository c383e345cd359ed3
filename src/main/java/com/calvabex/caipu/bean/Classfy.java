/*
 * Plain holder of one category row: group names the header the row is listed under, and title is
 * the category name itself.
 */
package com.calvabex.caipu.bean;

/**
 * One category row: its title and the group it is listed under.
 */
public class Classfy {
    String group;
    String title;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
