/*
 * Dispatches Firebase data messages to FeedMessagingHelper by key; detail_id, delete_id and
 * pending_type are each checked independently, so one message can trigger several handlers.
 */
package com.valvidex.feed.services;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valvidex.feed.helpers.FeedMessagingHelper;

import java.util.Map;

import trikita.log.Log;

/**
 * Handles remote Firebase messages: parses detail and pending notifications
 * and deletes notifications.
 */
public class FeedMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, String> data = remoteMessage.getData();
        Log.d(data);

        // An exception from any handler is sent to Crashlytics with the whole payload instead of
        // propagating, and handlers after the failing one are skipped for that message.
        try {
            if (data.get("detail_id") != null) {
                FeedMessagingHelper.Companion.parseDetailNotification(data);
            }

            if (data.get("delete_id") != null) {
                FeedMessagingHelper.Companion.deleteNotification(data);
            }

            if (data.get("pending_type") != null) {
                FeedMessagingHelper.Companion.parsePendingNotification(data);
            }
        } catch (Exception e) {
            Crashlytics.setString("notification_data", data.toString());
            Crashlytics.logException(e);
        }
    }

}
