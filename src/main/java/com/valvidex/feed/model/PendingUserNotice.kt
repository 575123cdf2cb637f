/*
 * Adds a pending type, state and id, read from JSON, to a UserNotice whose text is filled in
 * afterwards.
 */
package com.valvidex.feed.model

import com.google.gson.annotations.SerializedName

/**
 * The base starts with empty title and message, type "pending" and timestamp 0.
 */
data class PendingUserNotice(@SerializedName("pending_type")
                             val pendingType: Int,
                             @SerializedName("pending_state")
                             val pendingState: Int,
                             @SerializedName("pending_uuid")
                             val pendingUuid: String,
                             val notificationId:Int): UserNotice("", "", "pending", 0)
{
    /**
     * Overwrites the inherited fields in place and returns this same object for chaining.
     */
    fun addUserNotice(title: String, message: String, type: String, timestamp: Long): PendingUserNotice {
        this.title = title
        this.message = message
        this.type = type
        this.timestamp = timestamp
        return this
    }
}
