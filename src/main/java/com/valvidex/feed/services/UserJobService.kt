package com.valvidex.feed.services

import android.app.job.JobParameters
import android.app.job.JobService

import com.google.firebase.iid.FirebaseInstanceId
import com.valvidex.feed.FeedApplication
import com.valvidex.feed.Hub

import trikita.log.Log

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class UserJobService : JobService() {
	override fun onStartJob(jobParameters: JobParameters?): Boolean {
		// Two jobs are handled here:
		// 400: register the firebase token in our backend
		// 500: delete the FCM instance and get a new one
		return when (jobParameters?.jobId) {
			// Finishes with no work, returning false, when logged out or without a token; a
			// missing old token becomes an empty string.
			400 -> {
				val extras = jobParameters.extras
				val firebaseToken = extras.getString("token")
				val oldFirebaseToken = extras.getString("old_token", "") ?: ""
				if (Hub.isLoggedIn() && firebaseToken != null) {
					val userNoticeApi = FeedApplication.getMainComponent().userNoticeApi()
					userNoticeApi.registerNotificationToken(firebaseToken, oldFirebaseToken)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(Action1 {
								Log.d("Firebase token stored [true]")
								Hub.getSharedPrefsHelper().setPref("firebase_stored", true)
								jobFinished(jobParameters, false)
							}, Action1 {
								// Failure is recorded in firebase_stored but the job is not
								// rescheduled.
								Hub.getSharedPrefsHelper().setPref("firebase_stored", false)
								jobFinished(jobParameters, false)
							})

					true
				} else false
			}
			500 -> {
				Log.d("Delete token instance, get new")
				// Runs on a background scheduler and returns true right away; jobFinished ends it.
				Observable.just(FirebaseInstanceId.getInstance())
						.subscribeOn(Schedulers.newThread())
						.subscribe(Action1 {
							// deleteInstanceId() then getToken(), in this order, on the instance.
							it.deleteInstanceId()
							it.getToken()
							jobFinished(jobParameters, false)
						}, Action1 {
							it.printStackTrace()
							jobFinished(jobParameters, false)
						})
				true
			}
			else -> false
		}
	}

	override fun onStopJob(parameters: JobParameters?): Boolean {
		return false
	}
}
