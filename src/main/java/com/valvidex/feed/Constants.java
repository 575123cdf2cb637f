package com.valvidex.feed;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Content type codes and the names, titles, colours and preference keys that belong to them.
 * 0 article, 1 thread, 2 wallpaper, 3 homescreen, 4 rom, 5 kernel, 6 screenshot, 7 icon pack,
 * 8 theme, 9 app, 10 video.
 */
public class Constants {

    /** The filterable types, in the order of the category grid. */
    public static final int[] TYPE_CATEGORY_IDS = {0, 1, 2, 3, 4, 5, 7, 8, 9, 10};

    /** Type code to API path segment and filter key. */
    public static final SparseArray<String> TYPE_STRINGS = new SparseArray<>();
    /** Type code to plurals resource. */
    public static final SparseIntArray TYPE_TITLES = new SparseIntArray();
    /** Type code to colour resource. */
    public static final SparseIntArray TYPE_COLORS = new SparseIntArray();
    /** Type code to the notification pref key, which is also its push topic. */
    public static final SparseArray<String> NOTIFICATION_PREFS = new SparseArray<>();

    static {
        String[] names = {"article", "thread", "wallpaper", "homescreen", "rom", "kernel",
                "screenshot", "icon_pack", "theme", "app", "video"};
        int[] titles = {R.plurals.type_article, R.plurals.type_thread, R.plurals.type_wallpaper,
                R.plurals.type_homescreen, R.plurals.type_rom, R.plurals.type_kernel,
                R.plurals.type_screenshot, R.plurals.type_icon_pack, R.plurals.type_theme,
                R.plurals.type_app, R.plurals.type_video};
        int[] colors = {R.color.type_article, R.color.type_thread, R.color.type_wallpaper,
                R.color.type_homescreen, R.color.type_rom, R.color.type_kernel,
                R.color.type_screenshot, R.color.type_icon_pack, R.color.type_theme,
                R.color.type_app, R.color.type_video};
        for (int type = 0; type < names.length; type++) {
            TYPE_STRINGS.put(type, names[type]);
            TYPE_TITLES.put(type, titles[type]);
            TYPE_COLORS.put(type, colors[type]);
        }
        for (int type : TYPE_CATEGORY_IDS) {
            NOTIFICATION_PREFS.put(type, "notifications_" + names[type]);
        }
    }

    /** Sort names sent as sort=, one per child of the sort bar. */
    public static final String[] PREF_SETTINGS_LIST_SORT_OPTIONS = {"newest", "popular_day", "popular_week", "popular_month"};

    /** Font size pref 0..3, matched against the theme's fontPref attribute. */
    public static final String[] PREF_SETTINGS_FONT_SIZE_STRINGS = {"normal", "big", "bigger", "biggest"};

    /** Settings whose changes are reported as events. */
    public static final String[] PREF_SETTINGS = {"theme", "settings_font_size",
            "settings_compact_list_style", "settings_color_list_bg", "settings_data_saver",
            "settings_chrome_tabs_enabled", "analytics_opt_in", "settings_force_english",
            "settings_notifications", "settings_suggest_notifications",
            "settings_notification_timing", "settings_suggest_intent_enabled"};

    public static final Integer NOTIFICATION_CHANNEL_DOWNLOADS_NAME = R.string.notification_channel_downloads;
    public static final Integer NOTIFICATION_CHANNEL_USP_NAME = R.string.notification_channel_usp;
    public static final Integer NOTIFICATION_CHANNEL_FEED_NAME = R.string.notification_channel_feed;
    public static final Integer NOTIFICATION_CHANNEL_STAFF_NAME = R.string.notification_channel_staff;
}
