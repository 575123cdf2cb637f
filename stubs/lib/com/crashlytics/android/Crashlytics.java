// Stand-in for Crashlytics (com.crashlytics.android): logs the keys and the reported exceptions; the real service is not served here.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.w(TAG, "Non-fatal reported", throwable);
    }

    public static void setString(String key, String value) { setKey(key, value); }

    public static void setInt(String key, int value) { setKey(key, value); }

    public static void setLong(String key, long value) { setKey(key, value); }

    public static void setBool(String key, boolean value) { setKey(key, value); }

    private static void setKey(String key, Object value) {
        Log.d(TAG, "Key " + key + " = " + value);
    }
}
