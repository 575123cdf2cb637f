/*
 * Process-wide singleton over the app's private preferences file, named after the package. Getters
 * pass keys and defaults straight through. Setters apply asynchronously and then report keys
 * listed in Constants.PREF_SETTINGS through EventHelper. The file handle is static and set by the
 * first getInstance call, so every caller shares it.
 */
package com.valvidex.feed.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvidex.feed.Constants;
import com.valvidex.feed.events.EventHelper;
import com.valvidex.feed.login.OAuth2Helper;

import java.util.Arrays;

@SuppressWarnings({"ConstantConditions", "WeakerAccess"})
public class SharedPrefsHelper {

    private static SharedPreferences sharedPrefs;
    private static SharedPrefsHelper instance;

    private SharedPrefsHelper(Context context) {
        sharedPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    // Synchronized so concurrent first calls create only one instance; the application context is
    // kept so no activity is held.
    public static synchronized SharedPrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsHelper(context.getApplicationContext());
        }

        return instance;
    }

    public String getPref(String key, String defaultValue) {
        return sharedPrefs.getString(key, defaultValue);
    }

    public String getPref(String key) {
        return sharedPrefs.getString(key, null);
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        return sharedPrefs.getBoolean(key, defaultValue);
    }

    public Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    // Values stored as int throw ClassCastException from getLong and are read back as int instead;
    // the default is then narrowed to int.
    public Long getLong(String key, long defaultValue) {
        try {
            return sharedPrefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return (long) sharedPrefs.getInt(key, (int) defaultValue);
        }
    }

    public int getInt(String key, int defaultValue) {
        return sharedPrefs.getInt(key, defaultValue);
    }

    // apply updates the in-memory values at once and writes to disk later, so a listener reacting
    // to the settings event already reads the new value.
    public synchronized void setPref(String key, String value) {
        SharedPreferences.Editor editor = sharedPrefs.edit();

        editor.putString(key, value);

        editor.apply();

        sendSettingsEvent(key, value);
    }

    // A null Boolean throws NullPointerException on unboxing; the Long overload behaves the same
    // way.
    public synchronized void setPref(String key, Boolean value) {
        SharedPreferences.Editor editor = sharedPrefs.edit();

        editor.putBoolean(key, value);

        editor.apply();

        sendSettingsEvent(key, String.valueOf(value));
    }

    public synchronized void setPref(String key, Long value) {
        SharedPreferences.Editor editor = sharedPrefs.edit();

        editor.putLong(key, value);

        editor.apply();

        sendSettingsEvent(key, String.valueOf(value));
    }

    public synchronized void setPref(String key, int value) {
        SharedPreferences.Editor editor = sharedPrefs.edit();

        editor.putInt(key, value);

        editor.apply();

        sendSettingsEvent(key, String.valueOf(value));
    }

    private void sendSettingsEvent(String key, String value) {
        if (Arrays.asList(Constants.PREF_SETTINGS).contains(key)) {
            EventHelper.SettingSet(key, value);
        }
    }

    // Reads through getString, so only string-valued keys work; a key holding another type makes
    // getString throw ClassCastException.
    public boolean exists(String pref) {
        return getPref(pref) != null;
    }

    // Unlike the setters, removal sends no settings event.
    public void deletePref(String pref) {
        SharedPreferences.Editor editor = sharedPrefs.edit();

        editor.remove(pref);

        editor.apply();
    }

    public void updatePrefs(OAuth2Helper oauth2Helper) {
        setPref("userid", oauth2Helper.getUserId());
        setPref("username", oauth2Helper.getUserName());
        setPref("email", oauth2Helper.getEmail());
        setPref("avatar_url", oauth2Helper.getAvatarUrl());
    }

    public void updateTokenPrefs(OAuth2Helper oauth2Helper) {
        setPref("access_token", oauth2Helper.getAccessToken());
        setPref("refresh_token", oauth2Helper.getRefreshToken());
        setPref("expires_at", oauth2Helper.getExpiresAt());
    }
}
