/*
 * Runs scheduled notification jobs. Job 300 asks the server for the moderator pending list:
 * success means the user is staff, so the flag is stored, channels registered and a count
 * notification shown, while a 403 clears the flag. Every other job id shows pending notifications
 * from Realm on a new thread. onStartJob returns true in all cases, so each path ends with
 * jobFinished, directly or through broadcastComplete, which reads the parameters saved in
 * ongoingJobParams.
 */
package com.valvidex.feed.services

import android.app.job.JobParameters
import android.app.job.JobService

import com.valvidex.feed.FeedApplication
import com.valvidex.feed.Hub
import com.valvidex.feed.helpers.NotificationHelper
import com.valvidex.feed.utils.Utils

import io.realm.Realm

import trikita.log.Log

import java.io.FileNotFoundException
import java.util.concurrent.Callable

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class NotificationJobService : JobService() {
	/**
	 * Set only on the 300 path before the request starts; broadcastComplete relies on it being
	 * initialised.
	 */
	private lateinit var ongoingJobParams: JobParameters

	override fun onStartJob(jobParameters: JobParameters): Boolean {
		when (jobParameters.jobId) {
			// Moderator pending list check
			300 -> {
				ongoingJobParams = jobParameters
				val userNoticeApi = FeedApplication.getMainComponent().userNoticeApi()

				val sharedPrefsHelper = Hub.getSharedPrefsHelper()
				// Read before the request so the callbacks compare against the old value: success
				// restarts the 300 scheduler only when the cache was false, a 403 only when it was
				// true.
				val isStaffCache = sharedPrefsHelper.getBoolean("is_staff", false)

				userNoticeApi.getModPendingList().subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(Action1 {
							Hub.getSharedPrefsHelper().setPref("is_staff", true)
							// The staff channel is registered only for staff, so a user just found to be
							// staff needs it now for the count notification.
							NotificationHelper.registerChannels(this@NotificationJobService)
							if (it.isNotEmpty()) {
								NotificationHelper.showPendingItemCountNotification(it.size,
										NotificationHelper.getPendingItemListBody(it))
							}
							broadcastComplete(!isStaffCache)
						}, Action1 {
							val parsed = Utils.parseHttpException(it)
							// Only a first parsed value of exactly 403 counts as "not staff"; a
							// null value falls to the else branch.
							if (parsed.first != null && parsed.first == 403) {
								Hub.getSharedPrefsHelper().setPref("is_staff", false)
								broadcastComplete(isStaffCache)
							} else {
								// Any other error leaves the flag unchanged and passes true as
								// jobFinished's reschedule flag, so the system retries the job.
								broadcastComplete(false, true)
							}
						})
			}
			else -> {
				Log.d("starting Notification Job %s", jobParameters.jobId)
				Observable.fromCallable(Callable {
					startNotifications()
				}).subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(Action1 {
							Log.d("marking Notification Job %s done", jobParameters.jobId)
							jobFinished(jobParameters, false)
						}, Action1 {
							Log.d("Uh oh, error completing job!  Rescheduling this")
							it.printStackTrace()
							jobFinished(jobParameters, true)
						})
			}
		}

		return true
	}

	@Throws(FileNotFoundException::class)
	private fun startNotifications() {
		Realm.init(this)
		Realm.getDefaultInstance().use { realm ->
			NotificationHelper.showPendingNotifications(realm)
		}
	}

	override fun onStopJob(jobParameters: JobParameters): Boolean {
		return false
	}

	private fun broadcastComplete(restartScheduler: Boolean, rescheduleNow: Boolean = false) {
		if (restartScheduler) {
			NotificationHelper.killJobScheduler(this, 300)
			NotificationHelper.startJobScheduler(this, 300)
		}

		jobFinished(ongoingJobParams, rescheduleNow)
	}
}
