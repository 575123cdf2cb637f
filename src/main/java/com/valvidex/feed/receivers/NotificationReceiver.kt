/*
 * Handles two dismissal broadcasts: one removes a stored notification by its detail id through a
 * Realm instance, the other marks a suggestion alert read by uuid and clears the showing suggest
 * notification by its int id.
 */
package com.valvidex.feed.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.valvidex.feed.helpers.NotificationHelper
import com.valvidex.feed.suggest.SuggestUtils

import io.realm.Realm

class NotificationReceiver : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent) {
		when (intent.action) {
			"com.valvidex.feed.NOTIFICATION_DISMISSED" -> {
				// A missing extra yields -1, which is still passed on to removeNotification.
				val id = intent.getLongExtra("detail_id", -1)
				// Realm.init is called with the context before getDefaultInstance() opens an instance,
				// which use then closes.
				Realm.init(context)
				Realm.getDefaultInstance().use { realm ->
					NotificationHelper.removeNotification(realm, id)
				}
			}
			"com.valvidex.feed.SUGGEST.NOTIFICATION_DISMISSED" -> {
				val uuid = intent.getStringExtra("uuid")
				val id = intent.getIntExtra("notification_id", -1)
				SuggestUtils.markAlertReadByUuid(uuid)
				NotificationHelper.removeShowingSuggestNotification(context, id)
			}
		}
	}
}
