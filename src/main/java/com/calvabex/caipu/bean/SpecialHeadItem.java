/*
 * List item that also carries a target URL, with a plain getter and setter.
 */
package com.calvabex.caipu.bean;

public class SpecialHeadItem extends ListItem {
    String targetUrl;

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
