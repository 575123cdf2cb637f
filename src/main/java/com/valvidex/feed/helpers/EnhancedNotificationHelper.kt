/*
 * Builds one notification for a detail item and posts it, with a downloaded picture when one can
 * be loaded. showNotification chooses how to load the picture based on the current thread. On the
 * main thread Picasso loads it asynchronously into a Target, and the shared loadingTargets set
 * holds that Target until a callback runs. On any other thread the load blocks on get(). Both
 * paths pass the bitmap, or nothing if the load failed, to buildNotification and hand the builder
 * to fireNotification.
 */
package com.valvidex.feed.helpers

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.valvidex.feed.FeedApplication
import com.valvidex.feed.R

import java.io.FileNotFoundException

import trikita.log.Log

class EnhancedNotificationHelper(
    private val detailId: Long,
    private val detailType: Int,
    private val messageTitle: String,
    private val messageBody: String,
    private val imageUrl: String,
    private val context: Context,
    private val pendingIntent: PendingIntent,
    private val pendingDeleteIntent: PendingIntent
) {

    private fun buildNotification(bitmap: Bitmap? = null): NotificationCompat.Builder {
        // A null bitmap forces type -1, so the when falls through to the big-text style. For
        // example, detailType 3 with no image gets BigTextStyle.
        val notificationType = if (bitmap != null) detailType else -1
        Log.d("buildNotification bitmap is null? %s", bitmap == null)

        val style = when (notificationType) {
            // detail types shown with the big picture style
            2, 3, 7, 8 -> NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(messageBody)
            else -> NotificationCompat.BigTextStyle().bigText(messageBody)
        }

        val notificationBuilder = NotificationCompat.Builder(context, "3001")
            .setContentTitle(messageTitle)
            .setContentText(messageBody)
            .setStyle(style)
            .setSmallIcon(R.drawable.ic_update_notification)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setColor(ContextCompat.getColor(context, R.color.accent))
            .setPriority(4)
            .setCategory("alarm")
            .setGroup(NotificationHelper.GROUP_NAME)
            .setGroupSummary(false)
            .setContentIntent(pendingIntent)
            .setDeleteIntent(pendingDeleteIntent)

        // This only happens when a picture loaded but detailType is not 2, 3, 7 or 8. The picture
        // then appears as the large icon instead of inside a big-picture style.
        if(bitmap != null && style is NotificationCompat.BigTextStyle) {
            notificationBuilder.setLargeIcon(bitmap)
        }

        return notificationBuilder
    }

    /**
     * Each call creates a new Target. Both callbacks remove it from loadingTargets before posting,
     * so the set only holds loads still in flight. A failed load still posts a text-only
     * notification.
     */
    private fun pictureTarget(): Target = object : com.squareup.picasso.Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            loadingTargets.remove(this)
            fireNotification(buildNotification(bitmap))
        }

        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
            loadingTargets.remove(this)
            fireNotification(buildNotification())
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    @Throws(FileNotFoundException::class)
    fun showNotification() {

        // Picasso does not allow its blocking get() on the main thread, so the main thread uses
        // into() instead. The Target is added to the set before into() is called, so an image
        // delivered at once from cache still finds and removes it.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            Log.d("On main thread, loading image [%s] into target", imageUrl)
            FeedApplication.getMainComponent().picasso().load(imageUrl).into(pictureTarget().also { loadingTargets.add(it) })
        } else {
            Log.d("On background thread, loading image [%s] synchronously", imageUrl)
            // get() blocks until the image arrives. If it throws, no notification is posted and
            // the exception reaches the caller.
            fireNotification(buildNotification(FeedApplication.getMainComponent().picasso().load(imageUrl).get()))
        }

    }

    /**
     * Posting again for the same detailId reuses the id, so the new notification replaces the
     * earlier one.
     */
    fun fireNotification(builder: NotificationCompat.Builder) = NotificationManagerCompat.from(context).notify(NotificationHelper.getIntDetailId(detailId), builder.build())

    companion object {
        /** Picasso holds a Target only weakly, so each one is kept here until its image arrives. */
        private val loadingTargets = HashSet<Target>()
    }
}
