/*
 * Static helpers used across the app's screens. They read theme, font and feature settings from
 * Hub's shared preferences and from the current theme's attributes, animate view colors,
 * visibility and images, and build intents for links, the gallery, shared files and wallpapers.
 * They also turn network failures into user-facing error data. The class holds no fields, so each
 * method depends only on its arguments, the application context from FeedApplication and the
 * preference store. Two methods, topic subscription and avatar saving, start RxJava chains on
 * background schedulers and drop their errors. Some helpers build on others: hasThemeChanged
 * compares the theme in use with the same preferences that getSetTheme reads, and
 * getErrorFromNetwork starts from parseHttpException.
 */
package com.valvidex.feed.utils;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.graphics.Target;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.valvidex.feed.ChromeCustomTabsActivity;
import com.valvidex.feed.Constants;
import com.valvidex.feed.FeedActivity;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.details.FadeInImageCallback;
import com.valvidex.feed.drawer.DrawerPresenter;
import com.valvidex.feed.gallery.GalleryActivity;
import com.valvidex.feed.helpers.SnackbarHelper;
import com.valvidex.feed.model.Article;
import com.valvidex.feed.model.ErrorMessageData;
import com.valvidex.feed.model.ForumThread;
import com.valvidex.feed.model.Homescreen;
import com.valvidex.feed.model.Kernel;
import com.valvidex.feed.model.Screenshot;
import com.valvidex.feed.model.Video;
import com.valvidex.feed.model.Wallpaper;
import com.valvidex.feed.suggest.SuggestUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import trikita.log.Log;

/**
 * Holds no state; every member is a static method called through the class name.
 */
public class Utils {

    /**
     * Resolves the custom themeName attribute of the context's current theme and compares its
     * string with "dark". The theme must define that attribute as a string, otherwise
     * TypedValue.string is null and equals throws NullPointerException.
     */
    public static boolean isDarkTheme(Context context) {
        TypedValue themeName = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.themeName, themeName, true);
        return themeName.string.equals("dark");
    }

    /**
     * Gives the font label baked into the active theme; hasThemeChanged compares it with the label
     * of the stored font preference.
     */
    public static String getThemeFontPref(Context context) {
        TypedValue fontPref = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.fontPref, fontPref, true);
        return fontPref.string.toString();
    }

    /**
     * Maps the stored font-size index to its label; an index outside the Constants array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getFontPrefString() {
        return Constants.PREF_SETTINGS_FONT_SIZE_STRINGS[getFontPref()];
    }

    /**
     * Stored font-size index, 0 when unset. getSetTheme maps 0 to 3 onto style variants.
     */
    public static int getFontPref() {
        return Hub.getSharedPrefsHelper().getInt("settings_font_size", 0);
    }

    /**
     * Theme preference 0 means dark, so a fresh install with no stored value counts as dark.
     */
    public static boolean isDarkThemePref() {
        return Hub.getSharedPrefsHelper().getInt("theme", 0) == 0;
    }

    /**
     * True when the activity's theme no longer matches the preferences, either because the dark
     * flag differs or the font label differs. Example: a dark theme is in use and the stored theme
     * is 1, so isDarkTheme is true, isDarkThemePref is false, and the method returns true.
     */
    public static boolean hasThemeChanged(Context context) {
        return isDarkTheme(context) != isDarkThemePref() || !getFontPrefString().equals(getThemeFontPref(context));
    }

    public static String stripUnicodeObj(String str) {
        return (str != null && !str.isEmpty()) ? str.replace('\ufffc', (char) 0) : str;
    }

    public static
    @ColorInt
    int getAttrColor(Context context, int id) {
        // resolveAttribute with resolveRefs true follows references, so an attribute pointing at a
        // color resource yields its final ARGB value in data.
        TypedValue color = new TypedValue();
        context.getTheme().resolveAttribute(id, color, true);
        return color.data;
    }

    public static
    @ColorInt
    int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    public static String getHexColor(int color) {
        // Masking drops the alpha byte and keeps 24 RGB bits, printed as six zero-padded uppercase
        // hex digits. Example: 0x80FF0000 gives "#FF0000", and 0xFF00000A gives "#00000A".
        return String.format("#%06X", (0xFFFFFF & color));
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void changeBackgroundColor(View view, int newColor) {
        // The cast requires the current background to be a ColorDrawable or null; any other
        // drawable type throws ClassCastException. With no background the color is set at once,
        // without animation.
        ColorDrawable curBg = (ColorDrawable) view.getBackground();
        if (curBg == null) {
            setBackgroundColor(view, newColor);
        } else {
            int curColor = curBg.getColor();
            changeViewColor(view, curColor, newColor, "backgroundColor");
        }
    }

    public static void changeCardBackgroundColor(CardView view, int newColor) {
        // Starts from the default color of the card's ColorStateList, so state-specific colors are
        // ignored.
        int curColor = view.getCardBackgroundColor().getDefaultColor();
        changeViewColor(view, curColor, newColor, "cardBackgroundColor");
    }

    public static void changeViewColor(View view, int curColor, int newColor, String type) {
        // type names the property whose setter is found by reflection, e.g. "backgroundColor"
        // calls setBackgroundColor(int) on each frame.
        ObjectAnimator colorAnimation = ObjectAnimator.ofInt(view, type, curColor, newColor);
        // ArgbEvaluator blends each channel separately. Plain int interpolation of the packed
        // value would pass through unrelated colors on the way.
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.setDuration(500);
        colorAnimation.start();
    }

    // darken a color to 60% of its brightness
    public static
    @ColorInt
    int darkenColor(int color) {
        return darkenColor(color, 0.6f);
    }

    // darken a color by factor
    public static
    @ColorInt
    int darkenColor(int color, float factor) {
        // Only the HSV value channel is scaled; hue and saturation stay. Example: red 0xFFFF0000
        // has value 1.0, times 0.6 gives 0.6, and 255 times 0.6 is 153, so the result is
        // 0xFF990000. HSVToColor(float[]) always returns an opaque color, so any alpha in the
        // input is lost.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor;
        return Color.HSVToColor(hsv);
    }

    public static Target getFancyPaletteTarget() {
        // Palette target that favors mid lightness (0.2 to 0.8, aiming at 0.45) and moderate
        // saturation (0.1 to 0.7, aiming at 0.5). Because it is not exclusive, a swatch picked
        // here can also be picked by other targets.
        return new Target.Builder()
                .setTargetLightness(0.45f)
                .setMaximumLightness(0.8f)
                .setMinimumLightness(0.2f)
                .setMinimumSaturation(0.1f).setTargetSaturation(0.5f)
                .setMaximumSaturation(0.7f)
                .setPopulationWeight(0.6f).setSaturationWeight(0.4f).setLightnessWeight(0.6f)
                .setExclusive(false)
                .build();
    }

    public static boolean isCompactStyle() {
        // Defaults to false, so the regular list style is used until the user enables compact
        // style.
        return Hub.getSharedPrefsHelper().getBoolean("settings_compact_list_style", false);
    }

    public static boolean shouldColorListBg() {
        // Defaults to true, unlike the compact style flag.
        return Hub.getSharedPrefsHelper().getBoolean("settings_color_list_bg", true);
    }

    public static void setShapeColor(View view, int color) {
        // The background must be a GradientDrawable, for example a shape resource, or the cast
        // throws.
        GradientDrawable bg = (GradientDrawable) view.getBackground();
        // mutate gives this view its own drawable state. Without it, setColor would also change
        // every other view whose background was inflated from the same resource.
        bg = (GradientDrawable) bg.mutate();
        bg.setColor(color);
    }

    public static void changeTextColor(Integer startColor, Integer endColor, TextView... views) {
        // Each view gets its own animator, all running the same color change in parallel.
        for (TextView view : views) {
            changeTextColor(startColor, endColor, view);
        }
    }

    public static void changeTextColor(Integer startColor, Integer endColor, TextView view) {
        // "textColor" resolves to setTextColor(int); no duration is set, so the ObjectAnimator
        // default applies.
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "textColor", startColor, endColor);
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();
    }

    /**
     * Returns the style resource for the stored theme and font size. Theme 0 chooses the dark
     * family and theme 1 the light family. The font index 0 to 3 chooses the base, Big, Bigger or
     * Biggest variant. Example: theme 1 with font 2 gives AppTheme_BiggerFont.
     */
    public static int getSetTheme(String key, boolean useBiggerFont) {
        int theme = Hub.getSharedPrefsHelper().getInt(key, 0);
        // Any stored value other than 0 or 1 is overwritten with 0 and saved, so later reads and
        // isDarkThemePref agree with the style returned here.
        if (theme != 0 && theme != 1) {
            Log.d("Theme resource changed!  Switching to default");
            Hub.getSharedPrefsHelper().setPref(key, 0);
            theme = 0;
        }
        if (theme == 0) {
            if (useBiggerFont) {
                switch (getFontPref()) {
                    case 0:
                        return R.style.AppTheme_Dark;
                    case 1:
                        return R.style.AppTheme_Dark_BigFont;
                    case 2:
                        return R.style.AppTheme_Dark_BiggerFont;
                    case 3:
                        return R.style.AppTheme_Dark_BiggestFont;
                }
            } else {
                switch (getFontPref()) {
                    case 0:
                        return R.style.AppTheme_Dark;
                    case 1:
                        return R.style.AppTheme_Dark_BigFont;
                    case 2:
                        return R.style.AppTheme_Dark_BiggerFont;
                    case 3:
                        return R.style.AppTheme_Dark_BiggestFont;
                }
            }
            // Reached when the font index is outside 0 to 3, for example a stored 7.
            return R.style.AppTheme_Dark;
        } else {
            if (useBiggerFont) {
                switch (getFontPref()) {
                    case 0:
                        return R.style.AppTheme;
                    case 1:
                        return R.style.AppTheme_BigFont;
                    case 2:
                        return R.style.AppTheme_BiggerFont;
                    case 3:
                        return R.style.AppTheme_BiggestFont;
                }
            } else {
                switch (getFontPref()) {
                    case 0:
                        return R.style.AppTheme;
                    case 1:
                        return R.style.AppTheme_BigFont;
                    case 2:
                        return R.style.AppTheme_BiggerFont;
                    case 3:
                        return R.style.AppTheme_BiggestFont;
                }
            }
            // A font index outside 0 to 3 also lands here, which returns the dark base style.
            return R.style.AppTheme_Dark;
        }
    }

    public static int getSetTheme(boolean useBiggerFont) {
        // Uses the global "theme" key; the two-argument form lets callers read a theme from
        // another preference key.
        return getSetTheme("theme", useBiggerFont);
    }

    public static int getSetTheme() {
        return getSetTheme("theme", false);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier looks up the platform dimen by name and returns 0 when it does not exist,
        // in which case the method reports a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int dpToPx(Context context, int dp) {
        // applyDimension multiplies by the display density, and the cast truncates. Example: 10 dp
        // at density 2.625 is 26.25, which becomes 26 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float pxToDp(Context context, int px) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // This is the inverse of dpToPx, using densityDpi / 160. Example: 42 px at 420 dpi is 42 /
        // 2.625 = 16.0 dp. The result stays a float, with no truncation.
        float scale = dm.densityDpi / 160f;

        return (px / scale);
    }

    public static void openKeyboard(Context context, final View viewToFocus) {
        // Focus is requested first so the input method has a focused view to attach to;
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        viewToFocus.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(viewToFocus, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeyboard(Context context, final View viewToFocus) {
        // Hiding uses the view's window token, so the view must be attached to a window for the
        // call to take effect.
        viewToFocus.clearFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(viewToFocus.getWindowToken(), 0);
    }

    public static CharSequence getRelativeDate(long date, boolean short_format, String threadTimezone) {
        // Without a timezone ID both offsets stay 0, and the date is compared with the device
        // clock as is.
        boolean hasSpecifiedTimezone = threadTimezone != null;

        TimeZone currentTz = hasSpecifiedTimezone ? TimeZone.getDefault() : null;
        // An unknown ID makes TimeZone.getTimeZone fall back to GMT, whose raw offset is 0.
        TimeZone threadTz = hasSpecifiedTimezone ? TimeZone.getTimeZone(threadTimezone) : null;

        // Raw offsets leave daylight saving out, so the shift can be off by an hour during DST.
        int currentTzOffsetMillis = hasSpecifiedTimezone ? currentTz.getRawOffset() : 0;
        int threadTzOffsetMillis = hasSpecifiedTimezone ? threadTz.getRawOffset() : 0;

        // With a thread zone the date is shifted by the device offset and "now" by the thread zone
        // offset. Example: device UTC+2 and thread zone UTC-5 move the date by +2 h and now by -5
        // h, so the gap shown shrinks by 7 h. Times are resolved to seconds. The short format
        // abbreviates every unit, the other only abbreviates times.
        return DateUtils.getRelativeTimeSpanString(date + currentTzOffsetMillis, System.currentTimeMillis() + threadTzOffsetMillis, DateUtils.SECOND_IN_MILLIS, short_format ? DateUtils.FORMAT_ABBREV_ALL : DateUtils.FORMAT_ABBREV_TIME);
    }

    public static CharSequence getRelativeDate(long date) {
        return getRelativeDate(date, false, null);
    }

    public static CharSequence getRelativeDate(long date, boolean short_format) {
        return getRelativeDate(date, short_format, null);
    }

    public static CharSequence getRelativeDate(long date, String threadTimezone) {
        return getRelativeDate(date, false, threadTimezone);
    }

    public static void addRippleToView(Context context, View view, @ColorRes int bgColor, @ColorRes int rippleColor) {
        // A bgColor of 0 skips tinting and leaves the background untouched.
        if (bgColor != 0) {
            // Each step has its own catch so that one failure does not stop the others. If a
            // lookup throws, the variable keeps the raw resource id and the later steps still use
            // it.
            try {
                bgColor = getColor(context, bgColor);
            } catch (Exception e) {
            }
            try {
                // Wrapping and tinting fail, and are caught, when the view has no background
                // drawable.
                Drawable background = DrawableCompat.wrap(view.getBackground());
                DrawableCompat.setTint(background, bgColor);
            } catch (Exception e) {
            }
        }
        try {
            rippleColor = getColor(context, rippleColor);
        } catch (Exception e) {
        }
        try {
            // MaterialRippleLayout wraps the view to draw a 20% alpha ripple over it for 500 ms,
            // with hover enabled.
            MaterialRippleLayout.on(view)
                    .rippleColor(rippleColor)
                    .rippleAlpha(0.2f)
                    .rippleDuration(500)
                    .rippleHover(true)
                    .rippleOverlay(true)
                    .create();
        } catch (Exception e) {
        }
    }

    public static void forceEnglish(Context context) {
        // Does nothing unless the force-English setting is on; the device locale is then left as
        // it is.
        if (Hub.getSharedPrefsHelper().getBoolean("settings_force_english")) {
            Locale locale = Locale.ENGLISH;

            // Copies the current configuration so that only the locale changes and every other
            // field keeps its value.
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.locale = locale;

            // updateConfiguration changes only this context's Resources, so other contexts keep
            // their own locale.
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }

    public static int getAttrFont(Context context, int font) {
        TypedValue outValue = new TypedValue();

        Resources.Theme theme = context.getTheme();
        // The attribute must point at a dimension resource. If resourceId stays 0 or names another
        // resource type, getDimensionPixelSize throws Resources.NotFoundException.
        theme.resolveAttribute(font, outValue, true);

        return context.getResources().getDimensionPixelSize(outValue.resourceId);
    }

    public static void triggerRebirth(Context context) {
        // FeedActivity becomes the root of a new task; CLEAR_TASK removes the old back stack
        // before ProcessPhoenix restarts the process.
        Intent intent = new Intent(context, FeedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ProcessPhoenix.triggerRebirth(context, intent);
    }

    public static String getCallingActivityName(Activity activity) {
        String callingClass = null;
        // getCallingActivity is non-null only when this activity was started for a result.
        // Otherwise the method returns this activity's own class name, and it can still return
        // null.
        ComponentName callingActivity = activity.getCallingActivity();
        if (callingActivity != null) {
            callingClass = callingActivity.getClassName();
        } else {
            ComponentName componentName = activity.getComponentName();
            if (componentName != null)
                callingClass = componentName.getClassName();
        }
        return callingClass;
    }

    public static void styleFeedSnackbar(Context context, Snackbar snackbar) {
        // The accent color goes on the bar, and primary_dark_text on both the message and the
        // action. The message view is found by the design library's snackbar_text id.
        snackbar.getView().setBackgroundColor(getColor(context, R.color.accent));
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text))
                .setTextColor(getColor(context, R.color.primary_dark_text));
        snackbar.setActionTextColor(getColor(context, R.color.primary_dark_text));
    }

    public static void copyToClipboard(Context context, String text, String toast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies as plain text under a fixed label, then confirms with a short toast showing the
        // caller's message.
        ClipData clip = ClipData.newPlainText("labs", text);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    public static String getUserAgent() {
        // Produces the app name, a space and the fixed string "0.33".
        return String.format("%s %s",
                FeedApplication.getContext().getString(R.string.app_name), "0.33");
    }

    /**
     * Maps a list type number to its model class. Types 4, 7, 8 and 9 share Screenshot. Any
     * unlisted number, such as 6, returns null, which makes getSimpleClassName and
     * launchGalleryActivity throw NullPointerException.
     */
    public static Class getListClass(int list_type) {
        Class clazz = null;
        switch (list_type) {
            case 0:
                clazz = Article.class;
                break;
            case 1:
                clazz = ForumThread.class;
                break;
            case 2:
                clazz = Wallpaper.class;
                break;
            case 3:
                clazz = Homescreen.class;
                break;
            case 4:
            case 7:
            case 8:
            case 9:
                clazz = Screenshot.class;
                break;
            case 5:
                clazz = Kernel.class;
                break;
            case 10:
                clazz = Video.class;
                break;
        }
        return clazz;
    }

    public static String getSimpleClassName(Class cls) {
        // Example: ForumThread becomes "forumthread"; the bundle in launchGalleryActivity stores
        // this as list_name.
        return cls.getSimpleName().toLowerCase();
    }

    public static void slideInContainer(Context context, View container, long delay) {
        // delay is in milliseconds and holds the animation back after it is started.
        animateContainer(context, container, delay, R.anim.slide_fade_in);
    }

    public static void slideOutContainer(Context context, View container, long delay) {
        animateContainer(context, container, delay, R.anim.slide_fade_out);
    }

    private static void animateContainer(Context context, View container, long delay, int anim) {
        // loadAnimation inflates a new instance on each call, so the offset and interpolator set
        // here do not leak to other users of the same resource.
        Animation animation = AnimationUtils.loadAnimation(context, anim);
        animation.setStartOffset(delay);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());

        container.startAnimation(animation);
    }

    public static void launchUrl(Context context, String url, boolean forceExternal) {
        // Only http and https URLs go on; any other scheme returns with no feedback, and a null
        // url throws NullPointerException.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return;
        }

        if (forceExternal) {
            // NEW_TASK lets a non-activity context start the viewer. If no app can handle the URL,
            // the exception is caught and the user gets a long toast.
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, context.getString(R.string.launch_url_error), Toast.LENGTH_LONG).show();
            }
        } else {
            // This in-app branch adds no NEW_TASK flag, so it needs an Activity context.
            Intent i = new Intent(context, ChromeCustomTabsActivity.class);
            i.putExtra("url", url);
            context.startActivity(i);
        }
    }

    public static void launchUrl(Context context, String url) {
        launchUrl(context, url, false);
    }

    public static void fadeInView(View view) {
        // The view is made visible at full alpha first, then drawn from 0 to 1 over 200 ms.
        // fillAfter keeps the end state once the animation stops.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);
        view.setAlpha(1);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Fades the current image out, swaps in the bitmap when the fade-out ends, then fades in. When
     * addToBackStack is false, the callback gets colorFromBanner as the fade-in starts and
     * hqBannerCheck as it ends, so the callback must be non-null in that case. A null view returns
     * at once.
     */
    public static void fadeInNewImageView(final ImageView newImage, final Bitmap bitmap, final FadeInImageCallback callback, final boolean addToBackStack) {
        if (newImage == null)
            return;

        final Context context = newImage.getContext();

        final Animation animationFadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        final Animation animationFadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);

        Animation.AnimationListener listener = new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                newImage.setImageBitmap(bitmap);

                animationFadeIn.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        if (!addToBackStack)
                            callback.colorFromBanner();
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        if (!addToBackStack)
                            callback.hqBannerCheck();
                    }
                });

                newImage.startAnimation(animationFadeIn);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        };

        newImage.startAnimation(animationFadeOut);

        // startAnimation only schedules the animation for the next draw, so the listener attached
        // here still receives its end event.
        animationFadeOut.setAnimationListener(listener);
    }

    public static void launchGalleryActivity(Activity activity, View view, long id, int list_type, boolean addToBackStack) {
        int position;
        // A missing position tag makes the unboxing throw NullPointerException, and a non-Integer
        // tag throws ClassCastException. Both are caught and fall back to position 0.
        try {
            position = (int) view.getTag(R.id.position);
        } catch (Exception e) {
            position = 0;
        }

        Log.d("launchGallery position [%s] transitionName [%s]",
                position,
                view.getTransitionName());

        // list_type must be one that getListClass maps to a class, or getSimpleClassName throws on
        // the null result.
        Class cls = Utils.getListClass(list_type);

        Bundle b = new Bundle();
        b.putLong("detail_id", id);
        b.putString("list_name", Utils.getSimpleClassName(cls));
        b.putInt("starting_list_position", position);
        b.putBoolean("banner_launched_bool", addToBackStack);
        b.putInt("list_type", list_type);

        Intent intent = new Intent(view.getContext(), GalleryActivity.class);
        intent.putExtras(b);

        // The shared-element transition pairs the tapped view with its transition name. The
        // gallery screen needs a view with the same name to animate into, and getTransitionName
        // needs API 21.
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(activity,
                        view, view.getTransitionName());
        activity.startActivity(intent, options.toBundle());
    }

    public static String getTypeString(Context context, int type) {
        // Quantity 1 chooses the singular form of the plural.
        return getTypeString(context, type, 1);
    }

    public static String getTypeString(Context context, int type, int quantity) {
        // type is a key into Constants.TYPE_TITLES, and the value found there is used as a plurals
        // resource id.
        return context.getResources().getQuantityString(Constants.TYPE_TITLES.get(type), quantity);
    }

    public static
    @ColorInt
    int getTypeColor(Context context, int type) {
        // Same key scheme as getTypeString, but looked up in the color table.
        return getColor(context, Constants.TYPE_COLORS.get(type));
    }

    /**
     * Context.checkSelfPermission exists only from API 23, so callers must guard older devices
     * before calling this.
     */
    @TargetApi(23)
    public static boolean hasPermission(Context context, String perm) {
        return context.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
    }

    public static void startWallpaperChooserIntent(Context context, File f) {
        // The File route goes through a FileProvider content URI, which the receiving app can read
        // thanks to the grant flag set in setupFileIntent.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        setupFileIntent(context, f, intent);
        startWallpaperChooser(context, intent);
    }

    public static void startWallpaperChooserIntent(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

        // The String route parses the URI as given and skips FileProvider, so it must already be a
        // URI that the receiving app can open.
        setupFileIntent(Uri.parse(uri), intent);
        startWallpaperChooser(context, intent);
    }

    private static void startWallpaperChooser(Context context, Intent intent) {
        // Wraps the intent in a chooser titled with the set-wallpaper string, so the user picks
        // the target app each time.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.details_set_wallpaper)));
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static int getRandomNumber(int upper) {
        Random rand = new Random();
        // Returns 1 to upper inclusive. Example: upper 6 gives 1 to 6. upper must be positive, or
        // nextInt throws IllegalArgumentException.
        return rand.nextInt(upper) + 1;
    }

    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // Values below one unit, including negative ones, print as plain bytes, e.g. "512 B".
        if (bytes < unit) {
            return bytes + " B";
        }
        // exp is the whole power of the unit that fits. Example: 1536 with si false gives
        // log(1536)/log(1024) of about 1.06, so exp is 1, the prefix is 'K' plus "i", and the
        // output is "1.5 KiB". Example: 1,500,000 with si true gives exp 2 and "1.5 MB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    public static void setupFileIntent(Context context, File f, Intent intent) {
        setupFileIntent(getFileProviderUri(context, f), intent);
    }

    public static void setupFileIntent(Uri uri, Intent intent) {
        // The read grant lets the receiving app open a content URI it has no permission for on its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String mimeType = getMimeType(uri);

        intent.setDataAndType(uri, mimeType);
        // The MIME type is also put in a "mimeType" extra for receivers that read it from there.
        intent.putExtra("mimeType", mimeType);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static String getMimeType(Uri uri) {
        // Takes the text after the last dot of the path. With no dot, lastIndexOf gives -1 and the
        // whole path is used as the extension. getMimeTypeFromExtension returns null for an
        // extension it does not know.
        String fileExt = uri.getPath().substring(uri.getPath().lastIndexOf('.') + 1);
        return MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileExt);
    }

    public static Uri getFileProviderUri(Context context, File f) {
        // The authority is "<package>.fileProvider" and must match the provider declared in the
        // manifest. FileProvider throws IllegalArgumentException for a file outside its configured
        // paths.
        return FileProvider.getUriForFile(context, String.format("%s.fileProvider", context.getPackageName()), f);
    }

    public static void setTextColor(int color, TextView... views) {
        for (TextView view : views) {
            view.setTextColor(color);
        }
    }

    public static String getAndroidVersion(String sdkInt) {
        String codeName = "";
        // Matches only the first character of the string. Example: "7.1" gives "7.1 Nougat", while
        // "8.0" gives "8.0 " with a trailing space.
        if (sdkInt.startsWith("5")) {
            codeName = "Lollipop";
        } else if (sdkInt.startsWith("6")) {
            codeName = "Marshmallow";
        } else if (sdkInt.startsWith("7")) {
            codeName = "Nougat";
        }
        return String.format(Locale.ENGLISH, "%s %s", sdkInt, codeName);
    }

    public static boolean isBannerClickable(String bannerLink) {
        // Whitespace-only links still count as clickable.
        return bannerLink != null && !bannerLink.isEmpty();
    }

    public static int responseCount(Response response) {
        int result = 1;
        // Counts this response plus each one reached by following priorResponse() until it returns
        // null, so the minimum is 1.
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }

    public static void createCircularReveal(final View view, int x, int y, final boolean reverse) {
        // Uses the measured width as the radius, so the view must be measured before this is
        // called. x and y are the center, in the view's own coordinates.
        int radius = view.getMeasuredWidth();
        int startRadius = radius;
        int endRadius = 0;
        // Forward reveals grow from 0 to the width; reverse ones shrink from the width to 0.
        if (!reverse) {
            startRadius = 0;
            endRadius = radius;
        }
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(view, x, y, startRadius, endRadius);
        circularReveal.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!reverse)
                    view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reverse hides the view only once the animation ends. INVISIBLE keeps its layout
                // space, and a cancelled animation leaves visibility as it was.
                if (reverse)
                    view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        circularReveal.start();
    }

    public static Pair<Integer, String> parseHttpException(Throwable e) {
        e.printStackTrace();
        // Code 0 marks errors that carry no HTTP response; getErrorFromNetwork relies on this.
        int code = 0;
        String message;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            code = httpException.code();
            // For Retrofit's HttpException this is the HTTP status message of the response.
            message = httpException.message();
        } else {
            // Example: "java.net.UnknownHostException: Unable to resolve host" splits once at the
            // first colon and keeps " Unable to resolve host", leading space included. With no
            // colon, index 1 throws, the error is ignored, and the whole toString is kept.
            message = e.toString();
            // drop the exception class name in front of the message
            try {
                message = message.split(":", 2)[1];
            } catch (Exception ignored) {
            }
        }
        return new Pair<>(code, message);
    }

    public static boolean shouldSendAuthToken(Request request, String token) {
        // All four checks must pass. Only the host is compared with the configured API base URL,
        // so scheme, port and path do not matter, and a blank token is refused.
        return Hub.isLoggedIn()
                && token != null
                && !token.trim().isEmpty()
                && request.url().host().equals(HttpUrl.parse(FeedApplication.getContext().getString(R.string.api_base_url)).host());
    }

    public static String getDeviceTag(boolean sanitize) {
        // Lowercases the model name, turns spaces into underscores, then drops every character
        // outside letters, digits and - _ . ~ %, the set FCM accepts in topic names. Example:
        // "Pixel 3a XL" becomes "pixel_3a_xl".
        return sanitize ? Build.MODEL.toLowerCase().replace(' ', '_').replaceAll("[^A-Za-z0-9-_.~%]", "") : Build.MODEL;
    }

    public static void handleTopicSubscription() {
        final boolean isDebugBuild = !"production".equals("production");
        // Read once before the chain starts, so every topic below is checked against the same
        // global switch.
        final boolean enable_notifications = Hub.getSharedPrefsHelper().getBoolean("settings_notifications", true);

        // Emits each index of NOTIFICATION_PREFS on the io scheduler. The device-tag topic is
        // subscribed in doOnSubscribe, before any index is handled. The empty error handler drops
        // failures.
        Observable.range(0, Constants.NOTIFICATION_PREFS.size())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    Log.d("Subscribing to [%s]", Utils.getDeviceTag(true));
                    FirebaseMessaging.getInstance().subscribeToTopic(Utils.getDeviceTag(true));
                    if (isDebugBuild) {
                        Log.d("Subscribing to debug");
                        FirebaseMessaging.getInstance().subscribeToTopic("debug");
                    }
                }).subscribe(index -> {
                    // The topic name also serves as the preference key in the check below. Its
                    // default of true means a topic whose switch was never stored is subscribed.
                    String firebaseTopic = Constants.NOTIFICATION_PREFS.get(Constants.NOTIFICATION_PREFS.keyAt(index));

                    // A topic stays subscribed only while both its own pref and the global
                    // notification switch are on. Either one off unsubscribes it.
                    if (Hub.getSharedPrefsHelper().getBoolean(firebaseTopic, true) && enable_notifications) {
                        Log.d("Subscribing to [%s]", firebaseTopic);
                        FirebaseMessaging.getInstance().subscribeToTopic(firebaseTopic);
                    } else {
                        // Un-subscribe from the topic
                        Log.d("Un-subscribing from [%s]", firebaseTopic);
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(firebaseTopic);
                    }
                }, (e) -> {});
    }

    public static void showLoginSnackbar(Context context) {
        // Shows the re-login text when a session is still marked as logged in, and the plain login
        // text otherwise. Both come with the login action and a long duration, sent as a broadcast
        // through SnackbarHelper.
        SnackbarHelper.sendBroadcast(new SnackbarHelper.SnackbarConfig(context, Hub.isLoggedIn() ? R.string.needs_re_login : R.string.needs_login)
                .setActionMessage(R.string.needs_login_button)
                .setLength(Snackbar.LENGTH_LONG));
    }

    public static void showToolbarSnackbar(Context context, String message) {
        SnackbarHelper.sendBroadcast(new SnackbarHelper.SnackbarConfig(context, message)
                .setLength(Snackbar.LENGTH_SHORT));
    }

    public static void showToolbarSnackbar(Context context, @StringRes int message) {
        showToolbarSnackbar(context, context.getString(message));
    }

    public static Subscriber catchErrorSubscriber() {
        return catchErrorSubscriber(false);
    }

    /**
     * Ignores values and completion, logs errors, and reports them to Crashlytics when isReporting
     * is true, so a failing stream never goes unhandled. An RxJava 1 Subscriber stays unsubscribed
     * after its first terminal event, so each subscribe call needs a fresh one from this method.
     */
    public static Subscriber catchErrorSubscriber(boolean isReporting) {
        return new Subscriber() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                Log.d("e: %s", e.toString());
                if (isReporting) {
                    Crashlytics.logException(e);
                }
            }

            @Override
            public void onNext(Object o) {}
        };
    }

    public static void parseFromHtml(String result, TextView textView) {
        // keep plain-text line breaks as HTML line breaks
        Spannable spans = (Spannable) fromHtml(result.replace("\r\n", "<br />"));
        URLSpan[] currentSpans = spans.getSpans(0, spans.length(), URLSpan.class);
        for (URLSpan span : currentSpans) {
            int spanStart = spans.getSpanStart(span);
            int spanEnd = spans.getSpanEnd(span);

            // Overlaid on each link's range, it removes the underline and uses the theme's text
            // color, while the URLSpan still handles clicks.
            UnderlineSpan noUnderlineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setUnderlineText(false);
                    tp.setColor(getAttrColor(textView.getContext(), R.attr.themeText));
                }
            };
            spans.setSpan(noUnderlineSpan, spanStart, spanEnd, 0);
        }

        textView.setText(spans);
        // Without LinkMovementMethod the URLSpans would render but not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static Spanned fromHtml(String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY on N and later matches how the older single-argument call
            // parses.
            return Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(message);
        }
    }

    private static int getFeedVersion() {
        // 0 means no version has been stored yet.
        return Hub.getSharedPrefsHelper().getInt("last_version", 0);
    }

    private static void updateFeedVersion() {
        // Only ever raises the stored value, never lowers it.
        if (getFeedVersion() < 33099)
            Hub.getSharedPrefsHelper().setPref("last_version", 33099);
    }

    public static void dealWithScaryVersions(Context context) {
        int lastVersion = getFeedVersion();
        // An unset value is treated as 33099, which is above both thresholds below, so it skips
        // both steps.
        if (lastVersion == 0) lastVersion = 33099;

        // Each step runs only when the stored version is below its threshold. updateFeedVersion at
        // the end stores 33099, so neither step runs again on later launches. The prefs below
        // default to true, so unset ones count as enabled.
        if (lastVersion < 57) {
            boolean notif = Hub.getSharedPrefsHelper().getBoolean("settings_notifications", true);
            boolean iconPack = Hub.getSharedPrefsHelper().getBoolean("notifications_icon_pack", true);
            boolean theme = Hub.getSharedPrefsHelper().getBoolean("notifications_theme", true);
            boolean app = Hub.getSharedPrefsHelper().getBoolean("notifications_app", true);

            // keep videos off when every other notification is off
            if (!notif && !iconPack && !theme && !app) {
                Hub.getSharedPrefsHelper().setPref("notifications_video", false);
            }
        }

        if (lastVersion < 52) {
            try {
                String actualDevice = "generic";
                if ("generic".equals("pixel")) {
                    Log.d("device [%s]", Build.DEVICE);
                    if (Build.DEVICE.equals("marlin")) {
                        actualDevice = "pixel_xl";
                    }
                }

                // phone name has changed for the user since the last saved device configuration
                if (!Utils.getDeviceTag(true).equals(actualDevice)) {
                    Log.d("Un-subscribing from old legacy device [%s]", actualDevice);
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(actualDevice);
                }
            } catch (Exception e) {
            }
        }

        updateFeedVersion();
    }

    public static int getTotalGridItems() {
        // Read from the integer resource, so the count can change with the current configuration.
        return FeedApplication.getContext().getResources().getInteger(R.integer.grid_items);
    }

    public static void saveAvatar(String avatarUrl) {
        saveAvatar(avatarUrl, null);
    }

    public static void saveAvatar(String avatarUrl, DrawerPresenter presenter) {
        // The weak reference keeps a pending download from holding the presenter alive; a null
        // presenter just means nobody is notified.
        final WeakReference<DrawerPresenter> reference = new WeakReference<>(presenter);

        Observable.just(avatarUrl)
                .filter(url -> url != null)
                .map(url -> {
                    Bitmap unscaledBitmap = null;
                    // Any network or decode failure yields null, which the next filter removes. No
                    // file is written in that case. The stream is closed either way.
                    try (InputStream stream = new URL(url).openConnection().getInputStream()) {
                        unscaledBitmap = BitmapFactory.decodeStream(stream);
                    } catch (Exception e) {
                        Log.d("bad avatar URL? %s", url);
                    }

                    return unscaledBitmap;
                })
                .filter(bitmap -> bitmap != null)
                .map((bitmap) -> {
                    boolean result = false;
                    // The file is named after the stored user id in the cache directory, so a
                    // later save for the same user overwrites it.
                    String filename = Hub.getSharedPrefsHelper().getPref("userid") + ".png";

                    try {
                        File destination = new File(FeedApplication.getContext().getCacheDir(), filename);
                        FileOutputStream fos = new FileOutputStream(destination);
                        BufferedOutputStream bos = new BufferedOutputStream(fos);

                        // PNG is lossless, and the quality value of 100 has no effect on it.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        bos.flush();
                        bos.close();

                        result = true;
                    } catch (Exception e) {
                    }
                    return result;
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    DrawerPresenter drawerPresenter = reference.get();
                    if (drawerPresenter != null) {
                        drawerPresenter.fetchedAvatarFromNetwork();
                    }
                }, (e) -> {});
    }

    public static void checkNotificationToken(Context context) {
        // Resets the token only for a logged-in user when the firebase_stored flag is not true.
        if (!Hub.getSharedPrefsHelper().getBoolean("firebase_stored", false) && Hub.isLoggedIn()) {
            SuggestUtils.Companion.resetNotificationToken(context);
        }
    }

    /**
     * Turns a failure into the card's title, details, button text and retry flag. The checks run
     * in order: a 401 response, any other HTTP code, a TLS handshake failure, a
     * NullPointerException for an empty response, and finally a generic connection error. Example:
     * a Retrofit 503 gives code 503, so the title embeds 503 and retry stays enabled.
     */
    public static ErrorMessageData getErrorFromNetwork(Throwable e, Integer listType) {
        Context context = FeedApplication.getContext();
        boolean shouldEnableRetry = true;
        String errorTitle;
        String errorDetails = context.getString(R.string.list_error_details) + " \uD83D\uDE35";
        String buttonText = context.getString(R.string.list_error_retry);
        Pair<Integer, String> pair = parseHttpException(e);

        Log.d("pair [%s]", pair);

        // 401 must be checked before the general non-zero case, or it would show as a plain server
        // error.
        if (pair.first == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // Not authorized
            errorTitle = context.getString(R.string.list_error_authentication_title);
            errorDetails = context.getString(R.string.list_error_authentication_details);
            shouldEnableRetry = false;
        } else if (pair.first != 0) {
            // We got a HTTP response code indicating there's an error server side
            errorTitle = context.getString(R.string.list_error_card_title,
                    context.getString(R.string.list_error_server_code_title, pair.first),
                    context.getString(R.string.list_error_server_admins));
        } else if (e instanceof SSLHandshakeException) {
            // TLS handshake failed
            errorTitle = context.getString(R.string.list_error_card_title,
                    context.getString(R.string.list_error_server_title),
                    context.getString(R.string.list_error_server_admins));
        } else if (e instanceof NullPointerException) {
            // Server response is empty
            // description should be "empty" instead of "could not connect to..."
            // title should be left over for optional message
            errorTitle = pair.second;
            // listType is unboxed in the comparisons below, so it must be non-null when the error
            // is a NullPointerException.
            buttonText = context.getString(R.string.list_error_refresh);
            shouldEnableRetry = false;
            if (listType == 0) {
                errorDetails = context.getString(R.string.list_error_empty_details);
            } else if (listType == 2) {
                errorDetails = context.getString(R.string.list_error_empty_sort);
            } else if (listType == 1) {
                errorDetails = context.getString(R.string.rankings_error_empty);
                // Only list type 1 uses the longer constructor, which adds the share label as a
                // second action.
                return new ErrorMessageData(errorTitle, errorDetails, buttonText, true,
                        true, context.getString(R.string.suggest_share_label));
            } else {
                // Unhandled error message type
                errorDetails = null;
            }
        } else {
            // Here pair.second is the message text after the class name, as parsed above, shown as
            // the title.
            errorTitle = pair.second;
            errorDetails = context.getString(R.string.list_error_connection_details);
        }

        return new ErrorMessageData(errorTitle, errorDetails, buttonText, shouldEnableRetry);
    }

    public static void styleSwipeRefreshLayout(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        // The spinner cycles through the four colors in order, and its background comes from the
        // theme's raisedBg attribute.
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getAttrColor(context,
                R.attr.raisedBg));
    }
}
