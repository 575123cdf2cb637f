/*
 * Callbacks the community adapters use for taps on suggestions, the ranking header and ranking
 * rows, and for menu and expansion state.
 */
package com.valvidex.feed.community

import android.view.View
import com.valvidex.feed.helpers.FeedMenuHelper

interface CommunityListener {

    fun suggestionClick(view: View)

    fun rankingHeaderClick(view: View)

    fun rankingItemClick(view: View)

    fun menuHelper(): FeedMenuHelper

    fun isRankingExpanded(userId: String): Boolean
}
