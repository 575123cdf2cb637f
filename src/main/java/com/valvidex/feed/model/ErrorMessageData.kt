/*
 * Holds an error message's title, optional details, tap text and button flags.
 */
package com.valvidex.feed.model

data class ErrorMessageData @JvmOverloads constructor(val title: String,
                            val details: String?,
                            val tapText: String,
                            val showButtons: Boolean,
                            val onlyShowOther: Boolean = false,
                            val otherLinkText: String = "") {
    /**
     * True when details is null or empty, so both cases hide it.
     */
    fun hideDetails(): Boolean = details.isNullOrEmpty()
}
