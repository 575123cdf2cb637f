/*
 * Turns incoming key/value message payloads into notification work: storing and showing a pending
 * user notice, removing a shown notification, or showing and scheduling a detail notification.
 * Each entry point gets the application context from FeedApplication and opens a default Realm
 * instance through use, which closes it once the NotificationHelper calls return. Job ids are the
 * notification id converted to Int, so a delete_id equal to an earlier detail_id cancels the job
 * scheduled for that notification.
 */
package com.valvidex.feed.helpers

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context

import com.crashlytics.android.Crashlytics
import com.valvidex.feed.FeedApplication
import com.valvidex.feed.model.NotificationData
import com.valvidex.feed.model.PendingUserNotice
import com.valvidex.feed.services.NotificationJobService
import com.valvidex.feed.suggest.SuggestUtils
import com.valvidex.feed.utils.Utils

import io.realm.Realm

import java.io.FileNotFoundException

import trikita.log.Log

class FeedMessagingHelper {

    companion object {

        /**
         * Every key read with !! must be present, or a NullPointerException is thrown; the numeric
         * keys must also parse, or a NumberFormatException is thrown.
         */
        fun parsePendingNotification(data: Map<String, String>) {
            val context = FeedApplication.getContext()

            val type = data["pending_type"]!!.toInt()
            val state = data["pending_state"]!!.toInt()
            val uuid = data["pending_uuid"]!!
            val position = Utils.getRandomNumber(3000)

            val pendingUserNotice = PendingUserNotice(type, state, uuid, position)

            val title = data["title"]!!
            val message = data["message"]!!
            val buttonType = data["type"]!!
            val delay = data["timestamp"]!!.toLong()

            val userNotice = pendingUserNotice.addUserNotice(title, message, buttonType, delay)

            // Realm is initialised with the context before SuggestUtils or the getDefaultInstance()
            // instances below use it.
            Realm.init(context)
            SuggestUtils.parsePendingUserNotice(userNotice)

            Realm.getDefaultInstance().use {
                NotificationHelper.showSuggestNotifications(it, userNotice)
            }
        }

        fun deleteNotification(data: Map<String, String>) {
            val context = FeedApplication.getContext()

            // A missing delete_id becomes 0, and 0 is still passed to the removal and to the job
            // cancel.
            val notificationId = data["delete_id"]?.toLong() ?: 0L

            Realm.getDefaultInstance().use {
                NotificationHelper.removeShowingNotification(it, context, notificationId)
            }

            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as
                    JobScheduler
            // toInt keeps only the low 32 bits of the Long id, matching how
            // parseDetailNotification builds its job id.
            jobScheduler.cancel(notificationId.toInt())
        }

        @Throws(FileNotFoundException::class)
        fun parseDetailNotification(data: Map<String, String>) {
            val context = FeedApplication.getContext()

            // A missing detail_timestamp reads as 0 here, but the NotificationData constructor
            // below still requires the key.
            val timestamp = data["detail_timestamp"]?.toLong() ?: 0L
            // Time left until the notification's timestamp; negative if already passed
            val diff = timestamp - System.currentTimeMillis()
            // futureTouch is true when the timestamp is now or later; for example, a timestamp
            // 5000 ms ahead gives diff 5000 and a job latency of 5000 ms.
            val futureTouch = diff >= 0

            Log.d(
                    "notification [%s] futureTouch? [%s] timestamp [%s] system [%s] diff [%s]",
                    data["detail_id"], futureTouch, timestamp,
                    System.currentTimeMillis(), diff
            )

            val detailData = NotificationData(
                    data["detail_id"]!!.toLong(),
                    data["detail_type"]!!.toInt(),
                    data["detail_title"],
                    data["detail_body"],
                    data["detail_image_url"],
                    data["detail_timestamp"]!!.toLong()
            )

            val notificationDelay = NotificationHelper.getNotificationTimingPref(context, 200)

            Realm.init(context)

            // A delay preference of zero shows the notification right away, unless the app is in
            // the foreground and the timestamp has already passed, in which case nothing happens.
            if (notificationDelay.toInt() == 0) {
                if (!FeedApplication.isAppInBackground() && !futureTouch) {
                    return
                }

                Realm.getDefaultInstance().use {
                    NotificationHelper.showNotification(it, detailData, false, futureTouch)
                    NotificationHelper.showPendingNotifications(it)
                }

                if (futureTouch) {
                    Log.d("Notification delay [%s] timestamp in future, scheduling job " +
                            "for [%s]", notificationDelay, diff)

                    // The job runs no sooner than diff milliseconds from now, needs any network,
                    // and is persisted so it survives a reboot.
                    val jobInfo = JobInfo.Builder(
                            detailData.detailId.toInt(),
                            ComponentName(context, NotificationJobService::class.java)
                    )
                            .setMinimumLatency(diff)
                            .setPersisted(true)
                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)

                    val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as
                            JobScheduler
                    try {
                        jobScheduler.schedule(jobInfo.build())
                    } catch (e: IllegalStateException) {
                        // If scheduling fails, the exception is reported and the scheduler is shut
                        // down through killJobScheduler rather than rethrown.
                        Crashlytics.logException(e)
                        Log.d("e: %s", e.toString())

                        NotificationHelper.killJobScheduler(context, 200)
                    }
                }
            } else {
                // A non-zero delay preference starts the job scheduler and shows the notification
                // with futureTouch forced to true.
                Realm.getDefaultInstance().use {
                    NotificationHelper.startJobScheduler(context, 200)
                    NotificationHelper.showNotification(it, detailData, false, true)
                }
            }
        }

    }

}
