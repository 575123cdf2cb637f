/*
 * Sends app usage events to the Answers analytics library through static methods that keep no
 * state between calls. Each method first rereads the analytics opt-in preference and returns
 * without logging when it is off. The public string constants are event and attribute values that
 * callers pass in, while the private ones name events built here. Detail events identify content
 * by joining the type string from Constants.TYPE_STRINGS with the numeric id. A detail therefore
 * gets the same id in its content-view event and its toolbar events.
 */
package com.valvidex.feed.events;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.valvidex.feed.Constants;
import com.valvidex.feed.Hub;

public class EventHelper {

    /** SETTINGS */
    private static final String LIST_STYLE = "List style switch";

    /** EVENT NAMES */
    private static final String SORT_POPULAR = "Popular sort";

    /** BOTNAV EVENT NAMES */
    public static final String BOTTOMBAR_COMMUNITY = "Community view";
    public static final String BOTTOMBAR_FILTER = "Filter view";
    public static final String BOTTOMBAR_RANKINGS = "Rankings view";
    public static final String BOTTOMBAR_STARRED = "Starred view";

    /** DOWNLOAD EVENT NAMES */
    public static final String DOWNLOAD_START = "Download started";
    /**
     * These download names are meant as the event argument of Download, which uses the string
     * itself as the custom event name.
     */
    public static final String DOWNLOAD_CANCEL = "Download canceled";
    public static final String DOWNLOAD_ERROR = "Download error";

    /** NAVDRAWER EVENT NAMES */
    public static final String NAVDRAWER_SETTINGS = "Settings";
    public static final String NAVDRAWER_ABOUT = "About";
    public static final String NAVDRAWER_SUGGEST = "Suggest content";
    public static final String NAVDRAWER_DOWNLOAD_HISTORY = "Download history";

    /** FILTER EVENT NAMES */
    public static final String DEVICE_FILTER = "Device filter";

    /** TOOLBAR NAMES */
    public static final String TOOLBAR_STAR = "Toolbar - Star";
    public static final String TOOLBAR_THANK = "Toolbar - Thank";
    public static final String TOOLBAR_SHARE = "Toolbar - Share";
    public static final String TOOLBAR_BROWSER = "Toolbar - Browser";
    public static final String TOOLBAR_WALLPAPER = "Toolbar - Wallpaper";

    /** LIST STYLES */
    public static final String LIST_STYLE_COMPACT = "compact";
    public static final String LIST_STYLE_DETAILED = "detailed";

    /** AUTH TYPES */
    public static final String AUTH_GOOGLE = "Google";
    public static final String AUTH_PASSWORD = "Password";

    /**
     * Records the chosen style in the attribute "type" of a custom event named by the private
     * LIST_STYLE constant.
     */
    public static void ListStyleSet(String type) {
        // Every method repeats this guard before touching Answers, so switching the preference off
        // stops logging from the very next call.
        if (!isAnalyticsEnabled())
            return;

        Answers.getInstance()
        .logCustom(new CustomEvent(LIST_STYLE)
                .putCustomAttribute("type", type));
    }

    /**
     * The event is always named by SORT_POPULAR, and the passed sort value goes into the
     * "timespan" attribute.
     */
    public static void SortSet(String sort) {
        if (!isAnalyticsEnabled())
            return;

        Answers.getInstance()
                .logCustom(new CustomEvent(SORT_POPULAR)
                .putCustomAttribute("timespan", sort));
    }

    /**
     * The setting name becomes the attribute key, so every setting is reported under one "Setting
     * set" event with its own attribute; for example, setting "theme" to "dark" adds theme=dark.
     */
    public static void SettingSet(String setting, String value) {
        if (!isAnalyticsEnabled())
            return;

        Answers.getInstance()
                .logCustom(new CustomEvent("Setting set")
                        .putCustomAttribute(setting, value));
    }

    /**
     * The value itself is the event name and no attributes are attached, so passing
     * NAVDRAWER_ABOUT produces an event named "About".
     */
    public static void Log(String value) {
        if (!isAnalyticsEnabled())
            return;

        Answers.getInstance()
                .logCustom(new CustomEvent(value));
    }

    /**
     * Failed attempts are logged too, with the success flag false, so sign-ups can be compared by
     * method and outcome.
     */
    public static void Register(String method, boolean success) {
        if (!isAnalyticsEnabled())
            return;

        Answers.getInstance()
                .logSignUp(new SignUpEvent()
                .putMethod(method).putSuccess(success));
    }

    public static void Login(String method, boolean success) {
        if (!isAnalyticsEnabled())
            return;

        Answers.getInstance()
                .logLogin(new LoginEvent()
                .putMethod(method).putSuccess(success));
    }

    /**
     * With a type string T and id 42, the content id is "T-42" and the content type is T, matching
     * the ids that ToolbarAction builds for the same detail.
     */
    public static void DetailsLoaded(int type, long id, String name) {
        if (!isAnalyticsEnabled())
            return;

        ContentViewEvent cve = new ContentViewEvent();
        cve.putContentId(Constants.TYPE_STRINGS.get(type) + "-" + id);
        cve.putContentName(name);
        cve.putContentType(Constants.TYPE_STRINGS.get(type));

        Answers.getInstance()
                .logContentView(cve);
    }

    public static void ToolbarAction(String eventName, int type, long id, String title) {
        if (!isAnalyticsEnabled())
            return;

        // Only TOOLBAR_SHARE goes through the dedicated share event, with the fixed method
        // "Android". Any other name becomes a custom event carrying title, "type-id" and type
        // attributes.
        if (eventName.equals(TOOLBAR_SHARE)) {
            ShareEvent se = new ShareEvent()
                    .putMethod("Android")
                    .putContentId(Constants.TYPE_STRINGS.get(type) + "-" + id)
                    .putContentName(title)
                    .putContentType(Constants.TYPE_STRINGS.get(type));

            Answers.getInstance()
                    .logShare(se);
        } else {
            Answers.getInstance()
                    .logCustom(new CustomEvent(eventName)
                            .putCustomAttribute("title", title)
                            .putCustomAttribute("id", Constants.TYPE_STRINGS.get(type) + "-" + id)
                            .putCustomAttribute("type", Constants.TYPE_STRINGS.get(type)));
        }
    }

    public static void Download(String event, int type, long id, String title) {
        if (!isAnalyticsEnabled())
            return;

        // Unlike the other detail events, the id is attached here as a bare number under "Detail
        // ID", not as a "type-id" string, and the attribute keys are capitalised.
        Answers.getInstance()
                .logCustom(new CustomEvent(event)
                .putCustomAttribute("Type", Constants.TYPE_STRINGS.get(type))
                .putCustomAttribute("Detail ID", id)
                .putCustomAttribute("Title", title));
    }

    /**
     * The preference is read with true as the fallback value, so logging stays on unless the
     * stored flag says otherwise.
     */
    private static boolean isAnalyticsEnabled() {
        return Hub.getSharedPrefsHelper().getBoolean("analytics_opt_in", true);
    }
}
