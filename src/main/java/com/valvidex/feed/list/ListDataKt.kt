@file:JvmName("ListDataKt")

package com.valvidex.feed.list

/**
 * Five minutes in seconds; stale() uses its own millisecond literal rather than this value.
 */
private const val staleSeconds = 300
