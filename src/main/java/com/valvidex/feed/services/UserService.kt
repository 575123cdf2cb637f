/*
 * Runs one of two background actions on the notification token, chosen by the intent's action.
 * Registration runs only for a logged-in user: it sends the new and previous tokens to the server,
 * and a success callback sets the "firebase_stored" preference. Deletion drops the Firebase
 * instance ID and then asks for a fresh token.
 */
package com.valvidex.feed.services

import android.app.IntentService
import android.content.Intent
import com.google.firebase.iid.FirebaseInstanceId
import com.valvidex.feed.FeedApplication
import com.valvidex.feed.Hub
import trikita.log.Log

class UserService : IntentService("UserService") {

    override fun onHandleIntent(intent: Intent?) {
        // A null intent or an unknown action matches no branch, so nothing happens.
        when (intent?.action) {
            "com.valvidex.feed.REGISTER_NOTIFICATION" -> {
                if (Hub.isLoggedIn()) {
                    with(intent.extras) {
                        val token = getString("token")
                        val oldToken = getString("old_token", "")

                        // Gives previousToken a non-null type; a null value becomes an empty
                        // string.
                        val previousToken: String = oldToken ?: ""

                        FeedApplication.getMainComponent().userNoticeApi()
                                .registerNotificationToken(token, previousToken)
                                .subscribe {
                                    Log.d("Firebase token stored [true]")
                                    // This runs only inside the success callback, so the flag
                                    // marks a completed server store.
                                    Hub.getSharedPrefsHelper().setPref("firebase_stored", true)
                                }
                    }
                }
            }
            "com.valvidex.feed.DELETE_NOTIFICATION" -> {
                Log.d("Delete token instance, get new")

                // A failed delete or renewal is logged; the old token then stays.
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId()
                    FirebaseInstanceId.getInstance().getToken()
                } catch (e: Exception) {
                    Log.d("Token reset failed: %s", e.toString())
                }
            }
        }
    }
}
