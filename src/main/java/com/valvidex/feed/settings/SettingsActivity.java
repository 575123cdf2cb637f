package com.valvidex.feed.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valvidex.feed.utils.Utils;

/**
 * The settings screen.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * The share target for links: an activity-alias of SuggestActivity, declared disabled in the
     * manifest.
     */
    private static final String SUGGEST_INTENT_ALIAS = "com.valvidex.feed.suggest.SuggestShareActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Utils.getSetTheme());
        Utils.forceEnglish(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows or hides the app in other apps' share menus for text.
     */
    public static void toggleSuggestIntent(Context context, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, SUGGEST_INTENT_ALIAS),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
