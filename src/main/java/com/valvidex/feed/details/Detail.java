/*
 * Small holder for a detail's id, image url, title and type. It is built either from a Bundle
 * using the detail_id, detail_image_url, detail_title and detail_type keys the detail screens pass
 * around, where missing keys give 0 or null, or from a loaded BaseDetail, taking its thumbnail
 * url.
 */
package com.valvidex.feed.details;

import android.os.Bundle;

import com.valvidex.feed.model.BaseDetail;

public class Detail {
    private long id;
    private String imageUrl;
    private String titleString;
    private int type;

    Detail(Bundle bundle) {
        id = bundle.getLong("detail_id");
        imageUrl = bundle.getString("detail_image_url");
        titleString = bundle.getString("detail_title");
        type = bundle.getInt("detail_type");
    }

    @Override public String toString() {
        return String.format("detailId [%s] | title [%s]", id, titleString);
    }

    public Detail(BaseDetail detail) {
        this.id = detail.getDetailId();
        this.imageUrl = detail.getThumbnailImageUrl();
        this.titleString = detail.getTitle();
        this.type = detail.getType();
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitleString() {
        return titleString;
    }

    public int getType() {
        return type;
    }
}
