/*
 * Robolectric tests of the settings screen as it is reached from the feed. Before each test, the
 * feed's drawer menu fires its settings item, and SettingsActivity is built from the intent the
 * feed started. Rows are found by their visible title. Switches are clicked, and list settings are
 * set through their spinner followed by a main-looper idle. The stored values are then read back
 * through the same helpers the app uses. ProcessPhoenix is shadowed so that a restart only appends
 * its intents to a static list, which the setup clears.
 */
package com.valvidex.feed.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.valvidex.feed.Backend;
import com.valvidex.feed.FeedActivity;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.gallery.GalleryTest;
import com.valvidex.feed.helpers.NotificationHelper;
import com.valvidex.feed.helpers.SharedPrefsHelper;
import com.valvidex.feed.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * instrumentedPackages is needed because Robolectric applies shadows only to instrumented classes,
 * and ProcessPhoenix lies outside the Android packages it instruments by default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.ShadowProcessPhoenix.class, instrumentedPackages = "com.jakewharton.processphoenix")
public class SettingsTest {
    @Rule
    public Backend backend = new Backend();

    /** Keeps the restart instead of ending the process (which would end the test run). */
    @Implements(ProcessPhoenix.class)
    public static class ShadowProcessPhoenix {
        /**
         * Static, so it outlives a single test; each intent passed to triggerRebirth is appended
         * in call order.
         */
        static final List<Intent> restarts = new ArrayList<>();

        @Implementation
        protected static void triggerRebirth(Context context, Intent... nextIntents) {
            restarts.addAll(Arrays.asList(nextIntents));
        }
    }

    private SettingsActivity settings;

    /** Opens the settings from the feed's drawer. */
    @Before
    public void openSettings() {
        // Without this clear, a restart from an earlier test would make the empty check in
        // storesEachSettingAsTheAppReadsIt fail, and could be read as the first restart in
        // themeChangeRestartsTheApp.
        ShadowProcessPhoenix.restarts.clear();
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        ((NavigationView) feed.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        // The drawer click only records the started intent on the feed's shadow; the settings
        // activity is built from that same intent, so it gets whatever extras the feed put in it.
        settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
    }

    /** The row titled so: a switch, or the row of a list setting. */
    private View row(String title) {
        ViewGroup list = settings.findViewById(R.id.settings_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A switch row is itself a TextView (Switch descends from TextView), while a list row
            // carries its title in a child view; a row with neither is skipped because text is
            // null.
            TextView text = row instanceof TextView ? (TextView) row : row.findViewById(R.id.settings_choice_title);
            if (text != null && text.getText().toString().equals(title)) return row;
        }
        // Fails the test by name instead of returning null, so a renamed title shows up here
        // rather than as a later NullPointerException.
        throw new AssertionError("no row " + title);
    }

    private void choose(String title, int position) {
        ((Spinner) row(title).findViewById(R.id.settings_choice_spinner)).setSelection(position);
        // The spinner's selection reaches its listener through the main looper, so idling it makes
        // the setting get stored before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storesEachSettingAsTheAppReadsIt() {
        row("Save data on mobile networks").performClick();
        row("Themes").performClick();
        row("Suggest links shared from other apps").performClick();
        choose("Deliver notifications", 1);
        SharedPrefsHelper prefs = Hub.getSharedPrefsHelper();
        // The default passed is true, so these asserts pass only if the clicks stored an explicit
        // false.
        assertFalse(prefs.getBoolean("settings_data_saver", true));
        assertFalse(prefs.getBoolean("notifications_theme", true));
        // 3600000 ms is one hour, the value the test expects the second entry of the notification
        // list to store.
        assertEquals(3600000L, NotificationHelper.getNotificationTimingPref(settings, 200));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, settings.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(settings, "com.valvidex.feed.suggest.SuggestShareActivity")));
        // None of these four settings may trigger a restart.
        assertTrue(ShadowProcessPhoenix.restarts.isEmpty());
    }

    @Test
    public void notificationsOffUnsubscribesEveryTopic() throws Exception {
        row(settings.getString(R.string.settings_notifications_all)).performClick();
        // The log lines are awaited with Backend.waitFor rather than checked once; containsAll
        // accepts the two lines in either order and among any other lines.
        Backend.waitFor(() -> GalleryTest.logs("FirebaseMessaging").containsAll(Arrays.asList(
                "Unsubscribed from notifications_article", "Unsubscribed from notifications_video")));
    }

    @Test
    public void themeChangeRestartsTheApp() {
        // Position 1 is the second theme entry; restarts.get(0) throws when no restart was
        // recorded, so the test also fails if the change does not restart.
        choose("Theme", 1);
        assertFalse(Utils.isDarkThemePref());
        assertEquals(FeedActivity.class.getName(), ShadowProcessPhoenix.restarts.get(0).getComponent().getClassName());
    }
}
