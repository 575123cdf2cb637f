/*
 * Exercises the feed list screen against the test backend: paging, pull-to-refresh, bottom tabs,
 * thank and star, the type filter and sort, the options menu, the category filter screen, alerts,
 * and the error view. Tests start the feed through FeedActivityTest.startFeed, or build it
 * themselves when login or filter state must be set first. They then act through helpers that
 * click, scroll rows into view and run the main looper for 20 ms. Results are checked against the
 * titles in the list adapter and against the requests the server recorded, which requests filters
 * by prefix and substrings. await wraps Backend.waitFor so that a timeout lists every recorded
 * request.
 */
package com.valvidex.feed.list;

import static com.valvidex.feed.FeedActivityTest.list;
import static com.valvidex.feed.FeedActivityTest.shownTitles;
import static com.valvidex.feed.FeedActivityTest.startFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidex.feed.Backend;
import com.valvidex.feed.Constants;
import com.valvidex.feed.FeedActivity;
import com.valvidex.feed.R;
import com.valvidex.feed.community.CommunityFragment;
import com.valvidex.feed.model.AlertData;
import com.valvidex.feed.model.ListItem;
import com.valvidex.feed.utils.ListFilterUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import io.realm.Realm;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The jobs of the feed screen (ListFragment in FeedActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The ten titles of feed page 1, in order; page 2 adds four more, for 14 in all.
     */
    private static final List<String> PAGE_ONE = Arrays.asList("Feed reader 1.0 is out", "Quick notes",
            "Battery tips thread", "Dunes", "Minimal blue setup", "Pebble ROM", "Swift kernel",
            "Setup walkthrough", "Aurora", "Lines icons");

    private static ListFragment fragment(FeedActivity activity) {
        return (ListFragment) activity.getSupportFragmentManager().findFragmentByTag("LIST_FRAGMENT");
    }

    private static ListAdapter adapter(FeedActivity activity) {
        return (ListAdapter) list(activity).getAdapter();
    }

    /** Titles of the list's items, whether laid out or not. */
    private static List<String> titles(FeedActivity activity) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's data rather than its rows, so items not laid out are included and
        // the header row is not.
        for (ListItem item : adapter(activity).getListItems()) titles.add(item.getTitle());
        return titles;
    }

    /** Requests so far that start with prefix and hold each of the parts. */
    private List<String> requests(String prefix, String... parts) {
        List<String> found = new ArrayList<>();
        for (String r : backend.server.requests())
            if (r.startsWith(prefix) && Arrays.stream(parts).allMatch(r::contains)) found.add(r);
        return found;
    }

    /** Backend.waitFor, telling the requests made when it times out. */
    private void await(Callable<Boolean> condition) throws Exception {
        try {
            Backend.waitFor(condition);
        } catch (AssertionError e) {
            // The AssertionError from waitFor is replaced by one whose message lists all the
            // requests so far.
            throw new AssertionError("timed out; requests: " + backend.server.requests());
        }
    }

    private static void click(View view) {
        // performClick returns true only when a click listener handled it, so a view without a
        // listener fails here.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void scrollToEnd(FeedActivity activity) {
        // Scrolls to the last adapter position, then gives the list 20 ms to bind it, which is
        // what triggers the next page.
        list(activity).scrollToPosition(adapter(activity).getItemCount() - 1);
        idle();
    }

    /** The row showing this title, scrolled into view. */
    private static ListAdapter.ViewHolder row(FeedActivity activity, String title) {
        // The adapter position is the title's index plus one when a header holder sits at position
        // 0; for example, "Dunes" at index 3 becomes position 4.
        int position = titles(activity).indexOf(title) + (list(activity).findViewHolderForAdapterPosition(0)
                instanceof ListAdapter.HeaderViewHolder ? 1 : 0);
        list(activity).scrollToPosition(position);
        idle();
        return (ListAdapter.ViewHolder) list(activity).findViewHolderForAdapterPosition(position);
    }

    private static View rowButton(FeedActivity activity, String title, int id) {
        return row(activity, title).itemView.findViewById(id);
    }

    /** Taps a bottom tab, by its position (ListFragment.BOTTOM_*). */
    private static void tab(FeedActivity activity, int position) {
        // The first child of bottom_navigation holds one view per tab, so the index is the tab's
        // position.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.bottom_navigation)).getChildAt(0);
        click(tabs.getChildAt(position));
    }

    private static Menu menu(FeedActivity activity) {
        // The menu is invalidated and the looper run first, so item visibility reflects the
        // current tab and filter before it is read.
        activity.invalidateOptionsMenu();
        idle();
        return ((Toolbar) fragment(activity).getView().findViewById(R.id.toolbar)).getMenu();
    }

    private static void menuAction(FeedActivity activity, int id) {
        // The item must be visible before its action is run.
        assertTrue(menu(activity).findItem(id).isVisible());
        menu(activity).performIdentifierAction(id, 0);
        idle();
    }

    private static List<String> visibleMenuItems(FeedActivity activity) {
        Menu menu = menu(activity);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).isVisible()) shown.add(activity.getResources().getResourceEntryName(menu.getItem(i).getItemId()));
        return shown;
    }

    /** The text of the snackbar that comes on screen within a second, or null. */
    private static String snackbar(FeedActivity activity) {
        // Twenty polls of 50 ms each give the snackbar one second to appear.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
            if (text != null) return ((TextView) text).getText().toString();
        }
        return null;
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private static View errorView(FeedActivity activity) {
        return activity.findViewById(R.id.error_cont);
    }

    // ---- refresh and paging ----

    @Test
    public void scrollingToTheEndLoadsPagesUntilAnEmptyOne() throws Exception {
        FeedActivity activity = startFeed();
        scrollToEnd(activity);
        // Scrolling to the end loads page 2, which brings the list from 10 to 14 titles.
        await(() -> titles(activity).size() == 14);
        assertEquals(Arrays.asList("Night theme", "Dark grid setup", "Pebble ROM review", "Monthly roundup"),
                titles(activity).subList(10, 14));
        scrollToEnd(activity);
        // Page 3 comes back empty: it is requested once and the item count stays at 14.
        await(() -> requests("GET /feed?page=3").size() == 1 && adapter(activity).getItemCount() == 14);
        list(activity).scrollToPosition(0);
        idle();
        scrollToEnd(activity);
        // After the empty page, scrolling to the end again requests nothing more: pages 1 to 3
        // once each, page 4 never.
        assertEquals(Arrays.asList(1, 1, 1, 0), Arrays.asList(requests("GET /feed?page=1").size(),
                requests("GET /feed?page=2").size(), requests("GET /feed?page=3").size(), requests("GET /feed?page=4").size()));
    }

    @Test
    public void pullToRefreshReloadsPageOne() throws Exception {
        FeedActivity activity = startFeed();
        scrollToEnd(activity);
        await(() -> titles(activity).size() == 14);
        // a pull starts at the top of the list
        list(activity).scrollToPosition(0);
        idle();
        // onRefresh is called directly instead of through a pull gesture.
        fragment(activity).onRefresh();
        // The refresh requests page 1 a second time and replaces the 14 titles with the ten of
        // PAGE_ONE; paging then starts over from page 2.
        await(() -> requests("GET /feed?page=1").size() == 2 && titles(activity).equals(PAGE_ONE));
        scrollToEnd(activity);
        await(() -> requests("GET /feed?page=2").size() == 2);
    }

    // ---- bottom tabs ----

    @Test
    public void starredTabShowsFavoritesAndEachTabKeepsItsData() throws Exception {
        FeedActivity activity = startFeed();
        List<String> starred = Arrays.asList("Minimal blue setup", "Night theme");
        tab(activity, ListFragment.BOTTOM_STARRED);
        await(() -> titles(activity).equals(starred));
        assertEquals(starred, shownTitles(activity));
        tab(activity, ListFragment.BOTTOM_FEED);
        // Going back to the feed tab shows its data again without reloading, and the starred tab
        // likewise keeps its own.
        assertEquals(PAGE_ONE, titles(activity));
        tab(activity, ListFragment.BOTTOM_STARRED);
        assertEquals(starred, titles(activity));
        // Across all the tab switches, favorites were fetched once and the feed once.
        assertEquals(1, requests("GET /feed/favorites").size());
        assertEquals(1, requests("GET /feed?").size());
    }

    @Test
    public void communityTabHostsTheCommunityFragment() throws Exception {
        FeedActivity activity = startFeed();
        tab(activity, ListFragment.BOTTOM_COMMUNITY);
        CommunityFragment community = (CommunityFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("COMMUNITY_FRAGMENT");
        // The community fragment's view sits inside community_cont, which is shown while the
        // list's contentView is hidden.
        assertEquals(activity.findViewById(R.id.community_cont), community.getView().getParent());
        assertTrue(shown(activity.findViewById(R.id.community_cont)));
        assertFalse(shown(activity.findViewById(R.id.contentView)));
    }

    @Test
    public void reselectingATabScrollsToTheTop() throws Exception {
        FeedActivity activity = startFeed();
        // Scrolling to "Pebble ROM" moves the first visible row past position 0.
        row(activity, "Pebble ROM");
        RecyclerView list = list(activity);
        assertTrue(list.getChildAdapterPosition(list.getChildAt(0)) > 0);
        // The feed tab is already selected, so tapping it again scrolls the list to the top.
        tab(activity, ListFragment.BOTTOM_FEED);
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)));
    }

    // ---- thank and star ----

    @Test
    public void thankWhenLoggedOutShowsTheLoginSnackbar() throws Exception {
        FeedActivity activity = startFeed();
        // Logged out, a thank shows the login snackbar, leaves the item unthanked and sends no
        // POST.
        click(rowButton(activity, "Feed reader 1.0 is out", R.id.thumbs_up_frame));
        assertEquals(activity.getString(R.string.needs_login), snackbar(activity));
        assertFalse(row(activity, "Feed reader 1.0 is out").listItem.isThanked());
        assertTrue(requests("POST").isEmpty());
    }

    @Test
    public void thankAndStarWhenLoggedInToggleTheRowAndTellTheServer() throws Exception {
        // The login is stored before the feed starts, so the rows can take thank and star actions.
        Backend.logIn("1001", "token-alice");
        FeedActivity activity = startFeed();
        ListAdapter.ViewHolder row = row(activity, "Feed reader 1.0 is out");
        click(row.itemView.findViewById(R.id.thumbs_up_frame));
        click(row.itemView.findViewById(R.id.star_frame));
        assertTrue(shown(row.thumbsUpSelected) && shown(row.starSelected));
        // Thanking updates the shown count right away, before the server has answered.
        assertEquals("13", row.thankCount.getText().toString());
        // Both toggles reach the server as POSTs with enabled=true for article 101.
        await(() -> requests("POST").containsAll(Arrays.asList(
                "POST /article/101/thank?enabled=true", "POST /article/101/favorite?enabled=true")));
        // the server kept the star
        tab(activity, ListFragment.BOTTOM_STARRED);
        await(() -> titles(activity).equals(Arrays.asList("Feed reader 1.0 is out", "Minimal blue setup", "Night theme")));
    }

    @Test
    public void longPressOnThankShowsTheHint() throws Exception {
        FeedActivity activity = startFeed();
        assertTrue(rowButton(activity, "Feed reader 1.0 is out", R.id.thumbs_up_frame).performLongClick());
        assertEquals(activity.getString(R.string.thumbs_up_action), snackbar(activity));
    }

    // ---- type filter, header and sort ----

    @Test
    public void longPressOnTypeBadgeKeepsThatTypeAndTheHeaderResets() throws Exception {
        FeedActivity activity = startFeed();
        // A long press on a row's type badge filters the list to that type: Dunes and Aurora,
        // loaded by one page-1 request with wallpaper=1.
        assertTrue(row(activity, "Dunes").type.performLongClick());
        await(() -> titles(activity).equals(Arrays.asList("Dunes", "Aurora")));
        assertEquals(1, requests("GET /feed?page=1", "wallpaper=1").size());
        idle();
        RecyclerView.ViewHolder header = list(activity).findViewHolderForAdapterPosition(0);
        assertTrue(header instanceof ListAdapter.HeaderViewHolder);
        // While the filter is active a header row sits at position 0; clicking it clears the
        // filter and the header goes away.
        click(header.itemView);
        await(() -> titles(activity).equals(PAGE_ONE));
        assertFalse(list(activity).findViewHolderForAdapterPosition(0) instanceof ListAdapter.HeaderViewHolder);
    }

    @Test
    public void sortBarReloadsWithTheChosenSort() throws Exception {
        FeedActivity activity = startFeed();
        menuAction(activity, R.id.action_sort);
        ViewGroup sortBar = activity.findViewById(R.id.sort_cont);
        assertTrue(shown(sortBar));
        // The sort bar's fourth child (index 3) reloads page 1 with sort=popular_month, which puts
        // "Pebble ROM review" first.
        click(sortBar.getChildAt(3));
        await(() -> requests("GET /feed?page=1", "sort=popular_month").size() == 1
                && titles(activity).get(0).equals("Pebble ROM review"));
    }

    // ---- options menu and category filter screen ----

    @Test
    public void optionsMenuFollowsTheTabAndTheDeviceFilter() throws Exception {
        FeedActivity activity = startFeed();
        // On the feed tab the menu shows filter, sort and the device list.
        assertEquals(Arrays.asList("action_filter", "action_sort", "action_list_device"), visibleMenuItems(activity));
        menuAction(activity, R.id.action_list_device);
        await(() -> titles(activity).equals(Arrays.asList("Pebble ROM", "Swift kernel")));
        // The device list filters by the running device's model, which Robolectric reports as
        // robolectric.
        assertEquals(1, requests("GET /feed?page=1", "device_model=robolectric").size());
        // While the device filter is on, its menu item is swapped for action_list_feed, which
        // restores the full feed; the community tab shows only suggest.
        assertEquals(Arrays.asList("action_filter", "action_sort", "action_list_feed"), visibleMenuItems(activity));
        menuAction(activity, R.id.action_list_feed);
        await(() -> titles(activity).equals(PAGE_ONE));
        tab(activity, ListFragment.BOTTOM_COMMUNITY);
        assertEquals(Arrays.asList("action_suggest_add"), visibleMenuItems(activity));
    }

    private static ListFilterFragment openFilter(FeedActivity activity) {
        menuAction(activity, R.id.action_filter);
        return (ListFilterFragment) activity.getSupportFragmentManager().findFragmentByTag("FILTER_FRAGMENT");
    }

    /** The cell of the filter grid for this type. */
    private static View category(ListFilterFragment filter, int type) {
        idle();
        RecyclerView grid = filter.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getChildCount(); i++)
            if (Integer.valueOf(type).equals(grid.getChildAt(i).getTag(R.id.category_id))) return grid.getChildAt(i);
        throw new AssertionError("no category " + type);
    }

    @Test
    public void filterScreenTapTogglesACategoryAndClosingReloads() throws Exception {
        FeedActivity activity = startFeed();
        // A tap on category 2 turns it off in the stored filter.
        click(category(openFilter(activity), 2));
        assertFalse(ListFilterUtils.getFilterCategory(2));
        // Closing the filter screen reloads page 1 with wallpaper=0, giving ten titles without
        // Dunes.
        activity.onBackPressed();
        await(() -> titles(activity).size() == 10 && !titles(activity).contains("Dunes"));
        assertFalse(requests("GET /feed?page=1", "wallpaper=0").isEmpty());
    }

    @Test
    public void backFromADetailOrTheFilterScreenKeepsTheListAndItsTab() throws Exception {
        FeedActivity activity = startFeed();
        scrollToEnd(activity);
        await(() -> titles(activity).size() == 14);
        // A row click opens the detail fragment; back must return to the same 14 rows and scroll
        // position without loading page 1 again.
        click(row(activity, "Pebble ROM review").itemView);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("DETAILS_FRAGMENT") != null);
        activity.onBackPressed();
        idle();
        assertEquals(14, titles(activity).size());
        assertTrue(list(activity).getChildAdapterPosition(list(activity).getChildAt(0)) > 0);
        assertEquals(1, requests("GET /feed?page=1").size());

        List<String> starred = Arrays.asList("Minimal blue setup", "Night theme");
        tab(activity, ListFragment.BOTTOM_STARRED);
        await(() -> titles(activity).equals(starred));
        List<String> starredMenu = visibleMenuItems(activity);
        // Opening and closing the filter screen on the starred tab keeps both its titles and its
        // menu.
        openFilter(activity);
        activity.onBackPressed();
        idle();
        assertEquals(starred, titles(activity));
        assertEquals(starredMenu, visibleMenuItems(activity));
        assertEquals(1, requests("GET /feed?page=1").size());
    }

    @Test
    public void filterScreenLongPressKeepsOnlyOneCategoryOrRestoresAll() throws Exception {
        FeedActivity activity = startFeed();
        ListFilterFragment filter = openFilter(activity);
        // The first long press keeps only category 2, the second turns all ten back on, and the
        // third keeps only category 2 again.
        assertTrue(category(filter, 2).performLongClick());
        assertEquals(Arrays.asList(2), ListFilterUtils.getEnabledFilterCategories());
        assertTrue(category(filter, 2).performLongClick());
        assertEquals(10, ListFilterUtils.getEnabledFilterCategories().size());
        assertTrue(category(filter, 2).performLongClick());
        activity.onBackPressed();
        // Back then reloads with only that category, giving Dunes and Aurora.
        await(() -> titles(activity).equals(Arrays.asList("Dunes", "Aurora")));
    }

    // ---- alerts ----

    @Test
    public void resumeSyncsNoticesAndTheBannerOpensTheFirstUnread() throws Exception {
        // The login must be stored before the feed starts, since notices are synced only for a
        // logged-in user on resume.
        Backend.logIn("1001", "token-alice");
        FeedActivity activity = startFeed();
        await(() -> shown(activity.findViewById(R.id.alert_cont)));
        // The synced notices are stored in Realm; try-with-resources closes the instance after the
        // count.
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(2, realm.where(AlertData.class).findAll().size());
        }
        String title = ((TextView) activity.findViewById(R.id.alert_title_text)).getText().toString();
        assertEquals("Suggestion approved: 'Quick notes'", title);
        // A click on the alert opens a dialog titled with the alert's text.
        click(activity.findViewById(R.id.alert_cont));
        assertEquals(title, ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(com.afollestad.materialdialogs.R.id.md_title)).getText().toString());
    }

    @Test
    public void removingTheAlertMarksItReadAndTellsTheServer() throws Exception {
        Backend.logIn("1001", "token-alice");
        // The controller is kept so the test can pause and resume the feed below, which syncs
        // again.
        ActivityController<FeedActivity> controller = Robolectric.buildActivity(FeedActivity.class).setup();
        FeedActivity activity = controller.get();
        await(() -> shown(activity.findViewById(R.id.alert_cont)));
        // Removing the first alert shows the next unread one in its place; removing that one hides
        // the alert bar.
        click(activity.findViewById(R.id.alert_remove));
        assertEquals("Changes needed for 'Sunset pack'",
                ((TextView) activity.findViewById(R.id.alert_title_text)).getText().toString());
        click(activity.findViewById(R.id.alert_remove));
        assertFalse(shown(activity.findViewById(R.id.alert_cont)));
        // Each removal sends a read mark, two POSTs in all.
        await(() -> requests("POST /pending/notice/read").size() == 2);
        // the server kept the read marks: the next sync brings no unread notice back
        controller.pause().resume();
        await(() -> requests("GET /pending/notice/check?unread=true").size() == 2);
        // The sleep gives the second check's response real time to arrive, and idle then applies
        // it before the test checks the bar is still hidden.
        Thread.sleep(300);
        idle();
        assertFalse(shown(activity.findViewById(R.id.alert_cont)));
    }

    // ---- error view ----

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryReloads() throws Exception {
        // With the server unavailable, the first load fails and the error view shows the 503
        // status.
        backend.server.setUnavailable(true);
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        await(() -> shown(errorView(activity)));
        assertTrue(((TextView) activity.findViewById(R.id.errorView)).getText().toString().contains("503"));
        backend.server.setUnavailable(false);
        // Once the server is back, the retry loads page 1 and hides the error view.
        click(activity.findViewById(R.id.tap_to_retry));
        await(() -> titles(activity).equals(PAGE_ONE) && !shown(errorView(activity)));
    }

    @Test
    public void anEmptyLoadShowsTheErrorView() throws Exception {
        // Every type category is turned off before the activity is built, so the first load has
        // nothing to show.
        for (int type : Constants.TYPE_CATEGORY_IDS) ListFilterUtils.toggleFilterCategory(type, false);
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        await(() -> shown(errorView(activity)));
        // The error text is the list_error_empty string followed by a space and a fixed suffix,
        // compared after trimming.
        assertEquals(activity.getString(R.string.list_error_empty) + " \ud83d\ude41",
                ((TextView) activity.findViewById(R.id.errorView)).getText().toString().trim());
    }
}
