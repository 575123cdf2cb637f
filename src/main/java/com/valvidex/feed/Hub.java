package com.valvidex.feed;

import android.content.Context;

import com.valvidex.feed.helpers.SharedPrefsHelper;

/**
 * Static access to the app-wide preferences and the login state read from them.
 */
public class Hub {

    public static SharedPrefsHelper getSharedPrefsHelper() {
        return getSharedPrefsHelper(FeedApplication.getContext());
    }

    public static SharedPrefsHelper getSharedPrefsHelper(Context context) {
        return SharedPrefsHelper.getInstance(context);
    }

    /**
     * Logged in while an account with an access token is stored; logout clears both.
     */
    public static boolean isLoggedIn() {
        SharedPrefsHelper prefs = getSharedPrefsHelper();
        String token = prefs.getPref("access_token");
        String userId = prefs.getPref("userid");
        return token != null && !token.isEmpty() && userId != null && !userId.isEmpty();
    }
}
