/*
 * A titled link, used as an element of the features and contains arrays in the detail types.
 */
package com.valvidex.feed.model;

public class Feature {
    public String title;
    public String url;

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }
}
