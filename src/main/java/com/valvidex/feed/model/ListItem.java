/*
 * Gson fills the plain-named fields directly and the snake_case ones through SerializedName. Gson
 * skips the transient fields, which hold state kept only on the device: the hidden flag, the
 * accent colour and the built tag text.
 */
package com.valvidex.feed.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the feed, as /feed and /feed/favorites send it; the detail models extend it.
 */
public class ListItem {
    protected long id;
    protected int type;
    protected String title;
    protected String description;
    protected long timestamp;
    protected boolean thanked;
    protected boolean favorited;
    /**
     * Gson builds items through the no-argument constructor, so an item whose JSON has no live
     * field stays live.
     */
    protected boolean live = true;
    @SerializedName(value = "thumbnail_image_url")
    protected String thumbnailImageUrl;
    @SerializedName(value = "thank_count")
    protected int thankCount;
    protected String[] tags;

    private transient String tagString;
    private transient boolean hidden;
    private transient Integer accentColor;

    public ListItem() {
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public boolean isThanked() {
        return thanked;
    }

    /** A change of the thanked state moves the thank count with it. */
    public void setThanked(boolean thanked) {
        // Only a real change moves the count: with 5 thanks, setThanked(true) gives 6, a second
        // setThanked(true) keeps 6, and setThanked(false) returns to 5.
        if (this.thanked != thanked) {
            thankCount += thanked ? 1 : -1;
        }
        this.thanked = thanked;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public String getThankCountString() {
        return String.valueOf(thankCount);
    }

    public boolean isLive() {
        return live;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean hasAccentColor() {
        return accentColor != null;
    }

    public int getAccentColor() {
        // Unboxes the stored Integer, so it throws NullPointerException unless hasAccentColor is
        // true.
        return accentColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public boolean isTagged() {
        return tags != null && tags.length > 0;
    }

    /** Builds the short tag text shown on the row, e.g. "#beta #pixel". */
    public void createTagString() {
        // An untagged item keeps its previous tag text, which is null if none was ever built, so
        // getTagString can return null.
        if (isTagged()) {
            tagString = "#" + TextUtils.join(" #", tags);
        }
    }

    public String getTagString() {
        return tagString;
    }

    public String getTagNames() {
        // Tags beta and pixel give "beta, pixel"; no tags give an empty string.
        return isTagged() ? TextUtils.join(", ", tags) : "";
    }
}
