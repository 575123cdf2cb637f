/*
 * Builds the settings screen in code: onCreate appends headers, switch rows and spinner rows to
 * one LinearLayout, so the call order there is the order on screen. Each row reads its stored
 * value from the shared prefs helper when it is made and writes it back when the user changes it,
 * then passes the key to settingChanged. settingChanged picks at most one side effect per key:
 * toggling the share alias, refreshing push topics, or restarting the app. toggleSuggestIntent is
 * static and needs only a Context.
 */
package com.valvidex.feed.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvidex.feed.Constants;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.helpers.SharedPrefsHelper;
import com.valvidex.feed.utils.Utils;

/**
 * The settings screen: one row per preference the app reads, stored through SharedPrefsHelper with
 * the type it is read back with (ints for the lists, booleans for the switches).
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * The share target for links: an activity-alias of SuggestActivity, declared disabled in the
     * manifest.
     */
    private static final String SUGGEST_INTENT_ALIAS = "com.valvidex.feed.suggest.SuggestShareActivity";

    /** Period of the notification job 200 in ms, one per settings_notification_timing_names entry. */
    private static final int[] NOTIFICATION_TIMINGS = {0, 3600000, 21600000, 86400000};

    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and the language are applied before super.onCreate and setContentView so the
        // views inflated below already use them.
        setTheme(Utils.getSetTheme());
        Utils.forceEnglish(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.navdrawer_settings);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // list must be found before the add calls, which inflate rows into it and append to it.
        list = findViewById(R.id.settings_list);

        addHeader(R.string.settings_display);
        addChoice("theme", R.string.settings_theme, R.array.settings_theme_names, new int[]{0, 1});
        addChoice("settings_font_size", R.string.settings_font_size, R.array.settings_font_size_names, new int[]{0, 1, 2, 3});
        addSwitch("settings_compact_list_style", getString(R.string.settings_compact_list_style), false);
        addSwitch("settings_color_list_bg", getString(R.string.settings_color_list_bg), true);
        addSwitch("settings_force_english", getString(R.string.settings_force_english), false);

        addHeader(R.string.settings_general);
        addSwitch("settings_data_saver", getString(R.string.settings_data_saver), true);
        addSwitch("settings_chrome_tabs_enabled", getString(R.string.settings_chrome_tabs_enabled), true);
        addSwitch("analytics_opt_in", getString(R.string.settings_analytics_opt_in), true);
        addSwitch("settings_suggest_intent_enabled", getString(R.string.settings_suggest_intent_enabled), false);

        addHeader(R.string.settings_notifications);
        addSwitch("settings_notifications", getString(R.string.settings_notifications_all), true);
        for (int i = 0; i < Constants.NOTIFICATION_PREFS.size(); i++) {
            // Each entry pairs a notification type with its preference key; the type picks the
            // plural title resource, and quantity 2 asks for its plural form.
            int type = Constants.NOTIFICATION_PREFS.keyAt(i);
            addSwitch(Constants.NOTIFICATION_PREFS.valueAt(i),
                    getResources().getQuantityString(Constants.TYPE_TITLES.get(type), 2), true);
        }
        addSwitch("settings_suggest_notifications", getString(R.string.settings_suggest_notifications), true);
        // Entry i of the timing names is stored as NOTIFICATION_TIMINGS[i].
        addChoice("settings_notification_timing", R.string.settings_notification_timing, R.array.settings_notification_timing_names, NOTIFICATION_TIMINGS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves as the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void addHeader(int title) {
        // Inflating with the list as parent but not attached gives the row the list's layout
        // params; addView then attaches it.
        TextView header = (TextView) getLayoutInflater().inflate(R.layout.settings_header, list, false);
        header.setText(title);
        list.addView(header);
    }

    private void addSwitch(String key, CharSequence title, boolean defaultValue) {
        SwitchCompat row = (SwitchCompat) getLayoutInflater().inflate(R.layout.settings_switch, list, false);
        row.setText(title);
        // The saved state is set before the listener is attached, so building the row writes
        // nothing and triggers no side effect.
        row.setChecked(Hub.getSharedPrefsHelper().getBoolean(key, defaultValue));
        row.setOnCheckedChangeListener((button, checked) -> {
            Hub.getSharedPrefsHelper().setPref(key, Boolean.valueOf(checked));
            settingChanged(key, checked);
        });
        list.addView(row);
    }

    /** A list setting stored as the int of the chosen entry; every one of them defaults to 0. */
    private void addChoice(String key, int title, int names, int[] values) {
        View row = getLayoutInflater().inflate(R.layout.settings_choice, list, false);
        ((TextView) row.findViewById(R.id.settings_choice_title)).setText(title);
        Spinner spinner = row.findViewById(R.id.settings_choice_spinner);
        spinner.setAdapter(ArrayAdapter.createFromResource(this, names, android.R.layout.simple_spinner_dropdown_item));
        SharedPrefsHelper prefs = Hub.getSharedPrefsHelper();
        for (int i = 0; i < values.length; i++) {
            // A stored value that matches no entry leaves the spinner on its first entry. The
            // spinner's first report then differs from the stored value, so values[0] is saved and
            // settingChanged runs.
            if (values[i] == prefs.getInt(key, 0)) {
                spinner.setSelection(i, false);
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports the entry it starts on, which changes nothing.
                if (values[position] != prefs.getInt(key, 0)) {
                    prefs.setPref(key, values[position]);
                    // Choice rows always pass true; settingChanged reads the flag only in the
                    // share-switch branch.
                    settingChanged(key, true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        list.addView(row);
    }

    /**
     * Theme, font size and language only apply to screens created afterwards, so the app restarts;
     * notification switches update the push topics.
     */
    private void settingChanged(String key, boolean enabled) {
        // The branches are checked in order and at most one runs. Any key that is not the share
        // switch or a notification key reaches the last test, including
        // settings_notification_timing, which does not start with notifications_, so
        // hasThemeChanged is asked even after a data-saver switch.
        if (key.equals("settings_suggest_intent_enabled")) {
            toggleSuggestIntent(this, enabled);
        } else if (key.equals("settings_notifications") || key.startsWith("notifications_")) {
            Utils.handleTopicSubscription();
        } else if (key.equals("settings_force_english") || Utils.hasThemeChanged(this)) {
            Utils.triggerRebirth(this);
        }
    }

    /**
     * Shows or hides the app in other apps' share menus for text.
     */
    public static void toggleSuggestIntent(Context context, boolean enabled) {
        // DONT_KILL_APP keeps the running app alive while the alias is enabled or disabled; the
        // alias name is resolved inside this app's package through the Context.
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, SUGGEST_INTENT_ALIAS),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
