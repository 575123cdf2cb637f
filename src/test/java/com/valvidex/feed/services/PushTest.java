/*
 * Feeds FCM-style data messages straight into FeedMessagingService and checks what they leave
 * behind. That includes notifications in the shadow NotificationManager, NotificationData and
 * AlertData rows in Realm, jobs pending in JobScheduler, and requests the Backend rule's server
 * recorded. runJob builds a JobService and starts it with hand-made JobParameters that carry the
 * pending job's extras, so jobs 200 to 500 and the per-detail jobs run without the scheduler.
 * waitShown moves the main looper's clock forward until a notification appears. Tests that need an
 * account call Backend.logIn first, and settings go into shared prefs before the push they affect.
 */
package com.valvidex.feed.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.valvidex.feed.Backend;
import com.valvidex.feed.FeedActivity;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.details.DetailsFragment;
import com.valvidex.feed.model.AlertData;
import com.valvidex.feed.model.NotificationData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Push messages, the notifications they post, their receiver, and the jobs 200 to 500. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    /** Hands a data message to the app's messaging service, as FCM does. */
    private static void push(String... keysAndValues) {
        // Arguments are read as key, value pairs. With an odd count, keysAndValues[i + 1] runs
        // past the end and throws ArrayIndexOutOfBoundsException.
        RemoteMessage.Builder message = new RemoteMessage.Builder("feed@fcm.googleapis.com");
        for (int i = 0; i < keysAndValues.length; i += 2) message.addData(keysAndValues[i], keysAndValues[i + 1]);
        // Each message gets a newly created service instance, so anything that must carry over
        // between pushes has to live in Realm, prefs or the system services.
        Robolectric.buildService(FeedMessagingService.class).create().get().onMessageReceived(message.build());
    }

    private void pushDetail(long id, int type, String title, long timestamp) {
        // For example, pushDetail(9001, 2, "Dunes", t) sends body "Dunes body", image URL baseUrl
        // + "img/push-9001_480x270.png", and t as a decimal millisecond string.
        push("detail_id", String.valueOf(id), "detail_type", String.valueOf(type), "detail_title", title,
                "detail_body", title + " body", "detail_image_url", backend.server.baseUrl() + "img/push-" + id + "_480x270.png",
                "detail_timestamp", String.valueOf(timestamp));
    }

    private Notification shown(int id) {
        // Detail notifications are expected under their detail id, so shown(9001) looks for detail
        // 9001; null means nothing is posted under that id.
        return shadowOf(notifications).getNotification(id);
    }

    /** Waits for the notification, letting time pass for the image loader's batching. */
    private Notification waitShown(int id) throws Exception {
        Backend.waitFor(() -> {
            // Each check moves the main looper's clock forward 50 ms, so delayed work such as the
            // image loader's batching can run; a plain idle would not advance time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shown(id) != null;
        });
        return shown(id);
    }

    private static NotificationData stored(long detailId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // This returns null when no row has this detail id, and the tests read that null as
            // the detail being forgotten.
            return realm.where(NotificationData.class).equalTo("detailId", detailId).findFirst();
        }
    }

    private static String style(Notification n) {
        // EXTRA_TEMPLATE holds the style's class name, which the tests compare with
        // BigPictureStyle or BigTextStyle.
        return n.extras.getString(Notification.EXTRA_TEMPLATE);
    }

    /** Runs the pending job with this id the way JobScheduler starts it; it must be pending. */
    private <T extends JobService> T runJob(Class<T> service, int jobId) {
        JobInfo job = jobs.getPendingJob(jobId);
        assertNotNull("job " + jobId + " pending", job);
        T jobService = Robolectric.buildService(service).create().get();
        // JobParameters is built by reflection through its thirteen-argument constructor. Only
        // jobId and the pending job's extras carry data; every other argument is null, false, zero
        // or an empty Bundle.
        jobService.onStartJob(ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, jobId), ClassParameter.from(PersistableBundle.class, job.getExtras()),
                ClassParameter.from(Bundle.class, new Bundle()), ClassParameter.from(ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(Network.class, null)));
        return jobService;
    }

    /** Runs the token refresh service that Firebase asked to start on a new token. */
    private void runStartedTokenRefresh() {
        // getNextStartedService removes the intent from the shadow's queue, so each call consumes
        // one start; the job 500 test uses peekNextStartedService to look without consuming.
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals("com.google.firebase.INSTANCE_ID_EVENT", refresh.getAction());
        // startCommand(0, 1) delivers the intent through onStartCommand with flags 0 and start id
        // 1.
        Robolectric.buildService(FeedInstanceIdService.class, refresh).create().startCommand(0, 1);
    }

    private static void waitFinished(JobService jobService) throws Exception {
        Backend.waitFor(() -> shadowOf(jobService).getIsJobFinished());
        // A finished job must also not ask to be rescheduled.
        assertFalse(shadowOf(jobService).getIsRescheduleNeeded());
    }

    @Test
    public void detailMessagesAreShownOnTheFeedChannelUnderOneSummary() throws Exception {
        // A timestamp one minute in the past makes the detail due now, so it is posted at once
        // instead of waiting for a job.
        long past = System.currentTimeMillis() - 60000;
        pushDetail(9001, 2, "Dunes", past);
        // the image loader keeps its callback only weakly: the notification must survive a collection
        System.gc();
        Notification wallpaper = waitShown(9001);
        // Detail type 2 is expected to get the big-picture style on channel 3001 in group "xda";
        // type 0 below gets the big-text style.
        assertEquals("3001", wallpaper.getChannelId());
        assertEquals("xda", wallpaper.getGroup());
        assertEquals("Dunes", wallpaper.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notification.BigPictureStyle.class.getName(), style(wallpaper));
        assertTrue(stored(9001).isShowing());
        assertNull("one notification has no summary", shown(81));

        // Once a second detail appears, summary 81 must exist. Its lines join title and body with
        // two spaces, and Dunes, the newer detail, comes first.
        pushDetail(9002, 0, "Quick news", past - 1000);
        assertEquals(Notification.BigTextStyle.class.getName(), style(waitShown(9002)));
        Notification summary = shown(81);
        assertTrue((summary.flags & Notification.FLAG_GROUP_SUMMARY) != 0);
        CharSequence[] lines = summary.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals("Dunes  Dunes body", lines[0].toString());
        assertEquals("Quick news  Quick news body", lines[1].toString());
    }

    @Test
    public void tappingADetailNotificationOpensThatDetail() throws Exception {
        pushDetail(101, 0, "Feed reader 1.0 is out", System.currentTimeMillis() - 60000);
        // getSavedIntent reads the Intent wrapped in the PendingIntent that a tap would fire.
        Intent tap = shadowOf(waitShown(101).contentIntent).getSavedIntent();
        assertEquals(FeedActivity.class.getName(), tap.getComponent().getClassName());

        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class, tap).setup().get();
        // Idling lets the fragment transaction the intent triggers commit before DETAILS_FRAGMENT
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment details = activity.getSupportFragmentManager().findFragmentByTag("DETAILS_FRAGMENT");
        assertTrue(details instanceof DetailsFragment);
        assertEquals("Feed reader 1.0 is out", ((TextView) details.getView().findViewById(R.id.title)).getText().toString());
        // opening the detail takes its notification away
        assertNull(shown(101));
        assertNull(stored(101));
    }

    @Test
    public void dismissingADetailNotificationForgetsIt() throws Exception {
        pushDetail(9001, 0, "Quick news", System.currentTimeMillis() - 60000);
        // Sending deleteIntent by hand does what a swipe-away would, and the idle lets its
        // receiver run.
        waitShown(9001).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(stored(9001));
    }

    @Test
    public void aDetailDueLaterWaitsForItsOwnJob() throws Exception {
        // A detail due one second ahead must not be posted: it is stored with isShowing false, and
        // a job with the detail's id and a positive minimum latency is pending.
        long due = System.currentTimeMillis() + 1000;
        pushDetail(9003, 0, "Later news", due);
        assertNull(shown(9003));
        assertFalse(stored(9003).isShowing());
        assertTrue(jobs.getPendingJob(9003).getMinLatencyMillis() > 0);

        // The test sleeps until 50 ms past due so the job finds the detail due. Math.max keeps a
        // negative wait from making Thread.sleep throw IllegalArgumentException.
        Thread.sleep(Math.max(0, due + 50 - System.currentTimeMillis()));
        JobService job = runJob(NotificationJobService.class, 9003);
        waitShown(9003);
        waitFinished(job);
        assertTrue(stored(9003).isShowing());
    }

    @Test
    public void aTimingSettingHandsDeliveryToJob200() throws Exception {
        // With a timing of 3600000 ms, even a due detail is held back, and job 200 is pending as a
        // periodic job with that interval.
        Hub.getSharedPrefsHelper().setPref("settings_notification_timing", 3600000);
        pushDetail(9004, 0, "Batched news", System.currentTimeMillis() - 60000);
        assertNull(shown(9004));
        assertFalse(stored(9004).isShowing());
        assertEquals(3600000, jobs.getPendingJob(200).getIntervalMillis());

        JobService job = runJob(NotificationJobService.class, 200);
        waitShown(9004);
        waitFinished(job);
        assertTrue(stored(9004).isShowing());
    }

    @Test
    public void aDeleteMessageTakesBackAShownOrWaitingDetail() throws Exception {
        pushDetail(9001, 0, "Quick news", System.currentTimeMillis() - 60000);
        waitShown(9001);
        // Being due an hour ahead keeps this detail waiting on job 9005.
        pushDetail(9005, 0, "Later news", System.currentTimeMillis() + 3600000);
        assertNotNull(jobs.getPendingJob(9005));

        // delete_id must cancel the shown notification and drop its row, and for the waiting
        // detail drop both its row and its pending job.
        push("delete_id", "9001");
        push("delete_id", "9005");
        assertNull(shown(9001));
        assertNull(stored(9001));
        assertNull(stored(9005));
        assertNull(jobs.getPendingJob(9005));
    }

    @Test
    public void aPendingMessageShowsASuggestNotificationWhoseMarkReadMarksTheAlert() throws Exception {
        Backend.logIn("1001", "token-alice");
        push("pending_type", "0", "pending_state", "2", "pending_uuid", "5b1f0c2e-0001",
                "title", "Changes needed for 'Pocket launcher'", "message", "Your suggestion needs changes.",
                "type", "pending", "timestamp", String.valueOf(System.currentTimeMillis()));

        // The alert is expected under a type that begins with uuid, colon, state, here
        // "5b1f0c2e-0001:2".
        AlertData alert = Realm.getDefaultInstance().where(AlertData.class).beginsWith("type", "5b1f0c2e-0001:2").findFirst();
        assertEquals("https://feed.example/suggest/5b1f0c2e-0001", alert.getUrl());
        List<Notification> suggest = new ArrayList<>();
        // Only channel 2001 notifications are counted, and exactly one suggest notification is
        // expected.
        for (Notification n : shadowOf(notifications).getAllNotifications()) if ("2001".equals(n.getChannelId())) suggest.add(n);
        assertEquals(1, suggest.size());
        Notification n = suggest.get(0);
        assertEquals("Changes needed for 'Pocket launcher'", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("com.valvidex.feed.SUGGEST", shadowOf(n.contentIntent).getSavedIntent().getAction());
        Notification.Action markRead = n.actions[0];
        assertEquals(app.getString(R.string.notification_suggest_mark_read), markRead.title.toString());

        markRead.actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alert.getViewTimestamp() > 0);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // The view timestamp and the cancelled notifications are checked right after idling, while
        // the server request is waited for.
        Backend.waitFor(() -> backend.server.requests().contains("POST /pending/notice/read"));
    }

    @Test
    public void theGlobalSwitchOffKeepsEveryTypeAndSuggestionsQuiet() throws Exception {
        Hub.getSharedPrefsHelper().setPref("settings_notifications", false);
        pushDetail(9001, 0, "Quick news", System.currentTimeMillis() - 60000);
        // A null row means the detail is not even stored while notifications are off, not merely
        // left unshown.
        assertNull(stored(9001));
        Backend.logIn("1001", "token-alice");
        push("pending_type", "0", "pending_state", "2", "pending_uuid", "5b1f0c2e-0001",
                "title", "Changes needed", "message", "Your suggestion needs changes.",
                "type", "pending", "timestamp", String.valueOf(System.currentTimeMillis()));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void aNewTokenIsRegisteredWithTheBackendByJob400() throws Exception {
        Backend.logIn("1001", "token-alice");
        // The old token is stored first so the register request carries it as old_token.
        Hub.getSharedPrefsHelper().setPref("firebase_token", "old-token");
        Robolectric.buildService(FeedInstanceIdService.class).create().get().onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, Hub.getSharedPrefsHelper().getPref("firebase_token"));

        JobService job = runJob(UserJobService.class, 400);
        // firebase_stored is read with a default of false, so only a written true passes.
        Backend.waitFor(() -> Hub.getSharedPrefsHelper().getBoolean("firebase_stored", false));
        waitFinished(job);
        assertTrue(backend.server.requests().contains("POST /notification/register?token=" + token + "&old_token=old-token"));
    }

    @Test
    public void job500ResetsTheTokenWhichStartsATokenRefresh() throws Exception {
        String before = FirebaseInstanceId.getInstance().getToken();
        // This consumes the refresh start already queued, so the later call sees only the start
        // that job 500 causes.
        runStartedTokenRefresh();
        Backend.logIn("1001", "token-alice");
        // the feed list asks for a new token while the current one is not stored with the backend
        Robolectric.buildActivity(FeedActivity.class).setup();
        // Job 500 must be pending once FeedActivity has been set up.
        JobService reset = runJob(UserJobService.class, 500);
        waitFinished(reset);

        // a new token starts the refresh service, which hands old and new token to job 400
        Backend.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        runStartedTokenRefresh();
        assertNotEquals(before, FirebaseInstanceId.getInstance().getToken());
        // Job 400's extras must carry the token from before the reset as old_token.
        assertEquals(before, jobs.getPendingJob(400).getExtras().getString("old_token"));
    }

    @Test
    public void staffCheckStartsWithTheAppAndShowsThePendingCount() throws Exception {
        List<String> channels = new ArrayList<>();
        for (NotificationChannel channel : shadowOf(notifications).getNotificationChannels()) channels.add(channel.getId());
        // The three channels are expected to exist already at app start, before any message
        // arrives.
        assertTrue(channels.containsAll(Arrays.asList("1001", "2001", "3001")));
        // until a check tells otherwise the user is not staff
        assertEquals(48 * 3600000L, jobs.getPendingJob(300).getIntervalMillis());

        // Account 1002 is expected to pass the staff check: is_staff becomes true, notification
        // 3010 shows a count of 2, and job 300's interval drops to 12 hours.
        Backend.logIn("1002", "token-mod");
        JobService job = runJob(NotificationJobService.class, 300);
        Backend.waitFor(() -> shadowOf(job).getIsJobFinished());
        assertTrue(Hub.getSharedPrefsHelper().getBoolean("is_staff", false));
        Notification count = shown(3010);
        assertEquals(app.getString(R.string.pending_item_count_notification_title, 2), count.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull("its channel exists", notifications.getNotificationChannel(count.getChannelId()));
        assertEquals(12 * 3600000L, jobs.getPendingJob(300).getIntervalMillis());

        // not staff: the backend answers 403
        Backend.logIn("1001", "token-alice");
        JobService again = runJob(NotificationJobService.class, 300);
        Backend.waitFor(() -> shadowOf(again).getIsJobFinished());
        assertFalse(Hub.getSharedPrefsHelper().getBoolean("is_staff", true));
        // After the 403, the interval goes back to 48 hours.
        assertEquals(48 * 3600000L, jobs.getPendingJob(300).getIntervalMillis());
    }
}
