/*
 * Runs file downloads as a started Android service, one per start intent, and shows each in its
 * own notification. A plain start intent begins a download unless one with the same type:detailId
 * key is already registered; cancel and retry intents, which the service builds for its own
 * notification buttons, stop or restart one. Progress from DownloadHelper.downloadFile is sampled
 * once per second into an Rx subscriber kept in SubscriberContainer under that key. Completion,
 * error or cancellation rewrites the notification, saves a DownloadData record through Realm and
 * sends a broadcast, and the service stops once no subscriber is still active.
 */
package com.valvidex.feed.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.details.DownloadData;
import com.valvidex.feed.events.EventHelper;
import com.valvidex.feed.helpers.DownloadHelper;
import com.valvidex.feed.helpers.Progress;
import com.valvidex.feed.utils.Utils;

import io.realm.Realm;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

import trikita.log.Log;

public class Downloader extends Service {

    /**
     * Extras a caller puts on the start intent; type and detail id together form the key that
     * de-duplicates and cancels downloads.
     */
    public static final String DETAIL_ID_EXTRA = "detail_id";
    public static final String TYPE_EXTRA = "type";
    public static final String URL_EXTRA = "url";
    public static final String TITLE_EXTRA = "title";

    /**
     * Used only on intents this service builds for its own notification actions.
     */
    private static final String NOTIFICATION_ID_EXTRA = "notification_id";
    private static final String CANCEL_DOWNLOAD = "cancel_download";
    private static final String RETRY_DOWNLOAD = "retry_download";

    /**
     * Maps each running download's type:detailId key to its progress subscriber; created in
     * onCreate.
     */
    SubscriberContainer subscriberContainer;

    NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        subscriberContainer = new SubscriberContainer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);

        // A sticky restart can deliver a null intent; with nothing to resume, the service returns
        // START_NOT_STICKY.
        if (intent == null) return Service.START_NOT_STICKY;

        if (intent.getAction() != null) {
            if (intent.getAction().equals(CANCEL_DOWNLOAD)) {
                removeCancelledSubscriber(intent);
            } else if (intent.getAction().equals(RETRY_DOWNLOAD)) {
                // The retry intent carries the failed download's notification id, so the old
                // notification is cancelled here and the new Download reuses that id.
                removeNotification(intent);
                startDownload(new Download(intent, Downloader.this));
            }
        } else if (!subscriberContainer.matches(getUniqueId(intent))) {
            startDownload(new Download(intent, Downloader.this));
        }

        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private int getNotificationId(Intent intent) {
        // -1 means the intent has no notification id; removeNotification then does nothing.
        return intent.getIntExtra(NOTIFICATION_ID_EXTRA, -1);
    }

    private String getUniqueId(Intent intent) {

        int type = intent.getIntExtra(TYPE_EXTRA, -1);
        long detailId = intent.getLongExtra(DETAIL_ID_EXTRA, -1);

        // Null when either extra is missing; otherwise type 2 and detail 57 give "2:57", the same
        // form Download.getUnique builds, though that one does not check for -1.
        if (type == -1 || detailId == -1) return null;

        return String.format("%s:%s", type, detailId);
    }


    /**
     * Helper for when we have to cancel a download from a notification
     * We can match it to the progress subscriber to cancel and stop downloading.
     * @param intent the intent that triggered the cancel action
     */
    private void removeCancelledSubscriber(Intent intent) {
        String uniqueId = getUniqueId(intent);
        // Removing unsubscribes the progress subscriber; the doOnUnsubscribe hook set up in
        // startDownload then reports the cancellation when the download status marks it as
        // cancelled.
        if (uniqueId != null) subscriberContainer.remove(uniqueId);
    }

    private void removeNotification(Intent intent) {
        int notificationId = getNotificationId(intent);
        if (notificationId != -1) {
            notificationManager.cancel(notificationId);
        }
    }

    private void startDownload(final Download download) {

        Subscriber<Progress> progressSubscription = new Subscriber<Progress>() {
            @Override
            public void onCompleted() {
                // downloadComplete clears the cancelled flag before this removal unsubscribes, so
                // the doOnUnsubscribe hook does not also report a cancel.
                downloadComplete(download);
                subscriberContainer.remove(download.getUnique());
            }

            @Override
            public void onError(Throwable e) {
                // downloadError also clears the cancelled flag first; the removal may then stop
                // the service if no other download is active.
                downloadError(e, download);
                subscriberContainer.remove(download.getUnique());
            }

            @Override
            public void onNext(Progress progress) {
                downloadProgress(progress, download);
            }
        };

        // Add to subscriber container so we can cancel it later
        subscriberContainer.add(download.getUnique(), progressSubscription);

        // sample passes on only the latest progress value each second, which limits how often the
        // notification is rebuilt.
        DownloadHelper.downloadFile(download.downloadStatus, download.url)
                .sample(1L, TimeUnit.SECONDS)
                .doOnUnsubscribe(() -> {
                    // This hook runs on every unsubscription, including after completion, error
                    // and container removal, so the flag separates a user cancel from a normal
                    // end.
                    if (download.downloadStatus.wasCancelled()) {
                        downloadCancel(download);
                    }
                })
                .subscribe(progressSubscription);

        EventHelper.Download("Download started", download.getType(), download.getDetailId(), download.getTitle());
    }

    private void downloadCancel(Download download) {
        // Marks the status as not failed so the saved record shows a cancel rather than an error.
        download.downloadStatus.setError(false);

        // If we're for some reason still in here, remove us just to be safe
        subscriberContainer.remove(download.getUnique());

        // Clears the percentage, the cancel action, the ongoing flag and the progress bar before
        // the cancel text is set.
        setStoppedNotification(download.builder, null);
        download.builder.setContentText(getString(R.string.notification_download_cancel_text));

        // Posting under the same notification id replaces the progress notification instead of
        // adding a second one.
        notificationManager.notify(download.notificationId, download.builder.build());

        // Save the download record
        try(Realm realm = Realm.getDefaultInstance()) {
            // The record is built from the whole Download, including the status flags set above.
            realm.executeTransaction(transaction -> transaction.copyToRealm(new DownloadData(download)));
        }

        EventHelper.Download("Download canceled", download.getType(), download.getDetailId(), download.getTitle());
        DownloadHelper.sendBroadcast(this, Utils.getFileProviderUri(this, download.downloadStatus.getFile()).toString(), download.getTitle(), DownloadHelper.DOWNLOAD_CANCELED);
    }

    private void downloadProgress(Progress progress, Download download) {

        // The first sample builds the full notification, including the cancel action; later
        // samples only update text and bar, because addAction appends and would otherwise add a
        // new button every second.
        if (!download.progressNotification) {
            createProgressNotification(progress, download);
            download.progressNotification = true;
        } else {
            ongoingProgressNotification(progress, download);
        }

        notificationManager.notify(download.notificationId, download.builder.build());
    }

    private void downloadComplete(Download download) {
        // Both flags are cleared so the doOnUnsubscribe hook and the saved record see a plain
        // success.
        download.downloadStatus.setCancelled(false);
        download.downloadStatus.setError(false);

        // Create Open intent
        Intent openIntent = new Intent(Intent.ACTION_VIEW);
        Utils.setupFileIntent(this, download.downloadStatus.getFile(), openIntent);

        PendingIntent pendingOpenIntent = PendingIntent.getActivity(this, Utils.getRandomNumber(3000), openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Stopping first clears the cancel action, so the open action added next is the only one.
        setStoppedNotification(download.builder, "100%");
        download.builder
                .setContentTitle(download.title)
                .setContentText(getString(R.string.notification_download_complete_text))
                .setContentIntent(pendingOpenIntent)
                .addAction(R.drawable.ic_action_launch, getString(R.string.notification_download_open_label), pendingOpenIntent);

        notificationManager.notify(download.notificationId, download.builder.build());

        // Save the download record
        try(Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(transaction -> transaction.copyToRealm(new DownloadData(download)));
        }

        DownloadHelper.sendBroadcast(this, Utils.getFileProviderUri(this, download.downloadStatus.getFile()).toString(), download.getTitle(), DownloadHelper.DOWNLOAD_COMPLETE);
    }

    private void downloadError(Throwable e, Download download) {

        download.downloadStatus.setCancelled(false);
        // The error flag set here goes into the saved record; the cancelled flag is cleared so the
        // hook does not report a cancel.
        download.downloadStatus.setError(true);

        //Create retry intent
        Intent retryIntent = new Intent(this, Downloader.class);

        //Add extras to retry intent
        download.addExtras(retryIntent);
        retryIntent.putExtra(DETAIL_ID_EXTRA, download.detailId);
        retryIntent.putExtra(TYPE_EXTRA, download.type);
        // The notification id lets the retry replace this notification rather than post a new one.
        retryIntent.putExtra(NOTIFICATION_ID_EXTRA, download.notificationId);
        retryIntent.setAction(RETRY_DOWNLOAD);

        // Retry intents for different downloads differ only in extras, which PendingIntent
        // matching ignores, so a random request code keeps FLAG_UPDATE_CURRENT from overwriting
        // another download's retry action.
        PendingIntent pendingRetry = PendingIntent.getService(this, Utils.getRandomNumber(3000), retryIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Clearing first drops the cancel action so only the retry action remains.
        setStoppedNotification(download.builder, null);
        download.builder.setContentTitle(download.getTitle())
                .addAction(R.drawable.ic_action_refresh, getString(R.string.notification_download_retry_label), pendingRetry)
                .setContentText(getString(R.string.notification_download_error_text));

        notificationManager.notify(download.notificationId, download.builder.build());

        // Save the download record
        try(Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(transaction -> transaction.copyToRealm(new DownloadData(download)));
        }

        EventHelper.Download("Download error", download.getType(), download.getDetailId(), download.getTitle());

        DownloadHelper.sendBroadcast(this, Utils.getFileProviderUri(this, download.downloadStatus.getFile()).toString(), download.getTitle(), DownloadHelper.DOWNLOAD_FAILED);

        if (e != null) e.printStackTrace();
    }

    private String truncateTitle(String title) {
        // Titles over 40 characters are cut to their first 40; a 55-character title keeps
        // characters 0 to 39.
        if (title.length() > 40) {
            return title.substring(0, 40);
        }
        return title;
    }

    private String buildPercentage(int percentage) {
        // For example, 42 becomes "42%".
        return percentage + "%";
    }

    private void createProgressNotification(Progress progress, Download download) {
        // Sends the started-or-resumed status chosen by DownloadStatus, once per download, when
        // its first progress sample arrives.
        DownloadHelper.sendBroadcast(this, Utils.getFileProviderUri(this, download.downloadStatus.getFile()).toString(), download.getTitle(), download.downloadStatus.startedOrResumeStatus());

        // Cancel intent
        Intent cancelIntent = new Intent(this, Downloader.class);

        // The cancel intent carries only the key extras and the notification id, which is all
        // removeCancelledSubscriber and the notification need.
        cancelIntent.putExtra(DETAIL_ID_EXTRA, download.detailId);
        cancelIntent.putExtra(TYPE_EXTRA, download.type);
        cancelIntent.putExtra(NOTIFICATION_ID_EXTRA, download.notificationId);
        cancelIntent.setAction(CANCEL_DOWNLOAD);

        // As with retry, a random request code keeps each download's cancel PendingIntent from
        // matching and overwriting another's.
        PendingIntent pendingCancelIntent = PendingIntent.getService(this, Utils.getRandomNumber(3000), cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // setOngoing keeps the notification from being swiped away while the download runs;
        // setProgress draws a determinate bar out of 100.
        download.builder
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setColor(ContextCompat.getColor(this, R.color.accent))
                .setContentTitle(truncateTitle(download.title))
                .setContentText(buildProgressText(progress))
                .setContentInfo(buildPercentage(progress.getPercentageRead()))
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .addAction(R.drawable.ic_action_cancel, getString(R.string.notification_download_cancel_label), pendingCancelIntent)
                .setProgress(100, progress.getPercentageRead(), false);
    }

    private void ongoingProgressNotification(Progress progress, Download download) {
        // Only the changing fields are reset; icon, color and the cancel action remain from
        // createProgressNotification.
        download.builder
                .setContentTitle(truncateTitle(download.title))
                .setContentInfo(buildPercentage(progress.getPercentageRead()))
                .setContentText(buildProgressText(progress))
                .setProgress(100, progress.getPercentageRead(), false);
    }

    private String buildProgressText(Progress progress) {
        return Utils.humanReadableByteCount(progress.getTotalRead(), true);
    }

    private void setStoppedNotification(NotificationCompat.Builder builder, String percentage) {
        // Update the percentage text; null clears it
        builder.setContentInfo(percentage);

        setStoppedNotification(builder);
    }

    /**
     * The builder is reused for the whole life of a download's notification, so its action list is
     * cleared in place before a stopped state adds its own action; setProgress(0, 0, false)
     * removes the bar.
     */
    private void setStoppedNotification(NotificationCompat.Builder builder) {
        // Clear actions
        builder.mActions.clear();

        // Update notification
        builder.setOngoing(false)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setProgress(0, 0, false);
    }

    /**
     * Tracks running downloads by key; every removal checks whether any subscriber is still active
     * and stops the service if none is.
     */
    private class SubscriberContainer {
        ConcurrentHashMap<String, Subscriber> subscriberList;

        SubscriberContainer() {
            subscriberList = new ConcurrentHashMap<>();
        }

        void add(String id, Subscriber subscriber) {
            subscriberList.put(id, subscriber);
        }

        void remove(String id) {

            // Unsubscribes before removing the entry, which fires the doOnUnsubscribe hook in
            // startDownload.
            if (!subscriberList.isEmpty() && subscriberList.containsKey(id)) {
                subscriberList.get(id).unsubscribe();
                subscriberList.remove(id);
            } else {
                Log.d("subscriber container doesn't have id [%s]", id);
            }

            // Runs even when the id was unknown, so any removal can stop the service once no
            // subscriber is active.
            if (isEmpty()) {
                stopSelf();
            }
        }

        boolean matches(String id) {
            // True while a subscriber is stored under id, whether or not it has already
            // unsubscribed.
            return !subscriberList.isEmpty() && subscriberList.containsKey(id);
        }

        boolean isEmpty() {
            // True for an empty map, or when every stored subscriber has already unsubscribed, in
            // which case the map is cleared; with two stale entries and one active one it returns
            // false and clears nothing.
            if (subscriberList.isEmpty()) {
                return true;
            } else {
                for (Subscriber subscriber : subscriberList.values()) {
                    if (!subscriber.isUnsubscribed()) {
                        return false;
                    }
                }
                subscriberList.clear();
                return true;
            }
        }
    }

    /**
     * Per-download state built from a start or retry intent: request extras, status, notification
     * id and a notification builder.
     */
    public static class Download {
        public DownloadHelper.DownloadStatus downloadStatus;

        String url;
        String title;
        int type;
        long detailId;
        /**
         * False until the first progress sample has built the full notification.
         */
        boolean progressNotification;

        int notificationId;

        NotificationCompat.Builder builder;

        public Download(Intent intent, Downloader downloader) {
            this.url = intent.getStringExtra(URL_EXTRA);
            this.title = intent.getStringExtra(TITLE_EXTRA);
            this.type = intent.getIntExtra(TYPE_EXTRA, -1);
            this.detailId = intent.getLongExtra(DETAIL_ID_EXTRA, -1);
            // A retry intent supplies the earlier notification id; otherwise
            // Utils.getRandomNumber(3000) picks one.
            this.notificationId = intent.getIntExtra(NOTIFICATION_ID_EXTRA, Utils.getRandomNumber(3000));
            this.downloadStatus = new DownloadHelper.DownloadStatus(url);

            // Created once and mutated by every later update, so the notification keeps its
            // earlier settings unless they are reset.
            this.builder = new NotificationCompat.Builder(downloader, "1001");
        }

        @Override
        public String toString() {
            // Uses the application context because a Download holds no context of its own.
            String contentUri = Utils.getFileProviderUri(FeedApplication.getContext(), downloadStatus.getFile()).toString();
            return String.format("title [%s] | type [%s] | fileUri [%s] | isFinished [%s] wasCancelled [%s]", title, type, contentUri, downloadStatus.isFinished(), downloadStatus.wasCancelled());
        }

        void addExtras(Intent intent) {
            // Copies url, title and key into an intent so a Download built from it repeats this
            // request; the notification id is not included here.
            intent
                    .putExtra(URL_EXTRA, url)
                    .putExtra(TITLE_EXTRA, title)
                    .putExtra(TYPE_EXTRA, type)
                    .putExtra(DETAIL_ID_EXTRA, detailId);
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public long getDetailId() {
            return detailId;
        }

        String getUnique() {
            return String.format("%s:%s", type, detailId);
        }

		public DownloadHelper.DownloadStatus getDownloadStatus(){
			return downloadStatus;
		}
    }


}
