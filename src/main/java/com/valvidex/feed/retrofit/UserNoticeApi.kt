/*
 * Retrofit service for notification token registration, the leaderboard, pending notice checks and
 * reads, and the moderator pending list; each call returns an RxJava 1 type that the caller
 * subscribes to and schedules.
 */
package com.valvidex.feed.retrofit

import com.valvidex.feed.model.Leader
import com.valvidex.feed.model.PendingItemModel
import com.valvidex.feed.model.PendingUserNotice

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import rx.Completable
import rx.Observable
import rx.Single

interface UserNoticeApi {
	@POST(value = "/notification/register")
	fun registerNotificationToken(@Query(value = "token") token: String,
								  @Query(value = "old_token") oldToken: String): Observable<Void?>

	@GET(value = "/leaderboard")
	fun getLeaderboard(@Query(value = "device_model") deviceModel: String?): Single<List<Leader>>

	@GET(value = "/pending/notice/check")
	fun getPendingNoticeCheck(@Query(value = "unread") unread: Boolean): Observable<List<PendingUserNotice>>

	/**
	 * Sends the uuid as a multipart form part, not a query; the Completable carries only success
	 * or error, no body.
	 */
	@Multipart
	@POST(value = "/pending/notice/read")
	fun markPendingNoticeRead(@Part(value = "uuid") uuid: String): Completable

	@GET(value = "/mod/pending/list")
	fun getModPendingList(): Single<List<PendingItemModel>>
}
