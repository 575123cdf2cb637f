/*
 * Robolectric tests that drive SuggestActivity through its pages against the server of the Backend
 * rule, logged in as user 1001 unless a test switches user. Each test opens the screen with an
 * intent (a plain one, the drawer's, a shared text, a notification action with a uuid extra or a
 * view link) through open. open stores the controller and activity in fields, so every helper acts
 * on the latest screen. Actions are clicks followed by a main-looper idle. Outcomes are awaited
 * with Backend.waitFor on a condition: a page view turning visible, a snackbar text appearing
 * anywhere in the window, or the server having logged a request a given number of times.
 */
package com.valvidex.feed.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valvidex.feed.Backend;
import com.valvidex.feed.FeedActivity;
import com.valvidex.feed.R;
import com.valvidex.feed.drawer.DrawerFragment;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;


@RunWith(RobolectricTestRunner.class)
public class SuggestTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Replaced on every open, so after a second open the helpers below read only the new screen.
     */
    private SuggestActivity suggest;
    /**
     * Kept so a test can save the current screen's instance state and reuse its intent.
     */
    private ActivityController<SuggestActivity> controller;

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so every screen is opened as this user; a later logIn inside a
        // test changes the user for screens opened after it.
        Backend.logIn("1001", "token-alice");
    }

    /** Clicks a bound view; the debounce lets the next click through once the main looper runs. */
    private void click(int id) {
        suggest.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SuggestActivity open(Intent intent) {
        // Points whatever intent arrives, such as the one the drawer started or a share intent, at
        // SuggestActivity within the test application, keeping its action, data and extras.
        intent.setClass(RuntimeEnvironment.getApplication(), SuggestActivity.class);
        // setup runs create, start and resume, so the activity has read its intent before open
        // returns.
        controller = Robolectric.buildActivity(SuggestActivity.class, intent).setup();
        suggest = controller.get();
        return suggest;
    }

    private void waitForPage(int id) throws Exception {
        // The pages are views whose visibility the activity switches, so a page counts as current
        // once its view is VISIBLE.
        Backend.waitFor(() -> suggest.findViewById(id).getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        return ((TextView) suggest.findViewById(id)).getText().toString();
    }

    private void check(String url) throws Exception {
        ((TextView) suggest.findViewById(R.id.search_url)).setText(url);
        click(R.id.search_url_submit);
    }

    /** Some TextView under the window shows this text (snackbars included). */
    private static boolean shows(View view, String text) {
        // Searches the view tree depth first; a match needs the whole text to be equal, not merely
        // contained.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private void waitForSnackbar(String text) throws Exception {
        // Starting from the decor view takes in views added to the window outside the activity's
        // content, such as a snackbar.
        Backend.waitFor(() -> shows(suggest.getWindow().getDecorView(), text));
    }

    @Test
    public void drawerOpensCheckPage() {
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        ((NavigationView) feed.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.suggest, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(feed).getNextStartedActivityForResult();
        // The screen is started for a result with the drawer's request code, so its result returns
        // to DrawerFragment.
        assertEquals(DrawerFragment.SUGGEST_REQUEST, started.requestCode);
        open(started.intent);
        // A screen opened with this intent starts on the check page, with the create page hidden.
        assertEquals(View.VISIBLE, suggest.findViewById(R.id.check_page).getVisibility());
        assertEquals(View.GONE, suggest.findViewById(R.id.create_page).getVisibility());
    }

    @Test
    public void badUrlsGiveInvalidUrl() throws Exception {
        open(new Intent());
        String invalid = suggest.getString(R.string.suggest_invalid_url);
        check("a.co");
        // Read right after the submit and its idle, with no wait.
        assertEquals(invalid, String.valueOf(((TextView) suggest.findViewById(R.id.search_url)).getError()));
        // long enough, but the server answers 400
        check("not a url at all");
        // The error is read only once the submit button is enabled again, which the test takes as
        // the end of the server round trip.
        Backend.waitFor(() -> suggest.findViewById(R.id.search_url_submit).isEnabled());
        assertEquals(invalid, String.valueOf(((TextView) suggest.findViewById(R.id.search_url)).getError()));
    }

    @Test
    public void newUrlIsCreatedAndFoundLater() throws Exception {
        // A URL the server does not know, so checking it leads to the create page.
        String url = "https://store.example/apps/brand-new";
        open(new Intent());
        check(url);
        waitForPage(R.id.create_page);
        assertEquals(url, text(R.id.create_url));

        // a category is required
        click(R.id.create_submit_button_cont);
        waitForSnackbar(suggest.getString(R.string.create_category_error));
        // The refused submit keeps the form on screen.
        assertEquals(View.VISIBLE, suggest.findViewById(R.id.create_page).getVisibility());

        ((TextView) suggest.findViewById(R.id.create_form_title)).setText("Brand new");
        ((ViewGroup) suggest.findViewById(R.id.create_category_grid)).getChildAt(1).performClick();
        click(R.id.create_submit_button_cont);
        waitForPage(R.id.created_page);

        // A fresh screen checks the same URL and now lands on the created page, which shows the
        // first submit was stored by the server.
        open(new Intent());
        check(url);
        waitForPage(R.id.created_page);
    }

    @Test
    public void deviceSpecificOnUnknownDeviceIsRefused() throws Exception {
        // ShadowBuild.setModel sets Build.MODEL for this test; the same name is formatted into the
        // expected error text.
        ShadowBuild.setModel("Unknown phone");
        open(new Intent());
        check("https://store.example/apps/another-new");
        waitForPage(R.id.create_page);
        ((ViewGroup) suggest.findViewById(R.id.create_category_grid)).getChildAt(0).performClick();
        CheckBox deviceSpecific = suggest.findViewById(R.id.create_form_device_specific);
        deviceSpecific.setChecked(true);
        click(R.id.create_submit_button_cont);
        waitForSnackbar(suggest.getString(R.string.create_device_not_found_error, "Unknown phone"));
        // After the refusal the device-specific box is hidden while the form stays open.
        assertEquals(View.GONE, deviceSpecific.getVisibility());
        assertEquals(View.VISIBLE, suggest.findViewById(R.id.create_page).getVisibility());
    }

    @Test
    public void pendingSuggestionIsVotedOn() throws Exception {
        open(new Intent());
        // The server knows this URL as a pending suggestion, so the exists page shows its title,
        // the pending status and an upvote button.
        check("https://forum.example/threads/pebble-rom-pixel.205");
        waitForPage(R.id.exists_page);
        assertEquals("Pebble ROM for Pixel XL", text(R.id.title));
        assertEquals(suggest.getString(R.string.suggest_pending), text(R.id.exists_status));
        assertEquals(suggest.getString(R.string.suggest_exists_upvote), text(R.id.exists_button));
        click(R.id.exists_button);
        waitForPage(R.id.voted_page);
        // The vote leads to the voted page, whose text names the suggestion.
        assertTrue(text(R.id.vote_success_text).contains("Pebble ROM for Pixel XL"));
    }

    @Test
    public void liveItemTakesANewVersion() throws Exception {
        open(new Intent());
        check("https://forum.example/threads/pebble-rom.107");
        waitForPage(R.id.exists_page);
        // A live item fills the latest-version field with its current version, and the button only
        // goes back until that field changes.
        assertEquals(suggest.getString(R.string.suggest_exists_live), text(R.id.exists_status));
        TextView latest = suggest.findViewById(R.id.latest_version);
        assertEquals("2.1", latest.getText().toString());
        assertEquals(suggest.getString(R.string.suggest_exists_back), text(R.id.exists_button));

        latest.setText("2.2");
        // Asserted straight after setText with no idle, so the label follows the edit within
        // setText itself.
        assertEquals(suggest.getString(R.string.suggest_exists_new_version), text(R.id.exists_button));
        click(R.id.exists_button);
        // Submitting the new version ends on the created page.
        waitForPage(R.id.created_page);
    }

    @Test
    public void sharedTextIsChecked() throws Exception {
        open(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://store.example/apps/shared-new"));
        // The shared text is checked without typing or a submit click; as an unknown URL, it opens
        // the create page with that URL filled in.
        waitForPage(R.id.create_page);
        assertEquals("https://store.example/apps/shared-new", text(R.id.create_url));
    }

    @Test
    public void notificationUuidLoadsSuggestion() throws Exception {
        // The uuid extra is looked up with no URL typed, and the exists page comes up with that
        // suggestion's title.
        open(new Intent("com.valvidex.feed.SUGGEST").putExtra("uuid", "5b1f0c2e-0005"));
        waitForPage(R.id.exists_page);
        assertEquals("Pebble ROM for Pixel XL", text(R.id.title));
    }

    @Test
    public void linkUuidLoadsPartialSuggestionIntoCreateAndResubmitsIt() throws Exception {
        // its banner image is empty: the resubmit goes without a file
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://feed.example/suggest/5b1f0c2e-0003")));
        // A link to this suggestion opens the create page, filled with its title and URL, instead
        // of the exists page.
        waitForPage(R.id.create_page);
        assertEquals("Sunset pack", text(R.id.create_form_title));
        assertEquals("https://walls.example/sunset-pack", text(R.id.create_url));
        // its type, a theme, is the picked category
        ViewGroup grid = suggest.findViewById(R.id.create_category_grid);
        List<String> picked = new ArrayList<>();
        // Tiles at full alpha count as picked; the list must hold exactly one name, so no other
        // tile may be picked.
        for (int i = 0; i < grid.getChildCount(); i++)
            if (grid.getChildAt(i).getAlpha() == 1f) picked.add(((TextView) grid.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList(Utils.getTypeString(suggest, 8)), picked);

        // Resubmitting with no edits reaches the created page.
        click(R.id.create_submit_button_cont);
        waitForPage(R.id.created_page);
        // back to pending, as a theme: another user finds it open to votes
        Backend.logIn("1002", "token-mod");
        open(new Intent());
        check("https://walls.example/sunset-pack");
        waitForPage(R.id.exists_page);
        assertEquals(suggest.getString(R.string.suggest_pending), text(R.id.exists_status));
        assertEquals(Utils.getTypeString(suggest, 8), text(R.id.type));
    }

    @Test
    public void unknownUuidShowsServerErrorAndRetries() throws Exception {
        open(new Intent("com.valvidex.feed.SUGGEST").putExtra("uuid", "no-such-uuid"));
        // The load page shows at once, before any answer from the server.
        assertEquals(View.VISIBLE, suggest.findViewById(R.id.load_existing_page).getVisibility());
        String error = suggest.getString(R.string.server_error);
        Backend.waitFor(() -> text(R.id.pending_lookup_text).equals(error));
        suggest.findViewById(R.id.pending_lookup_retry_button).performClick();
        // The retry sets the loading text synchronously (asserted here with no wait), and the
        // error returns after a second lookup.
        assertEquals(suggest.getString(R.string.suggest_pending_lookup_loading), text(R.id.pending_lookup_text));
        Backend.waitFor(() -> text(R.id.pending_lookup_text).equals(error));

        // restored after its process was gone, the screen asks for the same uuid again
        Bundle saved = new Bundle();
        // Imitates the process being gone: the state is saved, and a new activity is later set up
        // from it.
        controller.saveInstanceState(saved);
        String lookup = "GET /pending/check?uuid=no-such-uuid";
        // Counts the exact request line the server logged for this uuid: the first load plus the
        // retry make two.
        assertEquals(2, backend.server.requests().stream().filter(lookup::equals).count());
        // Built from the first screen's intent with the saved bundle; its own controller is not
        // kept in the field.
        suggest = Robolectric.buildActivity(SuggestActivity.class, controller.getIntent()).setup(saved).get();
        // A third lookup shows the restored screen asks again instead of keeping the old error.
        Backend.waitFor(() -> backend.server.requests().stream().filter(lookup::equals).count() == 3);
    }

    @Test
    public void backOnTheExistsPageOfALinkClosesTheScreen() throws Exception {
        Backend.logIn("1003", "token-bob");
        // As user 1003, this suggestion's exists page offers back rather than a vote, and on a
        // screen opened from a uuid that button finishes the activity.
        open(new Intent("com.valvidex.feed.SUGGEST").putExtra("uuid", "5b1f0c2e-0002"));
        waitForPage(R.id.exists_page);
        assertEquals(suggest.getString(R.string.suggest_exists_back), text(R.id.exists_button));
        click(R.id.exists_button);
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void bannerIsPickedAsDocument() throws Exception {
        open(new Intent());
        check("https://store.example/apps/with-banner");
        waitForPage(R.id.create_page);
        click(R.id.create_form_banner);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(suggest).getNextStartedActivityForResult();
        // The banner is chosen with the document picker limited to images, started for a result
        // with request code 600.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.getAction());
        assertEquals("image/*", started.intent.getType());
        assertEquals(600, started.requestCode);
    }

    @Test
    public void switchTogglesShareTarget() {
        open(new Intent());
        PackageManager pm = suggest.getPackageManager();
        ComponentName alias = new ComponentName(suggest, "com.valvidex.feed.suggest.SuggestShareActivity");
        click(R.id.enable_suggest_intent_switch);
        // The first click enables the alias and the second disables it, so each toggle sets the
        // state explicitly.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias));
        click(R.id.enable_suggest_intent_switch);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(alias));
    }
}
