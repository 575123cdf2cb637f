// Stand-in for firebase-messaging 17 (com.google.firebase.messaging.FirebaseMessagingService): the service the app extends to receive pushes; no push channel exists here, so messages reach it only through onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
