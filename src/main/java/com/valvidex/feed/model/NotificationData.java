/*
 * Notification record persisted through Realm and keyed by detailId, so two stored notifications
 * cannot share a detail id. It holds an int detail type, title and body text, an image URL, a
 * timestamp and a showing flag that can still change after creation.
 */
package com.valvidex.feed.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NotificationData extends RealmObject {
    /**
     * Primary key: unique for each stored notification record.
     */
    @PrimaryKey
    private long detailId;
    private int detailType;
    private String notificationTitle;
    private String notificationBody;
    private String imageUrl;
    private long timestamp;
    /**
     * The six-argument constructor leaves this false, and setShowing is its only setter.
     */
    private boolean showing;

    public long getDetailId() {
        return this.detailId;
    }

    public int getDetailType() {
        return this.detailType;
    }

    public String getNotificationTitle() {
        return this.notificationTitle;
    }

    public String getNotificationBody() {
        return this.notificationBody;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isShowing() {
        return this.showing;
    }

    /**
     * No-argument constructor, which Realm requires in order to build instances from stored rows.
     */
    public NotificationData() {}

    public NotificationData( long detailId, int detailType, String notificationTitle, String notificationBody, String imageUrl, long timestamp) {
        this.detailId = detailId;
        this.detailType = detailType;
        this.notificationTitle = notificationTitle;
        this.notificationBody = notificationBody;
        this.imageUrl = imageUrl;
        this.timestamp = timestamp;
    }

    /**
     * On a managed object, this must be called inside a Realm write transaction.
     */
    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public String toString() {
        // Prints only id, title and showing; type, body, image and timestamp are left out.
        return "id: " + getDetailId() + " | title: " + getNotificationTitle() + " | showing: " + isShowing();
    }
}
