/*
 * Base list entry with a title shown as its text and an image address, both plain fields that stay
 * null until set.
 */
package com.calvabex.caipu.bean;

/**
 * A titled list entry with an image address.
 */
public class ListItem {
    String title;
    String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
