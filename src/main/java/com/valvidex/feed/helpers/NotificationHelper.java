/*
 * Posts, groups and clears the app's status-bar notifications, and schedules the background jobs
 * that run for them. Feed notifications are stored as NotificationData rows in Realm with a
 * showing flag. showNotification and showPendingNotifications set that flag, post the single
 * notification through EnhancedNotificationHelper, and rebuild an inbox-style summary once more
 * than one stored row is flagged showing. Suggest notifications follow the same pattern, using
 * AlertData rows whose viewTimestamp is 0 and a separate group. On Android O and later,
 * registerChannels must run before posting, because the builders here name channel ids that only
 * it creates.
 */
package com.valvidex.feed.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.util.Pair;

import com.valvidex.feed.Constants;
import com.valvidex.feed.FeedActivity;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.model.AlertData;
import com.valvidex.feed.model.NotificationData;
import com.valvidex.feed.model.PendingItemModel;
import com.valvidex.feed.model.PendingUserNotice;
import com.valvidex.feed.receivers.NotificationReceiver;
import com.valvidex.feed.services.NotificationJobService;
import com.valvidex.feed.services.UserJobService;
import com.valvidex.feed.suggest.SuggestUtils;
import com.valvidex.feed.utils.Utils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import trikita.log.Log;

public class NotificationHelper {

    /**
     * Group key shared by every feed notification, so the system bundles them under the summary
     * posted with GROUP_ID.
     */
    public static final String GROUP_NAME = "xda";

    /**
     * Fixed notification id of the feed summary; reposting with it replaces the previous summary
     * instead of adding another.
     */
    public static final int GROUP_ID = 81;
    /**
     * Separate group key and summary id keep suggest notifications out of the feed bundle.
     */
    private static final String SUGGEST_GROUP_NAME = "suggest_xda";
    private static final int SUGGEST_GROUP_ID = 8181;

    /**
     * Does nothing below Android O, where channels do not exist and the channel ids passed to the
     * builders are ignored.
     */
    public static void registerChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Each pair holds a channel id and the string resource for its user-visible name; the
            // ids are the literals the builders below post to.
            List<Pair<String, Integer>> channels = new ArrayList<>();
            channels.add(new Pair<>("1001", Constants.NOTIFICATION_CHANNEL_DOWNLOADS_NAME));
            channels.add(new Pair<>("2001", Constants.NOTIFICATION_CHANNEL_USP_NAME));
            channels.add(new Pair<>("3001", Constants.NOTIFICATION_CHANNEL_FEED_NAME));

            // The staff channel exists only when the "is_staff" flag is true, so notifications
            // posted to "4001" are not shown to other users on O and later.
            if (Hub.getSharedPrefsHelper(context).getBoolean("is_staff", false)) {
                channels.add(new Pair<>("4001", Constants.NOTIFICATION_CHANNEL_STAFF_NAME));
            }

            // Calling createNotificationChannel again with an existing id only updates its name,
            // so this is safe to repeat on every start, but importance set here does not change
            // for a channel that already exists.
            for (Pair<String, Integer> channel : channels) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        channel.first,
                        context.getString(channel.second),
                        NotificationManager.IMPORTANCE_DEFAULT
                );

                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.accent));
                // A null sound makes every channel silent regardless of importance.
                notificationChannel.setSound(null, null);

                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Ascending by timestamp; the other queries narrow this result and some re-sort it.
     */
    private static RealmResults<NotificationData> getNotifications(Realm realm) {
        return realm.where(NotificationData.class)
                .sort("timestamp").findAll();
    }

    /**
     * copyToRealmOrUpdate inserts the row or overwrites the stored one with the same primary key.
     */
    private static void addNotification(Realm realm, NotificationData data) {
        realm.executeTransaction(transaction -> transaction.copyToRealmOrUpdate(data));
    }

    /**
     * Deletes every stored row with this detailId in one transaction; no match is a no-op.
     */
    public static void removeNotification(Realm realm, long detailId) {
        realm.executeTransaction(r -> getNotification(r, detailId).findAll().deleteAllFromRealm());
    }

    /**
     * The database row is deleted first, then the posted notification is cancelled by the id from
     * getIntDetailId, which must equal the id it was posted under.
     */
    public static void removeShowingNotification(Realm realm, Context context, long detailId) {
        removeNotification(realm, detailId);

        NotificationManager notificationManager =
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

        notificationManager.cancel(getIntDetailId(detailId));
    }

    /**
     * Only cancels the posted notification; unlike the feed variant, no stored row is touched.
     */
    public static void removeShowingSuggestNotification(Context context, int notificationId) {
        NotificationManager notificationManager =
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

        notificationManager.cancel(notificationId);
    }

    /**
     * cancelAll removes every notification this app has posted, including suggest, staff and
     * summary ones, not just those backed by deleted rows.
     */
    public static void clearStoredAndShownNotifications(Realm realm, Context context) {
        clearNotifications(realm);

        NotificationManager notificationManager =
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

        notificationManager.cancelAll();
    }

    private static void clearNotifications(Realm realm) {
        // Only rows timestamped before now are deleted, so rows carrying a future timestamp
        // survive a clear.
        realm.executeTransaction(r -> getNotifications(realm).where().lessThan("timestamp", System.currentTimeMillis()).findAll().deleteAllFromRealm());
    }

    private static RealmQuery<NotificationData> getNotification(Realm realm, long detailId) {
        return realm.where(NotificationData.class).equalTo("detailId", detailId);
    }

    /**
     * Newest first, so the summary's title line comes from the most recent showing entry.
     */
    public static void updateGroupNotification(Realm realm) {
        updateGroupNotification(getShowingNotifications(realm).sort("timestamp", Sort.DESCENDING).findAll());
    }

    private static RealmQuery<NotificationData> getShowingNotifications(Realm realm) {
        return getNotifications(realm).where()
                .equalTo("showing", true);
    }

    /**
     * With two or more showing entries the summary is reposted; with one or none it is cancelled,
     * because a lone child needs no summary.
     */
    private static void updateGroupNotification(List<NotificationData> showingNotifications) {
        if (showingNotifications.size() > 1) {
            showGroupNotification(showingNotifications);
        } else {
            NotificationManager notificationManager =
                    (NotificationManager) FeedApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancel(GROUP_ID);
        }
    }

    /**
     * Stops early when the global or per-type switch is off, so nothing is stored and nothing is
     * posted. With onlySave true the Realm write is skipped, though the notification is still
     * posted unless alreadyShowing is true.
     */
    public static void showNotification(Realm realm, NotificationData data, boolean onlySave,
                                        boolean alreadyShowing) throws FileNotFoundException {
        if (!enabledForType(data.getDetailType())) {
            Log.d("Notifications disabled for [%s] | not showing [%s]",
                    Constants.TYPE_STRINGS.get(data.getDetailType()), data.getNotificationTitle());
            return;
        }

        if (!onlySave) {
            realm.executeTransaction(transaction -> {
                // The stored showing flag is set to the inverse of alreadyShowing before the row
                // is written.
                data.setShowing(!alreadyShowing);
                transaction.copyToRealmOrUpdate(data);
            });
        }

        if (!alreadyShowing) {
            showSingleNotification(data.getDetailId(), data.getDetailType(),
                    data.getNotificationTitle(), data.getNotificationBody(),
                    data.getImageUrl());

            // The summary is only refreshed when the count of stored showing rows exceeds one; for
            // example, the second post raises the count to 2 and triggers it.
            if (getShowingNotifications(realm).count() > 1) {
                updateGroupNotification(realm);
            }
        }
    }

    /**
     * Both the global switch and the per-type switch must allow a type; either one off disables
     * it, and both default to on when unset.
     */
    private static boolean enabledForType(int detailType) {
        return Hub.getSharedPrefsHelper().getBoolean("settings_notifications", true)
                && Hub.getSharedPrefsHelper().getBoolean(Constants.NOTIFICATION_PREFS.get(detailType), true);
    }

    private static boolean enabledForSuggest() {
        return Hub.getSharedPrefsHelper().getBoolean("settings_notifications", true)
                && Hub.getSharedPrefsHelper().getBoolean("settings_suggest_notifications", true);
    }

    /**
     * Picks rows not yet showing whose time has passed, newest first. Each one goes through
     * showNotification with onlySave false, so it is marked showing and will not be picked again.
     */
    public static void showPendingNotifications(Realm realm) throws FileNotFoundException {
        List<NotificationData> pendings = getNotifications(realm)
                .where()
                .equalTo("showing", false).lessThan("timestamp", System.currentTimeMillis())
                .sort("timestamp", Sort.DESCENDING).findAll();

        for (NotificationData data : pendings) {
            showNotification(realm, data, false, false);
        }
    }

    /**
     * The click intent reopens FeedActivity with the item's id, type, title and image, and the
     * delete intent tells NotificationReceiver which detailId was dismissed.
     */
    public static void showSingleNotification(long detailId, int type, String title,
                                              String body, String image) throws FileNotFoundException {
        Context context = FeedApplication.getContext();

        Intent clickedIntent = new Intent(context, FeedActivity.class)
                .putExtra("detail_id", detailId)
                .putExtra("detail_type", type)
                .putExtra("detail_title", title)
                .putExtra("detail_image_url", image)
                .setAction("com.valvidex.feed.NOTIFICATION_CLICKED")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // PendingIntents whose intents differ only in extras count as the same, and
        // FLAG_UPDATE_CURRENT would then overwrite the earlier extras. The random request code is
        // what keeps two posted notifications from sharing a click target.
        PendingIntent clickedPIntent = PendingIntent.getActivity(context, Utils.getRandomNumber(3000),
                clickedIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent pendingDeleteIntent = new Intent(context, NotificationReceiver.class)
                .putExtra("detail_id", detailId)
                .setAction("com.valvidex.feed.NOTIFICATION_DISMISSED");

        // Same reasoning as the click intent: the random request code keeps each dismissal
        // carrying its own detail_id.
        PendingIntent dismissedPIntent = PendingIntent.getBroadcast(context,
                Utils.getRandomNumber(3000), pendingDeleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        new EnhancedNotificationHelper(detailId, type, title, body, image, context,
                clickedPIntent, dismissedPIntent).showNotification();
    }
    /**
     * The caller passes rows sorted newest first, so data.get(0) supplies the collapsed title, and
     * setNumber shows the total count.
     */
    private static void showGroupNotification(List<NotificationData> data) {
        Context context = FeedApplication.getContext();

        NotificationCompat.InboxStyle groupNotification = new NotificationCompat.InboxStyle();
        for (NotificationData d : data) {
            groupNotification.addLine(notificationLine(d));
        }

        Intent clickedIntent = new Intent(context, FeedActivity.class);

        PendingIntent clickedPIntent = PendingIntent.getActivity(context, Utils.getRandomNumber(3000),
                clickedIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Summaries go to the feed channel "3001" and are flagged as group summary under
        // GROUP_NAME.
        Notification notification = new NotificationCompat.Builder(context, "3001")
                .setStyle(groupNotification)
                .setContentTitle(notificationLine(data.get(0)))
                .setColor(ContextCompat.getColor(context, R.color.accent))
                .setSmallIcon(R.drawable.ic_update_notification)
                .setNumber(data.size())
                .setGroup(GROUP_NAME)
                .setGroupSummary(true)
                .setContentIntent(clickedPIntent)
                .setAutoCancel(true).build();

        NotificationManagerCompat.from(context).notify(GROUP_ID, notification);
    }

    /**
     * Title and body joined by two spaces, one inbox line per entry.
     */
    private static CharSequence notificationLine(NotificationData data) {
        return data.getNotificationTitle() + "  " + data.getNotificationBody();
    }

    private static CharSequence notificationLine(AlertData data) {
        return data.getTitle() + "  " + data.getBody();
    }

    /**
     * Job 200 follows the user setting, where 0 means off. Every other job runs every 12 h
     * (43,200,000 ms) for staff, otherwise every 48 h; when the flag is unset, this reads as
     * not staff, as everywhere else.
     */
    public static long getNotificationTimingPref(Context context, int jobId) {
        if (jobId != 200) {
            return Hub.getSharedPrefsHelper(context).getBoolean("is_staff", false) ?
                    43200000L : 172800000L;
        } else {
            return Hub.getSharedPrefsHelper(context).getInt("settings_notification_timing", 0);
        }
    }

    /**
     * True when any pending job has this id; both firstOrDefault calls yield null when none
     * matches.
     */
    public static boolean isNotificationRunning(JobScheduler jobScheduler, int jobId) {
        return Observable.from(jobScheduler.getAllPendingJobs())
                .filter(i -> i.getId() == jobId)
                .firstOrDefault(null)
                .toBlocking()
                .firstOrDefault(null) != null;
    }

    /**
     * One-shot job for UserJobService with no delay, kept across reboots and run once any network
     * is up. Scheduling an id that is already pending replaces that job.
     */
    public static void startTokenJobScheduler(Context context, int jobId, PersistableBundle bundle) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        JobInfo.Builder jobBuilder = new JobInfo.Builder(jobId,
                new ComponentName(context, UserJobService.class))
                .setMinimumLatency(0)
                .setPersisted(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        // Extras are optional; without a bundle the job runs with empty extras.
        if (bundle != null) {
            jobBuilder.setExtras(bundle);
        }

        jobScheduler.schedule(jobBuilder.build());
    }

    /**
     * Reads the period first; the job is not scheduled when one with this id is already pending,
     * which keeps the existing schedule from being reset, or when the period is 0.
     */
    public static void startJobScheduler(Context context, int jobId) {
        long timePref = getNotificationTimingPref(context, jobId);

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        if (isNotificationRunning(jobScheduler, jobId) || timePref == 0) {
            return;
        }

        // schedule returns a result code, success or failure, not the job id, so that code is what
        // gets logged.
        int id = jobScheduler.schedule(createJobBuilder(context, jobId, timePref).build());
        Log.d("Job scheduled [%s]", id);
    }

    /**
     * Periodic NotificationJobService job using timePref in milliseconds, for example 43,200,000
     * for staff. The platform raises periods below its minimum to that minimum.
     */
    private static JobInfo.Builder createJobBuilder(Context context, int jobId, long timePref) {
        return new JobInfo.Builder(jobId, new ComponentName(context, NotificationJobService.class))
                .setPeriodic(timePref)
                .setPersisted(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
    }

    public static void killJobScheduler(Context context, int jobId) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // Job 200 cancels every job this app has scheduled, including token jobs; any other id
        // cancels only itself.
        if (jobId != 200) {
            jobScheduler.cancel(jobId);
        } else {
            jobScheduler.cancelAll();
        }
    }

    /**
     * Same flow as the feed path: check the switches, post the single notification, then refresh
     * the summary only if more than one AlertData row counts as showing.
     */
    public static void showSuggestNotifications(Realm realm, PendingUserNotice alert) {
        if (!enabledForSuggest()) {
            return;
        }

        showSingleSuggestNotification(alert.getTitle(), alert.getMessage(),
                alert.getPendingUuid(), alert.getPendingState(), alert.getNotificationId());

        if (getShowingSuggestNotifications(realm).count() > 1) {
            updateGroupSuggestNotification(realm);
        }
    }

    /**
     * Two or more showing rows repost the suggest summary; fewer cancel it under SUGGEST_GROUP_ID.
     */
    private static void updateGroupSuggestNotification(Realm realm) {
        List<AlertData> showingNotifications = getShowingSuggestNotifications(realm)
                .sort("timestamp", Sort.DESCENDING)
                .findAll();

        if (showingNotifications.size() > 1) {
            showGroupSuggestNotification(showingNotifications);
        } else {
            NotificationManager notificationManager =
                    (NotificationManager) FeedApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancel(SUGGEST_GROUP_ID);
        }
    }

    /**
     * An AlertData row counts as showing while its viewTimestamp is still 0.
     */
    private static RealmQuery<AlertData> getShowingSuggestNotifications(Realm realm) {
        return realm.where(AlertData.class)
                .equalTo("viewTimestamp", 0);
    }

    /**
     * Posted under the caller's notificationId, which removeShowingSuggestNotification must be
     * given to cancel it.
     */
    private static void showSingleSuggestNotification(String title, String body, String uuid,
                                                       int state, int notificationId) {
        Context context = FeedApplication.getContext();

        // This intent has no component and is resolved by the action within this package, so some
        // activity in the app must handle "com.valvidex.feed.SUGGEST".
        Intent clickedIntent = new Intent()
                .putExtra("uuid", uuid)
                .putExtra("notification_id", notificationId)
                .setAction("com.valvidex.feed.SUGGEST")
                .setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Random request codes keep the uuid and notification_id extras of each posted
        // notification from being overwritten by the next one.
        PendingIntent clickedPIntent = PendingIntent.getActivity(context, Utils.getRandomNumber(3000),
                clickedIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent feedIntent = new Intent(context, FeedActivity.class)
                .putExtra("uuid", uuid)
                .setAction("com.valvidex.feed.SUGGEST.NOTIFICATION_CLICKED");

        PendingIntent feedPIntent = PendingIntent.getActivity(context, Utils.getRandomNumber(3000),
                feedIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The "mark read" action broadcasts to NotificationReceiver with both the uuid and the
        // notification id, so the receiver can act on the item and cancel this notification.
        Intent intent = new Intent(context, NotificationReceiver.class)
                .putExtra("uuid", uuid)
                .putExtra("notification_id", notificationId)
                .setAction("com.valvidex.feed.SUGGEST.NOTIFICATION_DISMISSED");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                Utils.getRandomNumber(3000), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(body);

        // Posted on channel "2001" as a non-summary child of the suggest group; setOnlyAlertOnce
        // stops reposts under the same id from alerting again.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "2001")
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(style)
                .setSmallIcon(R.drawable.ic_update_notification)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setColor(ContextCompat.getColor(context, R.color.accent))
                .setPriority(NotificationManager.IMPORTANCE_HIGH)
                .setCategory("alarm")
                .setGroup(SUGGEST_GROUP_NAME)
                .setGroupSummary(false)
                .addAction(R.drawable.ic_remove, context.getString(R.string.notification_suggest_mark_read),
                        pendingIntent);

        // Items that can still be resubmitted open the SUGGEST action; all others open
        // FeedActivity with the uuid.
        if (SuggestUtils.Companion.canResubmitPending(uuid, state)) {
            notificationBuilder.setContentIntent(clickedPIntent);
        } else {
            notificationBuilder.setContentIntent(feedPIntent);
        }

        Notification notification = notificationBuilder.build();

        NotificationManagerCompat.from(context).notify(notificationId, notification);
    }

    /**
     * Expects rows newest first, as updateGroupSuggestNotification sorts them; the first row gives
     * the collapsed title.
     */
    private static void showGroupSuggestNotification(List<AlertData> pending) {
        Context context = FeedApplication.getContext();

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        for (AlertData p : pending) {
            inboxStyle.addLine(notificationLine(p));
        }

        Intent clickedIntent = new Intent(context, FeedActivity.class);

        PendingIntent clickedPIntent = PendingIntent.getActivity(context, Utils.getRandomNumber(3000),
                clickedIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context, "2001")
                .setStyle(inboxStyle)
                .setContentTitle(notificationLine(pending.get(0)))
                .setColor(ContextCompat.getColor(context, R.color.accent))
                .setSmallIcon(R.drawable.ic_update_notification)
                .setNumber(pending.size())
                .setGroup(SUGGEST_GROUP_NAME)
                .setGroupSummary(true)
                .setContentIntent(clickedPIntent)
                .setAutoCancel(true).build();

        NotificationManagerCompat.from(context).notify(SUGGEST_GROUP_ID, notification);
    }

    /**
     * Builds one "[type] title" line per item, capped at nine. For example, 12 items give lines
     * for items 0 to 8; an empty list gives an empty string.
     */
    public static String getPendingItemListBody(List<PendingItemModel> pendingItems) {
        StringBuilder stringBuilder = new StringBuilder();

        int index = 0;
        for (PendingItemModel pendingItem : pendingItems) {
            // Break happens once index reaches 9, after nine lines have been appended.
            if (index > 8) {
                break;
            }

            stringBuilder.append(String.format("[%s] %s\n",
                    Utils.getTypeString(FeedApplication.getContext(), pendingItem.getType()),
                    pendingItem.getTitle()));

            index++;
        }

        // Removes only the final trailing newline so the text does not end on a blank line.
        return stringBuilder.toString().replaceAll("\\n$", "");
    }

    /**
     * Staff-only notice: posts on channel "4001", which registerChannels creates only for staff,
     * and opens a web page in a browser when tapped.
     */
    public static void showPendingItemCountNotification(int count, String body) {
        Context context = FeedApplication.getContext();

        // Passed to the count text as its second format argument alongside count.
        int maxPendingItems = 12;

        // The expanded text repeats the count line, then a blank line, then the item list built by
        // getPendingItemListBody.
        body = context.getString(R.string.pending_item_count_notification_text, count, maxPendingItems) +
                "\n\n" + body;

        // NEW_TASK is added because the activity may be started from outside an activity context.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://feed.example/admin/"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent linkPIntent = PendingIntent.getActivity(context, Utils.getRandomNumber(3000),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(body);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "4001")
                .setContentTitle(context.getString(R.string.pending_item_count_notification_title, count))
                .setContentText(context.getString(R.string.pending_item_count_notification_text, count, maxPendingItems))
                .setStyle(style)
                .setSmallIcon(R.drawable.ic_update_notification)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(linkPIntent)
                .setColor(ContextCompat.getColor(context, R.color.accent))
                .setPriority(NotificationManager.IMPORTANCE_HIGH)
                .setCategory("alarm");

        Notification notification = notificationBuilder.build();

        // Fixed id 3010, so each new count replaces the previous notice instead of stacking.
        NotificationManagerCompat.from(context).notify(3010, notification);
    }

    /**
     * Narrowing keeps only the low 32 bits: 42 stays 42, but 4294967297 becomes 1.
     */
    public static int getIntDetailId(long detailId) {
        return (int) detailId;
    }
}
