/*
 * Robolectric tests that drive downloads end to end against the fake server of the Backend rule:
 * detail screens opened as notification taps, toolbar buttons gated by login and storage
 * permission, the Downloader service started with a file URL, its notifications and their actions,
 * the Realm rows and the files it leaves, the download history screen, and the clean-up run at
 * application start. The tests share the rule's server and its request log, the default Realm, the
 * application's started-service queue and the notification manager. Each test relies on storage()
 * having pointed external storage at the Downloads parent and rebuilt the FileProvider first.
 */
package com.valvidex.feed.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import com.afollestad.materialdialogs.MaterialDialog;
import com.valvidex.feed.Backend;
import com.valvidex.feed.FeedActivity;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.details.DownloadData;
import com.valvidex.feed.download_history.DownloadHistoryActivity;
import com.valvidex.feed.gallery.GalleryActivity;
import com.valvidex.feed.helpers.DownloadHelper;
import com.valvidex.feed.helpers.Progress;
import com.valvidex.feed.services.Downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.realm.Realm;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Downloads from the details toolbars, the Downloader service, set wallpaper, the download history, the start-up cleaning. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * The only runtime permission the tests grant, and the file name the server gives for detail
     * 107.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String ROM = "pebble-rom-2.1.zip";

    /**
     * Supplies the fake server, logIn and the waitFor polling used throughout; the server's
     * request log is what requested() counts.
     */
    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Notifications are read through the shadow of this manager, so waitNotification sees every
     * one the service posts.
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void storage() {
        // On a device the public Downloads folder lies in the external storage root that the
        // FileProvider's external-path names; this host keeps the two apart until told so, and
        // the provider's cached roots outlive the test that first resolved them.
        ShadowEnvironment.setExternalStorageDirectory(downloads().getParentFile().toPath());
        // Emptied before the provider is created, so its roots are worked out again against the
        // storage root just set.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Creating the provider here lets content URIs such as the one the history test opens
        // resolve to it.
        Robolectric.buildContentProvider(FileProvider.class).create();
    }

    /**
     * Resolved on every call, so it follows whatever root storage() set.
     */
    private static File downloads() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /** Opens a detail as a tap on its notification does, once the wanted toolbar button shows. */
    private FeedActivity openDetail(long id, int type, int button) throws Exception {
        // The action and the two extras are what a notification tap carries.
        Intent tap = new Intent(app, FeedActivity.class).setAction("com.valvidex.feed.NOTIFICATION_CLICKED")
                .putExtra("detail_id", id).putExtra("detail_type", type);
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class, tap).setup().get();
        // The detail is filled in later than setup, so this polls until the wanted button is both
        // in the tree and shown.
        Backend.waitFor(() -> activity.findViewById(button) != null && activity.findViewById(button).isShown());
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar shown last, or null. */
    private static String snackbar(Activity activity) {
        // Every snackbar text in the tree is gathered; the last one in tree order is taken as the
        // newest.
        ArrayList<View> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text, texts);
        return texts.isEmpty() ? null : ((TextView) texts.get(texts.size() - 1)).getText().toString();
    }

    /**
     * Depth-first walk that adds the view itself before its children.
     */
    private static void collect(View view, int id, List<View> into) {
        if (view.getId() == id) into.add(view);
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                collect(((android.view.ViewGroup) view).getChildAt(i), id, into);
    }

    private Intent waitStartedService() throws Exception {
        Backend.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        // getNextStartedService removes the start it returns, so a later peek only sees starts
        // made after this one.
        return shadowOf(app).getNextStartedService();
    }

    /** Logged in with storage granted, a tap on the detail's download button; the service start it asks for. */
    private Intent downloadFromDetail(long id, int type) throws Exception {
        Backend.logIn("1001", "token-alice");
        shadowOf(app).grantPermissions(WRITE);
        click(openDetail(id, type, R.id.downloadFrame), R.id.downloadFrame);
        return waitStartedService();
    }

    /** The one download notification, once its text is this. */
    private Notification waitNotification(String text) throws Exception {
        // A notification matches only on channel "1001" and this exact text, so progress and
        // result notifications are told apart by text.
        Callable<Notification> shown = () -> {
            for (Notification n : shadowOf(notifications).getAllNotifications())
                if ("1001".equals(n.getChannelId()) && text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))
                    return n;
            return null;
        };
        Backend.waitFor(() -> shown.call() != null);
        // Called once more after the wait to return the same match the poll found.
        return shown.call();
    }

    /**
     * Returns the intent saved in the pending intent of the action with this title, or fails the
     * test when no action has it.
     */
    private static Intent action(Notification n, String title) {
        for (Notification.Action a : n.actions)
            if (title.equals(a.title.toString())) return shadowOf(a.actionIntent).getSavedIntent();
        throw new AssertionError("no action " + title);
    }

    private static List<DownloadData> stored() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The live results are copied into a plain list before the instance is closed.
            return new ArrayList<>(realm.where(DownloadData.class).findAll());
        }
    }

    /**
     * Counts exact matches of "METHOD path" in the server's log, so 0 means the request was never
     * made.
     */
    private int requested(String request) {
        return Collections.frequency(backend.server.requests(), request);
    }

    @Test
    public void downloadFromTheDetailToolbarNeedsLoginAndStorageThenSavesTheFile() throws Exception {
        FeedActivity activity = openDetail(107, 4, R.id.downloadFrame);
        // Logged out, the tap stops at the needs-login snackbar.
        click(activity, R.id.downloadFrame);
        assertEquals(activity.getString(R.string.needs_login), snackbar(activity));

        Backend.logIn("1001", "token-alice");
        click(activity, R.id.downloadFrame);
        // Logged in but without storage, the tap asks for the permission with code 1003 and sends
        // nothing to the server yet.
        assertEquals(1003, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, requested("POST /rom/107/download"));
        // the answer reaches the toolbar through FeedActivity and the details fragments
        shadowOf(app).grantPermissions(WRITE);
        // The result is handed to the activity by hand, as the system would after the dialog.
        activity.onRequestPermissionsResult(1003, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent start = waitStartedService();
        assertEquals(Downloader.class.getName(), start.getComponent().getClassName());
        assertEquals(backend.server.baseUrl() + "files/" + ROM, start.getStringExtra("url"));

        // Flags 0 and start id 1, as a first start of the service.
        Robolectric.buildService(Downloader.class, start).create().startCommand(0, 1);
        Notification done = waitNotification("Download complete");
        assertEquals("Pebble ROM", done.extras.getString(Notification.EXTRA_TITLE));
        Intent open = action(done, "Open");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://com.valvidex.feed.fileProvider/downloads/" + ROM, open.getDataString());
        // The full file is 65536 bytes and no .part file stays behind once it is complete.
        assertEquals(65536, new File(downloads(), ROM).length());
        assertFalse(new File(downloads(), ROM + ".part").exists());
        DownloadData row = stored().get(0);
        assertEquals(DownloadData.COMPLETE, row.getStatus());
        // The row keeps the same content URI as the Open action.
        assertEquals(open.getDataString(), row.getUri());
        Backend.waitFor(() -> "Downloaded Pebble ROM".equals(snackbar(activity)));

        // a second tap reuses the finished file
        click(activity, R.id.downloadFrame);
        // The second tap still posts to the server, but no service starts and the file is fetched
        // only once.
        Backend.waitFor(() -> requested("POST /rom/107/download") == 2);
        assertNull(shadowOf(app).peekNextStartedService());
        assertEquals(1, requested("GET /files/" + ROM));
    }

    @Test
    public void theGalleryToolbarDownloadsOnceStorageIsGranted() throws Exception {
        Backend.logIn("1001", "token-alice");
        FeedActivity feed = openDetail(103, 2, R.id.wallpaperFrame);
        // The banner is clicked again on each poll until an activity start shows up, since it may
        // not react before the detail is ready.
        Backend.waitFor(() -> {
            feed.findViewById(R.id.banner).performClick();
            return shadowOf(feed).peekNextStartedActivity() != null;
        });
        Intent launch = shadowOf(feed).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), launch.getComponent().getClassName());
        GalleryActivity<?> gallery = Robolectric.buildActivity(GalleryActivity.class, launch).setup().get();
        assertTrue(gallery.findViewById(R.id.downloadFrame).isShown());

        click(gallery, R.id.downloadFrame);
        assertEquals(1003, shadowOf(gallery).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(WRITE);
        gallery.onRequestPermissionsResult(1003, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // In the gallery the same permission code 1003 applies, and granting it starts the service
        // for the detail's image.
        assertEquals(backend.server.baseUrl() + "files/dunes_360x640.png", waitStartedService().getStringExtra("url"));
    }

    @Test
    public void anIndirectAnswerOpensItsUrlInTheBrowser() throws Exception {
        Backend.logIn("1001", "token-alice");
        shadowOf(app).grantPermissions(WRITE);
        // Detail 109's download answer is a store page: the tap opens it with ACTION_VIEW and
        // starts no service.
        FeedActivity activity = openDetail(109, 7, R.id.downloadFrame);
        click(activity, R.id.downloadFrame);
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://store.example/apps/lines-icons/get", browser.getDataString());
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void cancelFromTheProgressNotificationKeepsThePartThatTheNextStartResumes() throws Exception {
        Intent start = downloadFromDetail(107, 4);
        // With file responses held, the transfer stops after 32768 bytes, which the notification
        // shows in decimal units as 32.8 kB.
        backend.server.setFilesHeld(true);
        ServiceController<Downloader> service = Robolectric.buildService(Downloader.class, start).create().startCommand(0, 1);
        Notification progress = waitNotification("32.8 kB");
        // While in progress the notification is ongoing, so the user cannot swipe it away.
        assertTrue((progress.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // The Cancel action goes to the same running service as a second start with id 2.
        service.withIntent(action(progress, "Cancel")).startCommand(0, 2);
        waitNotification("Download cancelled");
        backend.server.setFilesHeld(false);
        assertEquals(DownloadData.CANCEL, stored().get(0).getStatus());
        File part = new File(downloads(), ROM + ".part");
        // Half of the 65536 bytes stay in the .part file after cancelling.
        assertEquals(32768, part.length());

        // a mark in the kept half shows that only the rest is fetched again
        try (java.io.RandomAccessFile marked = new java.io.RandomAccessFile(part, "rw")) {
            // write(int) stores only the low byte, here the complement of the hash's low byte; if
            // it is still at byte 0 later, the first half was not downloaded again.
            marked.write(~ROM.hashCode());
        }
        // A fresh service with the original start intent resumes from the kept part.
        Robolectric.buildService(Downloader.class, start).create().startCommand(0, 1);
        waitNotification("Download complete");
        byte[] whole = java.nio.file.Files.readAllBytes(new File(downloads(), ROM).toPath());
        assertEquals(65536, whole.length);
        assertEquals((byte) ~ROM.hashCode(), whole[0]);
        // The last byte matches what the server sends for offset 65535, so the remaining half was
        // appended after the kept one.
        assertEquals((byte) (65535 * 31 + ROM.hashCode()), whole[65535]);
    }

    @Test
    public void aServerIgnoringTheRangeStartsThePartAgainAndCountsFromZero() throws Exception {
        String url = backend.server.baseUrl() + "img/103-thumb.png";
        DownloadHelper.DownloadStatus status = new DownloadHelper.DownloadStatus(url);
        // The partial file lives in the Downloads folder, which must exist before it is written.
        downloads().mkdirs();
        try (FileOutputStream part = new FileOutputStream(status.getPartialFile())) {
            part.write(new byte[100]);
        }
        // Blocks until the download completes and keeps only the final progress value.
        Progress last = DownloadHelper.downloadFile(status, url).toBlocking().last();
        // Total read equals the finished file's length, not that length plus the 100 stale bytes,
        // so the count restarted from zero.
        assertEquals(status.getFile().length(), last.getTotalRead());
        assertEquals(100, last.getPercentageRead());
    }

    @Test
    public void aFailedDownloadIsRetriedFromItsNotification() throws Exception {
        Intent start = downloadFromDetail(108, 5);
        // While the server is unavailable the first run ends with the failure notification and an
        // ERROR row.
        backend.server.setUnavailable(true);
        Robolectric.buildService(Downloader.class, start).create().startCommand(0, 1);
        Notification failed = waitNotification("Download failed");
        assertEquals(DownloadData.ERROR, stored().get(0).getStatus());

        backend.server.setUnavailable(false);
        Intent retry = action(failed, "Retry");
        // The Retry action's intent is itself a start for the Downloader and is used to build a
        // new service.
        Robolectric.buildService(Downloader.class, retry).create().startCommand(0, 1);
        waitNotification("Download complete");
        // Detail 108's file is 20000 bytes.
        assertEquals(20000, new File(downloads(), "swift-kernel-r14.zip").length());
    }

    @Test
    public void setWallpaperSavesIntoAppFilesAndOffersTheChooser() throws Exception {
        // No login or storage permission is set up here; the wallpaper path completes without
        // either.
        FeedActivity activity = openDetail(103, 2, R.id.wallpaperFrame);
        click(activity, R.id.wallpaperFrame);
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The chooser wraps ATTACH_DATA on the wallpapers root of the provider, which serves files
        // saved under the app's files/downloads.
        assertEquals("content://com.valvidex.feed.fileProvider/wallpapers/dunes_360x640.png", attach.getDataString());
        assertEquals("image/png", attach.getType());
        assertTrue(new File(app.getFilesDir(), "downloads/dunes_360x640.png").length() > 0);
        // The wallpaper row has no partial file names.
        assertFalse("kept as a wallpaper", stored().get(0).hasPartialFilenames());

        // the saved wallpaper serves the next tap
        click(activity, R.id.wallpaperFrame);
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Two taps, one GET: the second tap uses the saved wallpaper.
        assertEquals(1, requested("GET /files/dunes_360x640.png"));
    }

    /** A row as the Downloader keeps it, with a file in the Downloads folder when it is complete. */
    private static void seed(long detailId, int type, String title, int status, String file, boolean wallpaper, long age) throws IOException {
        // The row's URL uses a fixed local host, not the server's base URL; only the file name
        // matters to the history and clean-up tests.
        DownloadData data = new DownloadData(detailId, "http://127.0.0.1/files/" + file, title, type, status);
        // Wallpapers go to the app's files/downloads folder, every other row to the public
        // Downloads folder.
        File dir = wallpaper ? new File(FeedApplication.getContext().getFilesDir(), "downloads") : downloads();
        dir.mkdirs();
        File target = new File(dir, file);
        // Unfinished rows get only a .part file of 10 bytes, while complete rows and wallpapers
        // get the finished file.
        try (FileOutputStream out = new FileOutputStream(status == DownloadData.COMPLETE || wallpaper ? target : new File(dir, file + ".part"))) {
            out.write(new byte[10]);
        }
        // The row's file URI names the finished file even when only the .part exists.
        data.setFileUri(target);
        data.realmSet$isWallpaper(wallpaper);
        // age is in milliseconds back from now, so seeding with HOUR makes a row one hour old.
        data.realmSet$timestamp(System.currentTimeMillis() - age);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.copyToRealm(data));
        }
    }

    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Ages: ROM 1h, kernel 2h, notes 3h, wallpaper 0, so newest first gives ROM, kernel, notes.
     */
    private void seedHistory() throws IOException {
        seed(108, 5, "Swift kernel", DownloadData.ERROR, "swift-kernel-r14.zip", false, 2 * HOUR);
        seed(107, 4, "Pebble ROM", DownloadData.COMPLETE, ROM, false, HOUR);
        seed(103, 2, "Dunes", DownloadData.COMPLETE, "dunes_360x640.png", true, 0);
        seed(111, 9, "Quick notes", DownloadData.CANCEL, "quick-notes-1.2.0.apk", false, 3 * HOUR);
    }

    private static DownloadHistoryActivity openHistory() {
        return Robolectric.buildActivity(DownloadHistoryActivity.class).setup().get();
    }

    private static List<View> rows(DownloadHistoryActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out at 1080 by 5000 makes the list create a child view for each
        // visible row; without it getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<String> titles(DownloadHistoryActivity activity) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(activity)) titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        return titles;
    }

    private static View row(DownloadHistoryActivity activity, String title) {
        for (View row : rows(activity))
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) return row;
        throw new AssertionError("no row " + title);
    }

    @Test
    public void historyListsDownloadsNewestFirstAndOpensACompleteOne() throws Exception {
        seedHistory();
        DownloadHistoryActivity activity = openHistory();
        // Dunes, the newest row, is a wallpaper and does not appear, while the other three are in
        // newest-first order.
        assertEquals(Arrays.asList("Pebble ROM", "Swift kernel", "Quick notes"), titles(activity));
        assertEquals("Complete", ((TextView) row(activity, "Pebble ROM").findViewById(R.id.status)).getText().toString());

        row(activity, "Pebble ROM").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://com.valvidex.feed.fileProvider/downloads/" + ROM, open.getDataString());
        assertEquals("application/zip", open.getType());
        // the provider serves the file it names
        assertEquals(10, app.getContentResolver().openInputStream(open.getData()).available());
    }

    /** Taps the dialog's item with this label. */
    private static void choose(String label) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.getRecyclerView();
        // The dialog's item list is measured and laid out for the same reason as the history list;
        // labels are collected only for the failure message.
        items.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1000, 1000);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            TextView text = item.findViewById(R.id.md_title);
            labels.add(text.getText().toString());
            if (label.equals(text.getText().toString())) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(label + " not in " + labels);
    }

    @Test
    public void historyDialogRetriesOrDeletes() throws Exception {
        seedHistory();
        DownloadHistoryActivity activity = openHistory();
        // A tap on the ERROR row opens the dialog whose Retry starts the service for detail 108
        // with its file URL.
        row(activity, "Swift kernel").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose("Retry");
        Intent start = waitStartedService();
        assertEquals(108, start.getLongExtra("detail_id", 0));
        assertEquals(backend.server.baseUrl() + "files/swift-kernel-r14.zip", start.getStringExtra("url"));

        // A long press opens the dialog with Delete; after it only two rows are listed.
        row(activity, "Quick notes").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose("Delete");
        assertEquals(Arrays.asList("Pebble ROM", "Swift kernel"), titles(activity));
    }

    @Test
    public void clearingTheHistoryCanBeUndone() throws Exception {
        seedHistory();
        DownloadHistoryActivity activity = openHistory();
        // Clearing empties the list, yet one of the four seeded rows is still stored.
        shadowOf(activity).clickMenuItem(R.id.clear);
        assertEquals(Collections.emptyList(), titles(activity));
        assertEquals("History cleared", snackbar(activity));
        assertEquals(1, stored().size());

        // The snackbar's Undo brings back all three listed rows in their old order.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(Arrays.asList("Pebble ROM", "Swift kernel", "Quick notes"), titles(activity));
    }

    @Test
    public void startingTheAppCleansExpiredFiles() throws Exception {
        // Ages straddle a cut between one hour and a day plus an hour: parts and wallpapers older
        // than that go, while the two-day-old finished download stays.
        long day = 24 * HOUR;
        seed(108, 5, "Swift kernel", DownloadData.ERROR, "swift-kernel-r14.zip", false, day + HOUR);
        seed(111, 9, "Quick notes", DownloadData.CANCEL, "quick-notes-1.2.0.apk", false, HOUR);
        seed(107, 4, "Pebble ROM", DownloadData.COMPLETE, ROM, false, 2 * day);
        seed(103, 2, "Dunes", DownloadData.COMPLETE, "dunes_360x640.png", true, day + HOUR);
        seed(104, 2, "Aurora", DownloadData.COMPLETE, "aurora_360x640.png", true, HOUR);

        // Running onCreate again triggers the start-up clean-up against the rows just seeded.
        app.onCreate();

        assertFalse("expired unfinished part", new File(downloads(), "swift-kernel-r14.zip.part").exists());
        assertTrue("recent part", new File(downloads(), "quick-notes-1.2.0.apk.part").exists());
        assertTrue("finished download", new File(downloads(), ROM).exists());
        File wallpapers = new File(app.getFilesDir(), "downloads");
        assertFalse("expired wallpaper", new File(wallpapers, "dunes_360x640.png").exists());
        assertTrue("recent wallpaper", new File(wallpapers, "aurora_360x640.png").exists());
    }
}
