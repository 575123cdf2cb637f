// Stand-in for Crashlytics (com.crashlytics.android): keeps the keys and the last reported exceptions in memory and logs them; the real service is not served here.
package com.crashlytics.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Crashlytics {

    private static final String TAG = "Crashlytics";
    private static final int KEEP = 50;

    /** Custom keys set so far, as the real library attaches them to the next report. */
    public static final Map<String, Object> keys = new LinkedHashMap<>();
    /** The last reported exceptions, oldest first. */
    public static final List<Throwable> exceptions = new ArrayList<>();

    public static synchronized void logException(Throwable throwable) {
        if (exceptions.size() == KEEP) exceptions.remove(0);
        exceptions.add(throwable);
        Log.w(TAG, "Non-fatal reported, keys " + keys, throwable);
    }

    public static void setString(String key, String value) { setKey(key, value); }

    public static void setInt(String key, int value) { setKey(key, value); }

    public static void setLong(String key, long value) { setKey(key, value); }

    public static void setBool(String key, boolean value) { setKey(key, value); }

    private static synchronized void setKey(String key, Object value) {
        keys.put(key, value);
        Log.d(TAG, "Key " + key + " = " + value);
    }
}
