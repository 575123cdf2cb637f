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
	/**
	 * Both tokens go as query parameters; callers send an empty old_token when none is known.
	 */
	@POST(a = "/notification/register")
	fun registerNotificationToken(@Query(a = "token") token: String,
								  @Query(a = "old_token") oldToken: String): Observable<Void?>

	@GET(a = "/leaderboard")
	fun getLeaderboard(@Query(a = "device_model") deviceModel: String): Single<List<Leader>>

	@GET(a = "/pending/notice/check")
	fun getPendingNoticeCheck(@Query(a = "unread") unread: Boolean): Observable<List<PendingUserNotice>>

	/**
	 * Multipart, so uuid is sent as a form part rather than in the query string.
	 */
	@Multipart
	@POST(a = "/pending/notice/read")
	fun markPendingNoticeRead(@Part(a = "uuid") uuid: String): Completable

	/**
	 * Callers treat a 403 from this endpoint as meaning the user is not staff.
	 */
	@GET(a = "/mod/pending/list")
	fun getModPendingList(): Single<List<PendingItemModel>>
}
