package com.valvidex.feed.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvidex.feed.Backend;
import com.valvidex.feed.FeedActivity;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.model.AlertData;
import com.valvidex.feed.suggest.SuggestActivity;
import com.valvidex.feed.views.ErrorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import net.cachapa.expandablelayout.ExpandableLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The feed's Community tab: the user's suggestions and the leaderboard, from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * Expected text colours as ARGB ints; suggestion statuses and the leaderboard's point bands
     * share YELLOW and RED, while PURPLE marks a leader at the top of the shown list.
     */
    private static final int PURPLE = 0xff8e24aa, YELLOW = 0xfffdd835, RED = 0xffe53935;

    @Rule
    public Backend backend = new Backend();

    /**
     * Set by openCommunity; menu and the tests that check started activities or string resources
     * read it.
     */
    private FeedActivity activity;

    /** Starts the feed signed in as the given user and selects the Community tab. */
    private CommunityFragment openCommunity(String userId, String token) throws Exception {
        // The account is stored before the activity is built, so the feed starts already signed
        // in.
        Backend.logIn(userId, token);
        activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.action_community);
        // The fragment may not exist right after the tab switch, so the looper is pumped until the
        // activity exposes it.
        Backend.waitFor(() -> activity.getCommunityFragment() != null);
        return activity.getCommunityFragment();
    }

    private static ViewPager pager(CommunityFragment fragment) {
        return fragment.getView().findViewById(R.id.community_viewpager);
    }

    /** The pager's page whose list shows the given adapter. */
    private static View page(CommunityFragment fragment, RecyclerView.Adapter<?> adapter) {
        ViewPager pager = pager(fragment);
        // Pages are matched by adapter rather than by child index, because a ViewPager's child
        // order need not follow page positions.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView recycler = pager.getChildAt(i).findViewById(R.id.recycler);
            if (recycler.getAdapter() == adapter) return pager.getChildAt(i);
        }
        throw new AssertionError("no page for " + adapter);
    }

    /** The rows of a page's list once it has the given number of them, laid out. */
    private static List<View> rows(View page, int count) throws Exception {
        RecyclerView recycler = page.findViewById(R.id.recycler);
        // Waiting for both visibility and the exact count keeps rows from being read while the
        // list is hidden or holds a different number of items.
        Backend.waitFor(() -> recycler.getVisibility() == View.VISIBLE && recycler.getAdapter().getItemCount() == count);
        // A tall exact layout makes every row a child, so rows past a normal screen height are
        // included.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) rows.add(recycler.getChildAt(i));
        return rows;
    }

    /**
     * Every row must contain a TextView with this id; a missing one throws and fails the test.
     */
    private static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) texts.add(((TextView) row.findViewById(id)).getText().toString());
        return texts;
    }

    private static List<Integer> colours(List<View> rows, int id) {
        List<Integer> colours = new ArrayList<>();
        for (View row : rows) colours.add(((TextView) row.findViewById(id)).getCurrentTextColor());
        return colours;
    }

    /** The leaderboard page, shown through the pager, with its rows loaded. */
    private static View leaderboard(CommunityFragment fragment) throws Exception {
        pager(fragment).setCurrentItem(1);
        View page = page(fragment, fragment.rankingsAdapter);
        rows(page, 3);
        return page;
    }

    /** Picks an item of the toolbar's menu, which must be shown. */
    private void menu(int id) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Asserting visibility first stops a test from running an action the user could not reach
        // on the current page.
        assertTrue(menu.findItem(id).isVisible());
        // Flags 0 runs the item's action as a tap on it would.
        menu.performIdentifierAction(id, 0);
    }

    @Test
    public void suggestionsListTheUsersOwnByState() throws Exception {
        CommunityFragment fragment = openCommunity("1001", "token-alice");
        List<View> rows = rows(page(fragment, fragment.suggestionAdapter), 4);

        assertTrue(backend.server.requests().contains("GET /pending/notice/check?unread=false"));
        assertEquals(Arrays.asList("A", "A", "T", "I"), texts(rows, R.id.type));
        assertEquals(Arrays.asList("Pocket launcher", "Quick notes", "Sunset pack", "Lines icons copy"),
                texts(rows, R.id.title));
        assertEquals(Arrays.asList("Pending", "Approved", "Changes needed", "Denied"), texts(rows, R.id.status));
        // Each status has its own text colour; changes needed and denied reuse YELLOW and RED.
        assertEquals(Arrays.asList(0xff1e88e5, 0xff43a047, YELLOW, RED), colours(rows, R.id.status));
        List<Integer> buttons = new ArrayList<>();
        for (View row : rows) buttons.add(row.findViewById(R.id.action_button).getVisibility());
        // Only the changes-needed row shows its action button; the others are INVISIBLE rather
        // than GONE.
        assertEquals(Arrays.asList(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE), buttons);
    }

    @Test
    public void tappingASuggestionOpensItsAlertOrElseTheResubmitLink() throws Exception {
        CommunityFragment fragment = openCommunity("1001", "token-alice");
        List<View> rows = rows(page(fragment, fragment.suggestionAdapter), 4);
        // the feed's unread-notice check stores alerts for the approved and the changes-needed one
        Realm realm = Realm.getDefaultInstance();
        // The alerts are written after a network answer, so the test waits until both are in the
        // object store before tapping.
        Backend.waitFor(() -> realm.where(AlertData.class).count() == 2);

        // The approved row has a stored alert, so tapping it shows that alert as a dialog titled
        // with the suggestion's name.
        rows.get(1).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Suggestion approved: 'Quick notes'", dialog.getTitleView().getText().toString());
        dialog.dismiss();

        // Removing the alerts whose type starts with the changes-needed suggestion's id leaves
        // that row without an alert, so its tap must fall back to the resubmit link.
        realm.executeTransaction(r -> r.where(AlertData.class).beginsWith("type", "5b1f0c2e-0003:")
                .findAll().deleteAllFromRealm());
        rows.get(2).performClick();
        // The assertion is on which activity the intent resolves to, so it is resolved through the
        // package manager instead of reading a component.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuggestActivity.class.getName(),
                activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertEquals("https://feed.example/suggest/5b1f0c2e-0003", started.getDataString());
        realm.close();
    }

    @Test
    public void noSuggestionsShowTheErrorWithTheSuggestLink() throws Exception {
        CommunityFragment fragment = openCommunity("1003", "token-bob");
        ErrorView error = page(fragment, fragment.suggestionAdapter).findViewById(R.id.error_cont);
        Backend.waitFor(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.suggestions_error_empty_title), error.getTitleTextView().getText().toString());
        // The empty state offers the link to suggest something and hides the thread link; tapping
        // the former must start SuggestActivity.
        assertEquals(View.VISIBLE, error.getOtherLinkTextView().getVisibility());
        assertEquals(View.GONE, error.getThreadLinkTextView().getVisibility());
        error.getOtherLinkTextView().performClick();
        assertEquals(SuggestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leaderboardColoursPointsInBandsOfTheTopScore() throws Exception {
        CommunityFragment fragment = openCommunity("1001", "token-alice");
        List<View> rows = rows(leaderboard(fragment), 3);

        assertTrue(backend.server.requests().contains("GET /leaderboard"));
        // Rows are expected in descending order of points: 940, 310, 75.
        assertEquals(Arrays.asList("mod", "alice", "bob"), texts(rows, R.id.username));
        assertEquals(Arrays.asList("940", "310", "75"), texts(rows, R.id.total_points));
        // 310/940 falls in the 20-40% band, 75/940 under 20%
        assertEquals(Arrays.asList(PURPLE, YELLOW, RED), colours(rows, R.id.total_points));
    }

    @Test
    public void deviceFilterAsksForThisDevicesLeadersAndItsHeaderResetsIt() throws Exception {
        CommunityFragment fragment = openCommunity("1001", "token-alice");
        View page = leaderboard(fragment);

        // Robolectric reports the device model as robolectric, which is why the filtered request
        // carries device_model=robolectric.
        menu(R.id.action_device);
        Backend.waitFor(() -> backend.server.requests().contains("GET /leaderboard?device_model=robolectric"));
        // The filtered list still has three rows: a header naming the device first, then the two
        // leaders on it.
        List<View> rows = rows(page, 3);
        assertEquals("Only robolectric · tap to show all",
                ((TextView) rows.get(0).findViewById(R.id.header_title)).getText().toString());
        List<View> leaders = rows.subList(1, 3);
        assertEquals(Arrays.asList("alice", "bob"), texts(leaders, R.id.username));
        // bands follow the top score of the shown list: 75/310 is in the 20-40% band
        assertEquals(Arrays.asList(PURPLE, YELLOW), colours(leaders, R.id.total_points));

        // Tapping the header clears the filter; all three leaders return and every row has a
        // username again, so no header is left.
        rows.get(0).performClick();
        assertEquals(Arrays.asList("mod", "alice", "bob"), texts(rows(page, 3), R.id.username));
    }

    @Test
    public void tappingALeaderTogglesTheBreakdown() throws Exception {
        CommunityFragment fragment = openCommunity("1001", "token-alice");
        View alice = rows(leaderboard(fragment), 3).get(1);
        ExpandableLayout breakdown = alice.findViewById(R.id.points_breakdown);

        // The breakdown expands with an animation, so the looper is pumped until it is visible.
        alice.performClick();
        Backend.waitFor(() -> breakdown.getVisibility() == View.VISIBLE);
        assertTrue(breakdown.isExpanded());
        // The 310 total shown for this user splits into 120 from submissions and 190 from thanks.
        assertEquals("120 points from submissions",
                ((TextView) breakdown.findViewById(R.id.approved_points)).getText().toString());
        assertEquals("190 points from thanks", ((TextView) breakdown.findViewById(R.id.thank_points)).getText().toString());

        alice.performClick();
        // A second tap collapses it, and a collapsed breakdown is GONE.
        Backend.waitFor(() -> breakdown.getVisibility() == View.GONE);
        assertFalse(breakdown.isExpanded());
    }

    @Test
    public void infoShowsTheLeaderboardDialog() throws Exception {
        leaderboard(openCommunity("1001", "token-alice"));

        // The info item is visible only where the leaderboard is reachable, so the leaderboard is
        // shown first.
        menu(R.id.action_info);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.rankings_info_title), dialog.getTitleView().getText().toString());
        assertEquals(activity.getString(R.string.rankings_info_text), dialog.getContentView().getText().toString());
    }

    @Test
    public void theLastPageIsKept() throws Exception {
        leaderboard(openCommunity("1001", "token-alice"));
        // Showing the leaderboard stores its page index, 1, under last_community_tab.
        assertEquals(1, Hub.getSharedPrefsHelper().getInt("last_community_tab", 0));

        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        // Leaving Community and coming back must restore page 1 in both the pager and the tab
        // strip.
        nav.setSelectedItemId(R.id.action_feed);
        nav.setSelectedItemId(R.id.action_community);
        CommunityFragment reopened = activity.getCommunityFragment();
        assertEquals(1, pager(reopened).getCurrentItem());
        assertEquals(1, ((TabLayout) reopened.getView().findViewById(R.id.tabs)).getSelectedTabPosition());
    }
}
