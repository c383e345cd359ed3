/*
 * A recipe entry: ListItem's title and image address plus the target address and file name the
 * parser sets.
 */
package com.calvabex.caipu.bean;

/**
 * One recipe of the index list, as IndexFragment's parser reads it from the data file.
 */
public class IndexItem extends ListItem {
    String targetUrl;
    String fileName;

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
