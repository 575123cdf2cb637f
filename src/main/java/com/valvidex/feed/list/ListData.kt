/*
 * Holds an accumulated list of ListItem entries, with its page number, saved scroll position and
 * creation time; the tag string of each item is built when the object is created.
 */
@file:JvmName("ListDataKt")

package com.valvidex.feed.list

import com.valvidex.feed.model.ListItem

private const val staleSeconds = 300

data class ListData @JvmOverloads constructor(
        val position: Int,
        val list: ArrayList<ListItem> = ArrayList(),
        var page: Int = 1,
        var scrollPos: Pair<Int, Int> = 0 to 0, // position, offset
        private val timestamp: Long = System.currentTimeMillis()
) {

    init {
        list.forEach {
            it.createTagString()
        }
    }

    // Data older than five minutes is considered stale
    fun stale(): Boolean {
        // 300000 ms is five minutes, so data counts as stale from exactly five minutes after it
        // was created.
        return (System.currentTimeMillis() - timestamp) >= 300000
    }

    fun empty(): Boolean = list.isEmpty()

    fun size(): Int = list.size

    /**
     * Appends the other list's items and takes its page, so adding page 3 leaves page at 3.
     */
    fun add(addList: ListData) {
        list.addAll(addList.list)
        page = addList.page
    }

}
