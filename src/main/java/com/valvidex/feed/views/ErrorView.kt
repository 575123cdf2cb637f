/*
 * A FrameLayout that inflates list_error_view and shows an error title, optional details, retry
 * text and rows of links. setFromErrorData fills in the text and picks which links and the button
 * container are visible. setOnErrorClickListener wires the clicks: the retry text and a tap
 * anywhere on the view both reach the listener's refreshClick. Each child view is looked up with
 * findViewById on every property read, so the getters work only because init inflates the layout
 * into this view first.
 */
package com.valvidex.feed.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.valvidex.feed.R
import com.valvidex.feed.model.ErrorMessageData
import com.valvidex.feed.utils.Utils

class ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as the root attaches the inflated children here, which lets the
        // findViewById getters below find them.
        inflate(context, R.layout.list_error_view, this)
    }

    var clickListener: OnErrorClickListener? = null

    /**
     * The two fixed links open their URLs directly. The retry, whole-view and other-link clicks go
     * through clickListener, which is read at click time, so reassigning the field later changes
     * where those clicks go.
     */
    fun setOnErrorClickListener(onClickListener: OnErrorClickListener) {
        clickListener = onClickListener
        telegramLinkTextView.setOnClickListener { Utils.launchUrl(context, "https://chat.example/app_channel", true) }
        threadLinkTextView.setOnClickListener {
            Utils.launchUrl(context, "https://forum.example/app-thread")
        }
        // If clickListener is null, these taps do nothing.
        tapToRetryTextView.setOnClickListener { clickListener?.refreshClick() }
        setOnClickListener { clickListener?.refreshClick() }
        otherLinkTextView.setOnClickListener { clickListener?.otherLinkClick() }
    }

    val titleTextView: TextView
        get() = findViewById(R.id.errorView)
    fun setTitleText(value: String) {
        titleTextView.text = value
    }

    val detailsTextView: TextView
        get() = findViewById(R.id.details)

    /**
     * A null value hides the details line with GONE, so it takes no space; a non-null value sets
     * the text and shows the line.
     */
    fun setDetailsText(value: String?) {
        if (value != null) {
            detailsTextView.text = value
            detailsTextView.visibility = View.VISIBLE
        } else {
            detailsTextView.visibility = View.GONE
        }
    }

    val tapToRetryTextView: TextView
        get() = findViewById(R.id.tap_to_retry)
    fun setTapToRetryText(value: String) {
        tapToRetryTextView.text = value
    }

    val buttonCont: LinearLayout
        get() = findViewById(R.id.button_cont)

    val telegramLinkTextView: TextView
        get() = findViewById(R.id.telegram_link)

    val threadLinkTextView: TextView
        get() = findViewById(R.id.thread_link)

    val otherLinkTextView: TextView
        get() = findViewById(R.id.other_link)
    fun setOtherLinkText(value: String) {
        otherLinkTextView.text = value
    }

    fun setFromErrorData(errorData: ErrorMessageData) {
        setTitleText(errorData.title)
        setDetailsText(errorData.details)
        setTapToRetryText(errorData.tapText)

        // When onlyShowOther is true, both fixed links are hidden and the other link is shown;
        // when it is false, the reverse happens.
        telegramLinkTextView.visibility = if (errorData.onlyShowOther) View.GONE else View.VISIBLE
        threadLinkTextView.visibility = if (errorData.onlyShowOther) View.GONE else View.VISIBLE

        otherLinkTextView.visibility = if (errorData.onlyShowOther) View.VISIBLE else View.GONE
        setOtherLinkText(errorData.otherLinkText)

        // When showButtons is false, the whole container is hidden, whatever visibility its
        // children have.
        buttonCont.visibility = if (!errorData.showButtons) View.GONE else View.VISIBLE
    }

    /**
     * Subclasses must implement refreshClick, while otherLinkClick does nothing unless overridden.
     */
    abstract class OnErrorClickListener {
        abstract fun refreshClick()
        open fun otherLinkClick() {  }
    }
}
