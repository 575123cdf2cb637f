/*
 * Mutable notice fields with defaults, open so subclasses can supply their own.
 */
package com.valvidex.feed.model

open class UserNotice(var title: String = "",
                 var message: String = "",
                 var type: String = "announcement",
                 var timestamp: Long = 0)
