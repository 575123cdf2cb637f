// Stand-in for firebase-messaging 17 (com.google.firebase.messaging.FirebaseMessaging): logs topic subscriptions; there is no push server here.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        Log.d("FirebaseMessaging", "Subscribed to " + topic);
    }

    public void unsubscribeFromTopic(String topic) {
        Log.d("FirebaseMessaging", "Unsubscribed from " + topic);
    }
}
