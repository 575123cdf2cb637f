package com.valvidex.feed.community

/**
 * Tab indices for the community pager; suggestions come first, rankings second.
 */
private const val SUGGESTIONS_TAB = 0
private const val RANKINGS_TAB = 1
