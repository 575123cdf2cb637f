/*
 * Drives LoginActivity under Robolectric by clicking and typing into its views, against the server
 * held by the Backend rule. Before each test, start builds the activity and finds its
 * LoginFragment. click idles the main looper after each click, so the work the click posted has
 * run before the next step. logIn and finishFirstRun chain those steps into the usual welcome,
 * login, helper and finished page walk. The tests then check the stored account fields, the errors
 * set on input fields, and Hub.isLoggedIn.
 */
package com.valvidex.feed.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valvidex.feed.Backend;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.helpers.SharedPrefsHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public Backend backend = new Backend();

    private LoginActivity activity;
    private LoginFragment fragment;

    @Before
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and its
        // fragment exist before findFragmentById; the captcha test reads reCaptcha through this
        // fragment.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fragment = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.login_fragment_cont);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, so a page switch is visible to the
        // caller's next check; type does not idle because setText is applied at once.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Only VISIBLE counts as shown, so both GONE and INVISIBLE pages read as hidden.
     */
    private boolean shown(int page) {
        return activity.findViewById(page).getVisibility() == View.VISIBLE;
    }

    /**
     * The welcome submit must come first to reveal the login page; the fields are then filled and
     * the login submit is clicked last.
     */
    private void logIn(String login, String password) {
        click(R.id.welcome_page_submit);
        type(R.id.login_page_username, login);
        type(R.id.login_page_passwd, password);
        click(R.id.login_page_submit);
    }

    /** The first run ends through the helper and finished pages, then leaves with RESULT_OK. */
    private void finishFirstRun() throws Exception {
        // The helper page follows an answer from the server, so the test waits for it; the later
        // page changes follow clicks and are checked at once.
        Backend.waitFor(() -> shown(R.id.helper_page));
        click(R.id.helper_page_button);
        assertTrue(shown(R.id.finished_page));
        click(R.id.finished_page_button);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of true makes this fail if first_run was never written, so the code must
        // store it as false.
        assertFalse(Hub.getSharedPrefsHelper().getBoolean("first_run", true));
    }

    @Test
    public void loginWithTheRightPasswordStoresTheAccount() throws Exception {
        assertTrue(shown(R.id.welcome_page));
        logIn("alice", "alice-pass");
        finishFirstRun();
        SharedPrefsHelper prefs = Hub.getSharedPrefsHelper();
        assertTrue(Hub.isLoggedIn());
        assertEquals("1001", prefs.getPref("userid"));
        assertEquals("alice", prefs.getPref("username"));
        assertEquals("alice@mail.example", prefs.getPref("email"));
        assertEquals("token-alice", prefs.getPref("access_token"));
        assertEquals("refresh-alice", prefs.getPref("refresh_token"));
    }

    @Test
    public void wrongPasswordShowsInvalidLogin() throws Exception {
        logIn("alice", "nope");
        TextView passwd = activity.findViewById(R.id.login_page_passwd);
        // The error is set only after the server replies, so the test waits for it instead of
        // reading it right after the click.
        Backend.waitFor(() -> passwd.getError() != null);
        assertEquals("Wrong username or password", passwd.getError().toString());
        assertFalse(Hub.isLoggedIn());
    }

    @Test
    public void registerThroughTheCaptcha() throws Exception {
        click(R.id.welcome_page_submit);
        click(R.id.login_page_register_submit);
        type(R.id.register_page_email, "carol@mail.example");
        // The test expects the name "alice" to be taken, which drives the second attempt's error;
        // the third attempt switches to "carol".
        type(R.id.register_page_username, "alice");
        type(R.id.register_page_passwd, "carol-pass");
        click(R.id.register_page_submit);
        assertTrue(shown(R.id.recaptcha_page));
        TextView input = activity.findViewById(R.id.recaptcha_page_input);

        // a wrong answer, then a taken name, each with a fresh challenge
        String[] expected = {"Wrong captcha", "This username is taken"};
        String previous = null;
        // Attempt 0 sends "x" plus the right answer and expects "Wrong captcha". Attempt 1 sends
        // the right answer with the taken name and expects "This username is taken". Attempt 2
        // uses "carol" and breaks before any error check, so finishFirstRun takes over.
        for (int attempt = 0; attempt < 3; attempt++) {
            // A lambda can capture only effectively final locals, so each pass copies previous
            // into old. Waiting for a token other than old makes every attempt answer a fresh
            // challenge.
            final String old = previous;
            Backend.waitFor(() -> fragment.reCaptcha.getImageToken() != null && !fragment.reCaptcha.getImageToken().equals(old));
            previous = fragment.reCaptcha.getImageToken();
            String answer = backend.server.captchaAnswer(previous);
            if (attempt == 2) type(R.id.register_page_username, "carol");
            type(R.id.recaptcha_page_input, attempt == 0 ? "x" + answer : answer);
            click(R.id.recaptcha_page_submit);
            if (attempt == 2) break;
            Backend.waitFor(() -> input.getError() != null);
            assertEquals(expected[attempt], input.getError().toString());
        }
        finishFirstRun();
        assertTrue(Hub.isLoggedIn());
        assertEquals("carol", Hub.getSharedPrefsHelper().getPref("username"));
    }

    @Test
    public void skipClearsTheAccount() throws Exception {
        // The account is set up directly, and first_run is set to false, so the skip click alone
        // must clear it.
        Backend.logIn("1001", "token-alice");
        Hub.getSharedPrefsHelper().setPref("first_run", Boolean.valueOf(false));
        click(R.id.login_page_skip);
        assertFalse(Hub.isLoggedIn());
        assertNull(Hub.getSharedPrefsHelper().getPref("username"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void googleSignInShowsItsError() {
        click(R.id.welcome_page_submit);
        click(R.id.login_page_login_google);
        // No wait is used here: the Google button is expected to set this error on the password
        // field synchronously.
        assertEquals("Server error, try again later",
                ((TextView) activity.findViewById(R.id.login_page_passwd)).getError().toString());
        assertFalse(Hub.isLoggedIn());
    }
}
