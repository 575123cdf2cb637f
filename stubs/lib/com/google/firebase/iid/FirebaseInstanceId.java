// Stand-in for firebase-iid 17 (com.google.firebase.iid.FirebaseInstanceId): a random token kept in the app's preferences; a new one is made after deleteInstanceId, and making one starts the app's FirebaseInstanceIdService (onTokenRefresh), as the real library does.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String KEY_TOKEN = "token";
    private static FirebaseInstanceId instance;

    private final Context context;
    private final SharedPreferences prefs;

    private FirebaseInstanceId(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("firebase_iid_standin", Context.MODE_PRIVATE);
    }

    /** The real library finds the application through FirebaseApp; here it is asked of the running process. */
    public static synchronized FirebaseInstanceId getInstance() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to keep the instance id in", e);
        }
        // A new application (a test's) gets its own instance.
        if (instance == null || instance.context != app) instance = new FirebaseInstanceId(app);
        return instance;
    }

    /**
     * Never null here; the real getToken returns null until a token has been made in the
     * background.
     */
    public String getToken() {
        String token;
        synchronized (this) {
            token = prefs.getString(KEY_TOKEN, null);
            if (token != null) return token;
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        context.startService(new Intent(FirebaseInstanceIdService.ACTION).setPackage(context.getPackageName()));
        return token;
    }

    public synchronized void deleteInstanceId() {
        prefs.edit().remove(KEY_TOKEN).apply();
    }
}
