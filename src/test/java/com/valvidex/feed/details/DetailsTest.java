package com.valvidex.feed.details;

import static com.valvidex.feed.FeedActivityTest.list;
import static com.valvidex.feed.FeedActivityTest.startFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvidex.feed.Backend;
import com.valvidex.feed.FeedActivity;
import com.valvidex.feed.R;
import com.valvidex.feed.list.ListAdapter;
import com.valvidex.feed.utils.Utils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The detail screens in FeedActivity: each type, the header, the back stack, the action toolbar and links. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Kept so a test can rebuild the same activity, as a screen rotation would.
     */
    private ActivityController<FeedActivity> controller;

    /** Starts FeedActivity the way a tapped detail notification does, and waits for the content. */
    private FeedActivity openFromNotification(long id, int type) throws Exception {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), FeedActivity.class)
                .setAction("com.valvidex.feed.NOTIFICATION_CLICKED")
                .putExtra("detail_id", id).putExtra("detail_type", type).putExtra("detail_title", "Item " + id)
                .putExtra("detail_image_url", backend.server.baseUrl() + "img/" + id + "-thumb.png");
        controller = Robolectric.buildActivity(FeedActivity.class, tap).setup();
        FeedActivity activity = controller.get();
        // Type 6 never gets content, only a toast, so waiting for content there would time out.
        if (type != 6) awaitContent(activity);
        return activity;
    }

    /** Taps the feed row with this title and waits for its detail's content. */
    private static FeedActivity openFromFeed(String title) throws Exception {
        FeedActivity activity = startFeed();
        // click idles the looper after the tap, letting the detail's fragment transaction run
        // before the wait.
        click(row(activity, title).itemView);
        awaitContent(activity);
        return activity;
    }

    /** The feed row showing this title, scrolled into view once the list has it. */
    private static ListAdapter.ViewHolder row(FeedActivity activity, String title) throws Exception {
        // A one-element array lets the lambda hand the found holder out, since captured locals
        // must be effectively final.
        ListAdapter.ViewHolder[] row = new ListAdapter.ViewHolder[1];
        Backend.waitFor(() -> {
            RecyclerView list = list(activity);
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                // Each position is scrolled to and the looper idled so its holder is bound;
                // findViewHolderForAdapterPosition returns null for rows not laid out.
                list.scrollToPosition(position);
                idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                // Null holders and holders of other types fail the instanceof check and are
                // skipped.
                if (holder instanceof ListAdapter.ViewHolder && ((ListAdapter.ViewHolder) holder).listItem.getTitle().equals(title)) {
                    row[0] = (ListAdapter.ViewHolder) holder;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static DetailsFragment details(FeedActivity activity) {
        return (DetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("DETAILS_FRAGMENT");
    }

    private static View stub(FeedActivity activity) {
        // Null means no content fragment was chosen, as with an unknown type.
        Fragment stub = details(activity).getChildFragmentManager().findFragmentByTag("STUB_FRAGMENT");
        return stub == null ? null : stub.getView();
    }

    private static void awaitContent(FeedActivity activity) throws Exception {
        // The content is ready only when the detail fragment, its child fragment and a visible
        // details_container all exist.
        Backend.waitFor(() -> details(activity) != null && stub(activity) != null
                && stub(activity).findViewById(R.id.details_container).getVisibility() == View.VISIBLE);
    }

    private static String headerTitle(FeedActivity activity) {
        return ((TextView) details(activity).getView().findViewById(R.id.title)).getText().toString();
    }

    /** The texts of the shown TextViews under the view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its whole subtree, so a text counts only if every view from the
        // start view down to it is VISIBLE; texts are trimmed before comparison.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    private static RecyclerView grid(View view) {
        // Depth-first; the first RecyclerView found is returned, and null means the screen has no
        // grid.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Each round advances the looper clock 50 ms so delayed posts run; after 200 rounds the
        // final assert fails the test.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    private static void click(View view) {
        // performClick returns true only when a click listener ran, so tapping a view with none
        // fails here.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        // Moving the clock on 20 ms lets short delayed posts run, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private List<String> posts() {
        List<String> posts = new ArrayList<>();
        // Only POST lines count, so the GETs that loading a screen makes never affect the action
        // checks.
        for (String r : backend.server.requests()) if (r.startsWith("POST")) posts.add(r);
        return posts;
    }

    private static int count(List<String> requests, String request) {
        int n = 0;
        for (String r : requests) if (r.equals(request)) n++;
        return n;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of the snackbars on screen. */
    private static List<String> snackbars(View view) {
        List<String> texts = new ArrayList<>();
        // Matches the support library's snackbar text id anywhere under the given view, so every
        // snackbar in the window is collected.
        if (view.getId() == android.support.design.R.id.snackbar_text) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(snackbars(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    private static void awaitSnackbar(FeedActivity activity, int text) throws Exception {
        // A snackbar may appear after a delay, so this uses await, which moves time on.
        await(() -> snackbars(activity.getWindow().getDecorView()).contains(activity.getString(text)));
    }

    // ---- the screens ----

    @Test
    public void eachTypeShowsItsOwnFieldsAndGrid() throws Exception {
        // id, type, a text only that type's screen shows, and the size of its screenshots or related grid (-1: none)
        Object[][] types = {
                {101L, 0, "Sam Writer", -1},
                {102L, 1, "Share what keeps your phone going all day.", -1},
                {103L, 2, "sand desert warm", 1},
                {105L, 3, "Lines icons", 1},
                {107L, 4, "7.1.2 Nougat", 2},
                {108L, 5, "6.0.1 Marshmallow", -1},
                {109L, 7, "Changes in 3.0", 1},
                {110L, 8, "Dark settings", 2},
                {111L, 9, "Source code", 2},
                {112L, 10, "setup launcher tutorial", 1}};
        // Each entry opens a new activity and checks the header title, one distinctive text and
        // the grid's presence and size.
        for (Object[] t : types) {
            FeedActivity activity = openFromNotification((Long) t[0], (Integer) t[1]);
            String what = "type " + t[1];
            assertEquals(what, "Item " + t[0], headerTitle(activity));
            assertTrue(what, texts(stub(activity)).contains(t[2]));
            RecyclerView grid = grid(stub(activity));
            if ((Integer) t[3] < 0) {
                assertNull(what, grid);
            } else {
                // The grid's parent must also be VISIBLE, which shows the section holding the grid
                // was revealed, not just filled.
                Backend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == (Integer) t[3]
                        && ((View) grid.getParent()).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void tappingARowOpensItsDetailWithTheColouredHeaderAndBackReturnsToTheList() throws Exception {
        FeedActivity activity = openFromFeed("Pebble ROM");
        assertEquals("Pebble ROM", headerTitle(activity));
        View header = details(activity).getView();
        // The banner's bitmap is read so the accent can be compared with its pixels.
        Bitmap banner = ((BitmapDrawable) ((ImageView) header.findViewById(R.id.banner)).getDrawable()).getBitmap();
        // the header takes a darker shade of the banner colour the palette picked
        BaseDetailsFragment rom = (BaseDetailsFragment) details(activity).getChildFragmentManager().findFragmentByTag("STUB_FRAGMENT");
        // accentColor stays -1 until the palette result arrives, so the wait needs both a set
        // accent and the header's matching darkened colour.
        await(() -> rom.accentColor != -1
                && ((ColorDrawable) header.findViewById(R.id.header).getBackground()).getColor() == Utils.darkenColor(rom.accentColor));
        // The accent must equal the banner's top-right or bottom-left pixel, so it is a colour
        // that occurs in the image.
        assertTrue(rom.accentColor == banner.getPixel(banner.getWidth() - 1, 0) || rom.accentColor == banner.getPixel(0, banner.getHeight() - 1));
        Toolbar toolbar = header.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        // up goes back, to the list
        View up = null;
        // The up control is found by type as an ImageButton child of the toolbar; if there are
        // several, the last one wins.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) up = toolbar.getChildAt(i);
        click(up);
        // After up the detail fragment is gone and the list shows the same row again.
        assertNull(details(activity));
        assertEquals("Pebble ROM", row(activity, "Pebble ROM").listItem.getTitle());
    }

    @Test
    public void aRelatedVideoOpensInPlaceAndBackReturnsToTheFirst() throws Exception {
        FeedActivity activity = openFromNotification(112, 10);
        RecyclerView grid = grid(stub(activity));
        // The grid needs its single child laid out before the tap can reach it.
        Backend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);
        // Tapping the related item's image replaces the detail in place with that video's screen.
        click(grid.getChildAt(0).findViewById(R.id.image_url));
        Backend.waitFor(() -> texts(stub(activity)).contains("rom review"));
        assertEquals("Pebble ROM review", headerTitle(activity));

        // The first back returns to the previous detail, the second closes the details entirely.
        activity.onBackPressed();
        Backend.waitFor(() -> texts(stub(activity)).contains("setup launcher tutorial"));
        assertEquals("Item 112", headerTitle(activity));
        activity.onBackPressed();
        idle();
        assertNull(details(activity));
    }

    @Test
    public void turningTheScreenKeepsTheGridAndTheAccentColours() throws Exception {
        FeedActivity activity = openFromNotification(105, 3);
        BaseDetailsFragment homescreen = (BaseDetailsFragment) details(activity).getChildFragmentManager().findFragmentByTag("STUB_FRAGMENT");
        await(() -> homescreen.accentColor != -1 && grid(stub(activity)).getAdapter().getItemCount() == 1);
        // recreate destroys and rebuilds the activity as a rotation does; the new screen must show
        // the same grid and colour its about title with the same accent.
        FeedActivity turned = controller.recreate().get();
        idle();
        assertEquals(1, grid(stub(turned)).getAdapter().getItemCount());
        assertEquals(homescreen.accentColor, ((TextView) stub(turned).findViewById(R.id.homescreen_about_title)).getCurrentTextColor());
    }

    @Test
    public void pullToRefreshLoadsTheItemAgain() throws Exception {
        FeedActivity activity = openFromNotification(108, 5);
        // onRefresh is called directly; the kernel item must then be requested a second time and
        // the refresh spinner stopped.
        details(activity).onRefresh();
        Backend.waitFor(() -> count(backend.server.requests(), "GET /kernel/108") == 2
                && !((SwipeRefreshLayout) details(activity).getView().findViewById(R.id.container)).isRefreshing());
    }

    @Test
    public void anUnknownTypeShowsTheToast() throws Exception {
        FeedActivity activity = openFromNotification(1071, 6);
        idle();
        // The unknown type shows the content-type toast and creates no content fragment.
        assertEquals(activity.getString(R.string.content_type_error_toast), ShadowToast.getTextOfLatestToast());
        assertNull(stub(activity));
        // coming back from another screen maps the shared elements with no stub to ask
        details(activity).callback.onMapSharedElements(new ArrayList<>(), new ArrayMap<>());
    }

    // ---- the action toolbar ----

    private static View toolbarButton(FeedActivity activity, int id) {
        // The lookup starts at details_toolbar so only that toolbar's buttons are matched.
        return stub(activity).findViewById(R.id.details_toolbar).findViewById(id);
    }

    @Test
    public void thankAndStarNeedALogin() throws Exception {
        // No account is stored, so both taps only show the needs-login snackbar and send no POST.
        FeedActivity activity = openFromNotification(101, 0);
        click(toolbarButton(activity, R.id.thumbsUpFrame));
        awaitSnackbar(activity, R.string.needs_login);
        click(toolbarButton(activity, R.id.starFrame));
        awaitSnackbar(activity, R.string.needs_login);
        assertTrue(posts().isEmpty());
    }

    /** Taps a toolbar button on a detail opened from the feed, then goes back to the feed's row. */
    private ListAdapter.ViewHolder toggleFromFeed(int button, int selectedIcon, String post) throws Exception {
        // The account is stored before the feed starts, so actions are sent as that user.
        Backend.logIn("1001", "token-alice");
        FeedActivity activity = openFromFeed("Feed reader 1.0 is out");
        click(toolbarButton(activity, button));
        // The selected icon is checked right after the tap, before the POST is awaited, so it must
        // change without waiting for the server's answer.
        assertEquals(View.VISIBLE, toolbarButton(activity, selectedIcon).getVisibility());
        // The action must be sent exactly once, as the only POST.
        Backend.waitFor(() -> posts().equals(Collections.singletonList(post)));
        activity.onBackPressed();
        // Idling lets the back navigation finish before the feed row is looked up.
        idle();
        return row(activity, "Feed reader 1.0 is out");
    }

    @Test
    public void thankTellsTheServerAndTheFeedRow() throws Exception {
        ListAdapter.ViewHolder row = toggleFromFeed(R.id.thumbsUpFrame, R.id.thumbsUpSelected, "POST /article/101/thank?enabled=true");
        // The feed row's item and its selected icon must reflect the thank done on the detail
        // screen.
        assertTrue(row.listItem.isThanked());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.thumbs_up_selected).getVisibility());
    }

    @Test
    public void starTellsTheServerAndTheFeedRow() throws Exception {
        ListAdapter.ViewHolder row = toggleFromFeed(R.id.starFrame, R.id.starSelected, "POST /article/101/favorite?enabled=true");
        assertTrue(row.listItem.isFavorited());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.star_selected).getVisibility());
    }

    @Test
    public void shareTellsTheServerThenOpensTheChooser() throws Exception {
        FeedActivity activity = openFromNotification(103, 2);
        click(toolbarButton(activity, R.id.shareFrame));
        // The share intent is wrapped in a chooser and read back from its EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://walls.example/dunes", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Dunes", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share must be reported to the server as the only POST.
        Backend.waitFor(() -> posts().equals(Collections.singletonList("POST /wallpaper/103/share")));
    }

    @Test
    public void browserOpensTheItemsPage() throws Exception {
        FeedActivity activity = openFromNotification(107, 4);
        click(toolbarButton(activity, R.id.browserFrame));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The browser button opens the item's forum thread with a plain VIEW intent.
        assertEquals("https://forum.example/threads/pebble-rom.107", view.getDataString());
    }

    @Test
    public void longPressesShowWhatEachButtonDoes() throws Exception {
        FeedActivity activity = openFromNotification(107, 4);
        int[][] hints = {{R.id.thumbsUpFrame, R.string.thumbs_up_action}, {R.id.starFrame, R.string.star_action},
                {R.id.browserFrame, R.string.browser_action}, {R.id.shareFrame, R.string.share_action}};
        for (int[] hint : hints) {
            // performLongClick returns true only when a long-click listener handled it; each hint
            // then appears as a snackbar.
            assertTrue(toolbarButton(activity, hint[0]).performLongClick());
            awaitSnackbar(activity, hint[1]);
        }
    }

    // ---- links ----

    @Test
    public void articleBodyRendersAndItsForumLinkOpensTheComments() throws Exception {
        FeedActivity activity = openFromNotification(101, 0);
        WebView body = stub(activity).findViewById(R.id.article_webview);
        // The stored body paragraphs must appear unchanged inside the HTML handed to the WebView.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains(
                "<p>The reader is out of beta.</p><p>Thanks to everyone who tested it.</p>"));
        // the page finishing (what the WebView engine reports) shows the link
        shadowOf(body).getWebViewClient().onPageFinished(body, null);
        View link = stub(activity).findViewById(R.id.article_forum_link);
        // Once the page reports finished, the forum link is shown.
        assertEquals(View.VISIBLE, link.getVisibility());
        click(link);
        // The forum link opens the article's comments anchor in a VIEW intent.
        assertEquals("https://news.example/articles/feed-reader-1-0#disqus_thread", nextStarted().getDataString());

        // each embed gets its own 16:9 wrapper, and the text between two embeds stays between them
        WebView roundup = stub(openFromNotification(114, 0)).findViewById(R.id.article_webview);
        // A single contiguous slice checks that the first embed's wrapper closes, the paragraph
        // follows, and the next wrapper opens straight after.
        assertTrue(shadowOf(roundup).getLastLoadDataWithBaseURL().data.contains("<div class=\"vidwrapper\"><iframe "
                + "src=\"https://video.example/embed/vid112\"></iframe></div><p>Also worth a look:</p><div class=\"vidwrapper\">"));
    }

    @Test
    public void threadForumLinkOpensTheThread() throws Exception {
        FeedActivity activity = openFromNotification(102, 1);
        // A thread's forum link opens the thread itself, not a comments anchor.
        click(stub(activity).findViewById(R.id.thread_forum_link));
        assertEquals("https://forum.example/threads/battery-tips.102", nextStarted().getDataString());
    }
}
