/*
 * Alert record persisted through Realm and keyed by its type, so two stored alerts cannot share a
 * type value. It carries a title, body, link URL, button label, an autoShow flag, a loggedIn flag,
 * a creation timestamp and a separate view timestamp.
 */
package com.valvidex.feed.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AlertData extends RealmObject {
    /**
     * Primary key, so each stored alert has a distinct type.
     */
    @PrimaryKey
    private String type;
    private String title;
    private String body;
    private String url;
    private String urlButton;
    private boolean autoShow;
    private long timestamp;
    /**
     * The eight-argument constructor does not set this, so it stays 0 until setViewTimestamp is
     * called; 0 therefore means no view time has been recorded.
     */
    private long viewTimestamp;
    private boolean loggedIn;

    /**
     * No-argument constructor, which Realm needs to create instances when reading rows.
     */
    public AlertData() {}

    public AlertData(String type, String title, String body, String url, String urlButton, boolean autoShow, long timestamp, boolean loggedIn) {
        this.type = type;
        this.title = title;
        this.body = body;
        this.url = url;
        this.urlButton = urlButton;
        this.autoShow = autoShow;
        this.timestamp = timestamp;
        this.loggedIn = loggedIn;
    }

    public String getType() {
        return this.type;
    }

    public String getTitle() {
        return this.title;
    }

    public String getBody() {
        return this.body;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUrlButton() {
        return this.urlButton;
    }

    public boolean isAutoShow() {
        return this.autoShow;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getViewTimestamp() {
        return this.viewTimestamp;
    }

    public void setViewTimestamp(long viewTimestamp) {
        this.viewTimestamp = viewTimestamp;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    /**
     * On an object managed by Realm, these setters may only be called inside a write transaction.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlButton(String urlButton) {
        this.urlButton = urlButton;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
