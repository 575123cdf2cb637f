/*
 * Handles a refreshed Firebase instance token by storing it in shared prefs, marking it as not yet
 * stored, and scheduling a job that carries both the new and the previous token.
 */
package com.valvidex.feed.services;

import android.os.PersistableBundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.valvidex.feed.Hub;
import com.valvidex.feed.helpers.NotificationHelper;

import trikita.log.Log;

public class FeedInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String newToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("Firebase token stored [false]");

        // Read before the pref is overwritten below, so the job receives the previous token.
        final String oldToken = Hub.getSharedPrefsHelper().getPref("firebase_token");

            // Set pref to false
        Hub.getSharedPrefsHelper().setPref("firebase_stored", false);

        // Store token
        Hub.getSharedPrefsHelper().setPref("firebase_token", newToken);

        // Schedule the token job with the new and old token
        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("token", newToken);
        bundle.putString("old_token", oldToken);

        NotificationHelper.startTokenJobScheduler(this, 400, bundle);
    }
}
