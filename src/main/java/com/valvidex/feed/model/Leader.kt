/*
 * Models one user's leaderboard standing: identity, title, avatar, and point and submission
 * totals.
 */
package com.valvidex.feed.model

import com.google.gson.annotations.SerializedName

data class Leader(@SerializedName("userid")
                  val userId: String,
                  @SerializedName("username")
                  val userName: String,
                  @SerializedName("usertitle")
                  val userTitle: String,
                  @SerializedName("avatar")
                  val avatar: String,
                  @SerializedName("total_points")
                  val totalPoints: Int,
                  @SerializedName("total_submissions")
                  val totalSubmissions: Int,
                  @SerializedName("thank_points")
                  val thankPoints: Int,
                  @SerializedName("submission_points")
                  val submissionPoints: Int) {
}
