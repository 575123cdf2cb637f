/*
 * Screen contract the community presenter drives: it supplies the device tag for leaderboard
 * requests and receives suggestions, rankings, or empty, network and generic errors for each list.
 */
package com.valvidex.feed.community

import com.hannesdorfmann.mosby.mvp.MvpView
import com.valvidex.feed.model.Leader
import com.valvidex.feed.model.PendingUserNotice

interface CommunityView : MvpView {

    val deviceTag: String?

    fun setSuggestions(userNotices: List<PendingUserNotice>)

    fun setSuggestionsError()

    fun setSuggestionsEmptyError()

    fun setSuggestionsNetworkError(e: Throwable)

    fun setRankings(rankings: List<Leader>)

    fun setRankingsError()

    fun setRankingsEmptyError()

    fun setRankingsNetworkError(e: Throwable)
}
