/*
 * Checks the feed screen's navigation drawer under Robolectric. Each test may first store a
 * logged-in user with logInAlice, then calls openDrawer, which builds FeedActivity, clicks the
 * toolbar toggle and draws frames until the drawer is open, and keeps the activity and
 * NavigationView in fields. The other helpers read those fields: which of login, logout and
 * suggest are visible, the header texts, and the next activity the feed started. Because the user
 * is read from shared prefs, logInAlice must run before openDrawer unless a test then delivers a
 * login result to refresh the drawer.
 */
package com.valvidex.feed.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvidex.feed.Backend;
import com.valvidex.feed.FeedActivity;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.about.AboutActivity;
import com.valvidex.feed.download_history.DownloadHistoryActivity;
import com.valvidex.feed.login.LoginActivity;
import com.valvidex.feed.settings.SettingsActivity;
import com.valvidex.feed.suggest.SuggestActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Native graphics mode lets window.draw in openDrawer render into a real bitmap, which is what
 * drives the drawer's slide-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerTest {
    /**
     * A new rule instance is made for each test; its server's base URL is part of the avatar
     * address stored by logInAlice.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Both are set only by openDrawer, so every helper that reads them must run after it.
     */
    private FeedActivity activity;
    private NavigationView nav;

    /** Starts the feed and opens its drawer with the toolbar's toggle. */
    private void openDrawer() throws Exception {
        // setup() takes the activity through create, start and resume, so the drawer and the
        // toolbar already exist.
        activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ArrayList<View> toggle = new ArrayList<>();
        // The toggle is found by its content description, the drawer_open string; toggle.get(0)
        // throws if nothing matched.
        toolbar.findViewsWithText(toggle, activity.getString(R.string.drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        View window = activity.getWindow().getDecorView();
        // The decor view must already have a nonzero size here, because Bitmap.createBitmap
        // rejects a width or height of 0.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // The drawer slides in frame by frame as it is drawn; the host here draws only when asked.
        Backend.waitFor(() -> {
            // Each poll moves the main looper clock on by 50 ms, draws one frame and then checks
            // the drawer's start edge.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.draw(canvas);
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        // The view is looked up only once the drawer is open.
        nav = activity.findViewById(R.id.nav_view);
    }

    /**
     * Stores user id 1001 with its token, an email, and an avatar URL on the test server that
     * points at a 64x48 image.
     */
    private void logInAlice() {
        Backend.logIn("1001", "token-alice");
        Hub.getSharedPrefsHelper().setPref("email", "alice@mail.example");
        Hub.getSharedPrefsHelper().setPref("avatar_url", backend.server.baseUrl() + "img/avatar_64x48.png");
    }

    /**
     * Runs the item's action through the menu with flags 0, rather than touching a view.
     */
    private void click(int item) {
        nav.getMenu().performIdentifierAction(item, 0);
    }

    /** Which of login, logout and suggest the drawer shows. */
    private List<Boolean> loginItems() {
        return Arrays.asList(nav.getMenu().findItem(R.id.login).isVisible(),
                nav.getMenu().findItem(R.id.logout).isVisible(), nav.getMenu().findItem(R.id.suggest).isVisible());
    }

    /**
     * Reads the text of a view in the first header, index 0.
     */
    private String header(int id) {
        return ((TextView) nav.getHeaderView(0).findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so each call reports one start, and
     * null when nothing was started.
     */
    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void headerShowsTheStoredUserAndItsAvatar() throws Exception {
        logInAlice();
        openDrawer();
        ImageView avatar = nav.getHeaderView(0).findViewById(R.id.user_avatar);
        // The avatar loads asynchronously, so the test waits for it to be visible and fully opaque
        // before it checks anything.
        Backend.waitFor(() -> avatar.getVisibility() == View.VISIBLE && avatar.getAlpha() == 1f);
        assertEquals("alice", header(R.id.username));
        assertEquals("alice@mail.example", header(R.id.email));
        // fetched from avatar_url (a 64x48 picture) and kept in the cache dir under the user id
        assertEquals(64, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
        assertEquals(255, avatar.getImageAlpha());
        assertTrue(new File(activity.getCacheDir(), "1001.png").exists());
        // Logged in: login is hidden and logout and suggest are shown, in the order loginItems
        // reads them.
        assertEquals(Arrays.asList(false, true, true), loginItems());
        click(R.id.suggest);
        assertEquals(SuggestActivity.class.getName(), started());
    }

    @Test
    public void itemsStartTheirScreens() throws Exception {
        openDrawer();
        // Logged out: only login shows. Each click is checked at once, since started() takes the
        // intent from the queue.
        assertEquals(Arrays.asList(true, false, false), loginItems());
        click(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), started());
        click(R.id.download_history);
        assertEquals(DownloadHistoryActivity.class.getName(), started());
        click(R.id.login);
        assertEquals(LoginActivity.class.getName(), started());
        // logged out, suggesting (here from the feed's toolbar) asks to log in instead
        shadowOf(activity).clickMenuItem(R.id.action_suggest_add);
        ArrayList<View> snackbar = new ArrayList<>();
        Backend.waitFor(() -> {
            // findViewsWithText adds to the same list on every poll, so a non-empty list is enough
            // to mean the message appeared.
            activity.getWindow().getDecorView().findViewsWithText(snackbar, activity.getString(R.string.needs_login), View.FIND_VIEWS_WITH_TEXT);
            return !snackbar.isEmpty();
        });
        // The suggest action started no activity; it only showed the login message.
        assertNull(started());
    }

    @Test
    public void logoutClearsTheAccount() throws Exception {
        logInAlice();
        openDrawer();
        click(R.id.logout);
        // Logout removes the username and token from prefs, and the header falls back to the
        // unknown_name string and an empty email.
        assertFalse(Hub.isLoggedIn());
        assertNull(Hub.getSharedPrefsHelper().getPref("username"));
        assertNull(Hub.getSharedPrefsHelper().getPref("access_token"));
        assertEquals(Arrays.asList(true, false, false), loginItems());
        assertEquals(activity.getString(R.string.unknown_name), header(R.id.username));
        assertEquals("", header(R.id.email));
    }

    @Test
    public void loginResultRefreshesTheDrawer() throws Exception {
        openDrawer();
        click(R.id.login);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // Login is started for a result under DrawerFragment.LOGIN_REQUEST, which receiveResult
        // below answers.
        assertEquals(DrawerFragment.LOGIN_REQUEST, login.requestCode);
        // The user is stored before the result is delivered, so the drawer's refresh reads the new
        // prefs.
        logInAlice();
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        Backend.waitFor(() -> "alice".equals(header(R.id.username)));
        assertEquals(Arrays.asList(false, true, true), loginItems());
    }

    @Test
    public void aboutSaysWhatTheAppIsAndItsVersion() throws Exception {
        openDrawer();
        click(R.id.about);
        // The About screen is built from the very intent the drawer started.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("About Feed", ((Toolbar) about.findViewById(R.id.toolbar)).getTitle().toString());
        String text = ((TextView) about.findViewById(R.id.about_text)).getText().toString();
        assertTrue(text, text.startsWith("Feed gathers") && text.endsWith("Version 0.33"));
    }
}
