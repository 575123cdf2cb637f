/*
 * Drives the detail screen's gallery and video player under Robolectric. openDetail starts
 * FeedActivity with a notification-style intent that carries a detail id and type. grid waits
 * until the detail container is visible and the named grid has laid out the expected number of
 * cells. click and tap deliver input and then run the main looper, and startNext checks the class
 * of the next intent the feed started and builds that activity from it. reenter checks that the
 * gallery finished with RESULT_OK, hands its result to the feed's onActivityReenter, and returns
 * the views that the detail fragment's shared-element callback maps for the return transition.
 */
package com.valvidex.feed.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valvidex.feed.Backend;
import com.valvidex.feed.FeedActivity;
import com.valvidex.feed.R;
import com.valvidex.feed.details.DetailsFragment;
import com.valvidex.feed.video.VideoPlayerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The controller is kept so a test can pause and stop the feed while the gallery is on top,
     * then restart and resume it.
     */
    ActivityController<FeedActivity> feedController;
    FeedActivity feed;

    /** Opens a detail the way a tapped notification does. */
    void openDetail(long id, int type) {
        // The title and image URL extras are empty strings; only the detail id and type select
        // what is shown.
        Intent intent = new Intent("com.valvidex.feed.NOTIFICATION_CLICKED")
                .setClassName("com.valvidex.feed", FeedActivity.class.getName())
                .putExtra("detail_id", id).putExtra("detail_type", type)
                .putExtra("detail_title", "").putExtra("detail_image_url", "");
        // setup() runs through resume, so the feed handles the intent's detail before the test
        // continues.
        feedController = Robolectric.buildActivity(FeedActivity.class, intent).setup();
        feed = feedController.get();
    }

    DetailsFragment details() {
        // Returns null until the detail fragment has been added under this tag.
        return (DetailsFragment) feed.getSupportFragmentManager().findFragmentByTag("DETAILS_FRAGMENT");
    }

    boolean shown() {
        return feed.findViewById(R.id.details_container).getVisibility() == View.VISIBLE;
    }

    /** The detail's grid once the detail is shown and the grid's cells are laid out. */
    RecyclerView grid(int gridId, int cells) throws Exception {
        // A one-element array lets the lambda hand the found grid back out.
        RecyclerView[] grid = new RecyclerView[1];
        Backend.waitFor(() -> {
            if (!shown()) return false;
            grid[0] = feed.findViewById(gridId);
            // In early polls the grid or its adapter may not exist yet, so the poll just fails and
            // repeats.
            if (grid[0] == null || grid[0].getAdapter() == null) return false;
            // The grid is measured and laid out by hand at 1080x2000 so RecyclerView creates its
            // cells; polling goes on until the child count equals cells.
            grid[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            grid[0].layout(0, 0, 1080, 2000);
            return grid[0].getChildCount() == cells;
        });
        return grid[0];
    }

    /** Starts the activity the detail screen asked for, with the intent it gave. */
    <A extends Activity> A startNext(Class<A> cls) {
        Intent started = shadowOf(feed).getNextStartedActivity();
        // The target class is checked before the activity is built, so a wrong screen fails here
        // with both class names.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        A activity = Robolectric.buildActivity(cls, started).setup().get();
        // Runs work the new activity posted during setup, such as page or title updates.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Hands the gallery's result back to the detail screen, as the return transition does. */
    Map<String, View> reenter(GalleryActivity<?> gallery) {
        // The gallery must already be finishing with RESULT_OK, which happens only after back or
        // the details action.
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        feed.onActivityReenter(Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        List<String> names = new ArrayList<>();
        Map<String, View> shared = new ArrayMap<>();
        // names starts empty; the callback fills shared, and the test reads back which names it
        // mapped and to which views.
        details().callback.onMapSharedElements(names, shared);
        return shared;
    }

    /** A click; ButterKnife's click listeners take the next click only after the main looper ran. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View v) {
        // Down and up land at the view's centre 50 ms apart, and then 500 ms of main looper time
        // runs so any delayed handling of the tap finishes.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static boolean immersive(Activity activity) {
        // True when the decor view's system UI visibility has the fullscreen flag set.
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void screenshotCellOpensGalleryAtItsPageAndBackReturnsThePositions() throws Exception {
        openDetail(107, 4); // Pebble ROM: screenshots Home, Settings
        RecyclerView grid = grid(R.id.rom_screenshots_grid, 2);
        // Clicking the second cell (index 1) must open the gallery at page 1 with that cell's
        // title.
        click(grid.getChildAt(1).findViewById(R.id.image_url));
        GalleryActivity<?> gallery = startNext(GalleryActivity.class);
        assertEquals(1, gallery.pager.getCurrentItem());
        assertEquals("Settings", gallery.toolbar.getTitle());

        // swipe back to the first page
        gallery.pager.beginFakeDrag();
        // Ten drags of one-twelfth of the pager width move it ten-twelfths of a page toward the
        // previous page, with 20 ms of looper time after each; endFakeDrag then settles during the
        // 1 s idle.
        for (int i = 0; i < 10; i++) {
            gallery.pager.fakeDragBy(gallery.pager.getWidth() / 12f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        gallery.pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, gallery.pager.getCurrentItem());
        assertEquals("Home", gallery.toolbar.getTitle());

        // a tap on the photo hides the system bars, a second one brings them back
        View photo = gallery.pagerAdapter.getPrimaryItemImage();
        tap(photo);
        assertTrue(immersive(gallery));
        tap(photo);
        assertFalse(immersive(gallery));

        // Back sets the result: the page the gallery started on (1) and the page shown last (0).
        gallery.onBackPressed();
        Bundle result = shadowOf(gallery).getResultIntent().getExtras();
        assertEquals(1, result.getInt("starting_list_position"));
        assertEquals(0, result.getInt("current_list_position"));
        // the return transition lands on the grid cell of the page last shown
        Map<String, View> shared = reenter(gallery);
        assertEquals(Collections.singleton("image_0"), shared.keySet());
        // The mapped view is the image view inside grid cell 0, not the cell that was clicked.
        assertSame(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_url), shared.get("image_0"));
    }

    @Test
    public void galleryDetailsActionOpensThatItemInTheDetailScreen() throws Exception {
        openDetail(103, 2); // Dunes: related wallpaper Aurora
        // The related-wallpaper grid of Dunes has one cell, Aurora, and clicking it opens the
        // gallery on that item.
        click(grid(R.id.wallpaper_others_grid, 1).getChildAt(0).findViewById(R.id.image_url));
        GalleryActivity<?> gallery = startNext(GalleryActivity.class);
        // The feed is paused and stopped while the gallery is in front, and is restarted and
        // resumed after reenter.
        feedController.pause().stop();
        assertEquals("Aurora", gallery.toolbar.getTitle());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.detailsFrame).getVisibility());

        click(gallery.findViewById(R.id.detailsFrame));
        // The details action returns the shown item's id, 104, instead of the id the detail screen
        // was opened with (103).
        assertEquals(104, shadowOf(gallery).getResultIntent().getLongExtra("detail_id", 0));
        reenter(gallery);
        feedController.restart().resume();
        // Waits until the detail screen has reloaded and shows the new item's about text.
        Backend.waitFor(() -> {
            TextView about = details().getView().findViewById(R.id.wallpaper_about_text);
            return about.getText().toString().equals("night sky green");
        });
        assertEquals("Aurora", ((TextView) details().getView().findViewById(android.support.compat.R.id.title)).getText().toString());
        // the banner now opens Aurora's gallery, under Aurora's id
        click(feed.findViewById(R.id.banner));
        GalleryActivity<?> banner = startNext(GalleryActivity.class);
        assertEquals(104, banner.getIntent().getLongExtra("detail_id", 0));
        assertEquals(104, banner.listItems.get(0).getDetailId());
    }

    @Test
    public void bannerOpensGalleryOnTheShownItem() throws Exception {
        openDetail(103, 2);
        Backend.waitFor(this::shown);
        View banner = feed.findViewById(R.id.banner);
        click(banner);
        GalleryActivity<?> gallery = startNext(GalleryActivity.class);
        // Opened from the banner, the gallery holds one page, the item the detail screen was
        // showing.
        assertEquals(1, gallery.pagerAdapter.getCount());
        assertEquals(103, gallery.listItems.get(0).getDetailId());
        // banner mode: the item's own actions, no way to "details"
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.wallpaperFrame).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.detailsFrame).getVisibility());

        gallery.onBackPressed();
        // The result carries banner_launched_bool, and the shared element is mapped under
        // image_url_<id> to the banner view itself.
        assertTrue(shadowOf(gallery).getResultIntent().getBooleanExtra("banner_launched_bool", false));
        Map<String, View> shared = reenter(gallery);
        assertEquals(Collections.singleton("image_url_103"), shared.keySet());
        assertSame(banner, shared.get("image_url_103"));
    }

    @Test
    public void galleryWithNothingStoredShowsToastAndCloses() {
        // No detail screen was opened first, so the gallery gets no list items for id 103.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("detail_id", 103L).putExtra("list_type", 2).putExtra("starting_list_position", 0);
        GalleryActivity<?> gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        assertEquals(gallery.getString(R.string.gallery_loading_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.isFinishing());
        // It shows the loading toast, finishes at once and returns RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
        // the return transition finds no page to share
        List<String> names = new ArrayList<>(Collections.singletonList("image_0"));
        // The private callback field is read by reflection; with no page to share, it empties the
        // list of names it was given.
        ReflectionHelpers.<SharedElementCallback>getField(gallery, "callback").onMapSharedElements(names, new ArrayMap<>());
        assertTrue(names.isEmpty());
    }

    @Test
    public void videoThumbnailPlaysTheVideoAndTouchOutsideCloses() throws Exception {
        // Type 10 shows a video thumbnail; clicking it starts the player.
        openDetail(112, 10); // url https://video.example/watch?v=vid112&t=30
        Backend.waitFor(this::shown);
        click(feed.findViewById(R.id.thumbnail));
        VideoPlayerActivity player = startNext(VideoPlayerActivity.class);
        // The player gets only the video code from the item's address, without the other query
        // parameters.
        assertEquals("vid112", player.getIntent().getStringExtra("code"));
        // Exactly one message was logged under this tag, the load of that code.
        assertEquals(Arrays.asList("Load vid112"), logs("YouTubePlayer"));

        // A click on the area outside the player finishes the activity.
        click(player.findViewById(R.id.touch_outside));
        assertTrue(player.isFinishing());
    }

    /**
     * Returns the messages logged under the tag through ShadowLog, in the order they were logged.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }
}
