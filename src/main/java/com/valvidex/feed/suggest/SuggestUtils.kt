/*
 * Companion helpers for suggestion alerts. Pending notices from the server become AlertData rows
 * whose type is "uuid:state"; createNewAlert replaces any row sharing the uuid prefix, so each
 * uuid keeps one row as its state changes. Marking an alert read stamps its view time in Realm
 * and, when logged in, tells the server. Other helpers build the suggest link, read a uuid or
 * shared text from an intent, and schedule a token reset.
 */
package com.valvidex.feed.suggest

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.valvidex.feed.Constants
import com.valvidex.feed.FeedApplication
import com.valvidex.feed.Hub
import com.valvidex.feed.R
import com.valvidex.feed.helpers.NotificationHelper
import com.valvidex.feed.model.AlertData
import com.valvidex.feed.model.PendingUserNotice

import io.realm.Realm

import trikita.log.Log

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class SuggestUtils {
	companion object {
		fun createSuggestUri(uuid: String): Uri {
			val builder = Uri.Builder()
			builder.scheme("https")
			builder.encodedAuthority("feed.example")
			builder.encodedPath("/suggest/" + uuid)
			return builder.build()
		}

		fun resetNotificationToken(context: Context) {
			NotificationHelper.startTokenJobScheduler(context, 500, null)
		}

		fun markAlertRead(alertData: AlertData) {
			Realm.getDefaultInstance().use { realm ->
				realm.executeTransaction {
					// Sets the view time inside the write transaction before copyToRealmOrUpdate saves it.
					alertData.viewTimestamp = System.currentTimeMillis()
					it.copyToRealmOrUpdate(alertData)
				}
			}
			if (Hub.isLoggedIn()) {
				val userNoticeApi = FeedApplication.getMainComponent().userNoticeApi()
				// Passes the full type, uuid and state together, e.g. "abc:2", as the uuid part.
				userNoticeApi.markPendingNoticeRead(alertData.type)
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe()
			}
		}

		fun markAlertReadByUuid(uuid: String) {
			// Does nothing when no alert row matches the uuid.
			getAlertReadByUuid(uuid)?.let { markAlertRead(it) }
		}

		/**
		 * Matches the "uuid:" prefix so a row in any state of that uuid is found; the component's
		 * Realm instance is not closed here.
		 */
		fun getAlertReadByUuid(uuid: String): AlertData? {
			return FeedApplication.getMainComponent().realm()
					.where(AlertData::class.java)
					.beginsWith("type", "$uuid:")
					.findFirst()
		}

		private fun getAlertPendingType(uuid: String, state: Int): String {
			// e.g. uuid "abc" and state 2 give "abc:2", the key that createNewAlert and
			// getAlertReadByUuid match on.
			return "$uuid:$state"
		}

		private fun createNewAlert(title: String, message: String, type: String, link: String?,
								   linkText: String?, timestamp: Long, autoShow: Boolean,
								   loggedIn: Boolean) {
			val model = AlertData(type, title, message, link, linkText, autoShow, timestamp, loggedIn)
			// Strips the state: "abc:2" becomes "abc"; a type with no colon splits into one
			// element, the whole string.
			val baseType = try {
				type.split(":").first()
			} catch (e: Exception) {
				e.printStackTrace()
				type
			}

			Realm.getDefaultInstance().use { realm ->
				val existingAlert = realm.where(AlertData::class.java)
						.beginsWith("type", "$baseType:")
						.findFirst()
				// Type changed, uuid should be the same
				Log.d("existingType [%s] newType [%s]", existingAlert?.type, model.type)
				if (existingAlert != null) {
					Log.d("Pending update for [%s] old Type [%s] new Type [%s]", model.title,
							existingAlert.type, model.type)
					// Deleted in its own transaction before the insert below, leaving one row per
					// uuid.
					realm.executeTransaction { existingAlert.deleteFromRealm() }
				}

				realm.executeTransaction { realm.copyToRealm(model) }
			}
		}

		fun parsePendingUserNotice(notice: PendingUserNotice) {
			val canResubmit = canResubmitPending(notice.pendingUuid, notice.pendingState)

			// State 0 creates no alert; canResubmit is computed first but only used for other
			// states.
			if (notice.pendingState == 0) {
				return
			}

			var link: String? = null
			var linkText: String? = null
			if (canResubmit) {
				link = SuggestUtils.createSuggestUri(notice.pendingUuid).toString()
				linkText = FeedApplication.getContext().getString(R.string.help_suggest_resubmit_suggestion)
			}

			createNewAlert(notice.title, notice.message, getAlertPendingType(notice.pendingUuid, notice.pendingState), link, linkText, notice.timestamp, false, true)
		}

		fun getPosFromCategoryId(categoryId: Int): Int {
			// Returns the id's position, or -1 when none is found.
			return Constants.TYPE_CATEGORY_IDS.indexOf(categoryId)
		}

		fun getUuid(intent: Intent): String? {
			val extras = intent.extras
			// Extras win whenever present, even without a uuid key; otherwise the uuid is the path
			// text after "suggest/", so "/suggest/abc" gives "abc" and a path lacking it gives
			// null.
			return if (extras != null) {
				extras.getString("uuid")
			} else {
				intent.data?.let {
					it.path?.split("suggest/")?.getOrNull(1)
				}
			}
		}

		fun isSharedToFeed(intent: Intent): Boolean {
			return intent.action == Intent.ACTION_SEND && intent.hasExtra(Intent.EXTRA_TEXT)
		}

		fun getShareUrl(intent: Intent): String {
			return intent.getStringExtra(Intent.EXTRA_TEXT)
		}

		fun canResubmitPending(pendingUuid: String?, pendingState: Int)
				= pendingUuid != null && pendingState == 2
	}
}
