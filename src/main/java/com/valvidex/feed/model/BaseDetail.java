/*
 * Base for the feed detail types. It adds a page URL and a full-size image URL to ListItem's
 * fields and makes each subclass report an int type code; the subclasses shown use 0, 1, 3, 5, 7
 * and 9.
 */
package com.valvidex.feed.model;

import com.google.gson.annotations.SerializedName;

public abstract class BaseDetail extends ListItem {
    public String url;
    @SerializedName(value = "full_image")
    public String fullImageUrl;

    public BaseDetail(){}

    /**
     * The detail id is ListItem's id, returned as a long.
     */
    public long getDetailId() {
        return this.id;
    }

    public String getUrl() {
        return this.url;
    }

    public String getFullImageUrl() {
        return this.fullImageUrl;
    }

    abstract public int getType();

    public String toString() {
        // Reads thanked, favorited and thumbnailImageUrl from ListItem; %s prints any null field
        // as null.
        return String.format("detailId [%s] | title [%s] | thanked [%s] | favorited [%s] | image [%s] | thumb [%s]", id, title, thanked, favorited, thumbnailImageUrl, fullImageUrl);
    }
}
