/*
 * Lists the user's pending suggestions, one row per notice, with a type letter and colour, a
 * stripped title, a relative date and a coloured state label. The notice's pendingState indexes
 * both stateColors and stateTitles, so it must be 0 to 3. State 2 also reveals an action button
 * tinted with the type colour. setList replaces the data and redraws, and each row stores its
 * notice on the view for the click listener.
 */
package com.valvidex.feed.community

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvidex.feed.FeedApplication
import com.valvidex.feed.R
import com.valvidex.feed.model.PendingUserNotice
import com.valvidex.feed.utils.Utils

open class SuggestionAdapter(private val listener: CommunityListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val userNotices = ArrayList<PendingUserNotice>()
    /**
     * Indexed by pendingState in step with stateTitles below, so index 2 is the changes-needed
     * colour.
     */
    private val stateColors = intArrayOf(
            Utils.getColor(FeedApplication.getContext(), R.color.highlight_blue),
            Utils.getColor(FeedApplication.getContext(), R.color.highlight_green),
            Utils.getColor(FeedApplication.getContext(), R.color.highlight_yellow),
            Utils.getColor(FeedApplication.getContext(), R.color.highlight_red))
    private val stateTitles = arrayOf(
            FeedApplication.getContext().getString(R.string.suggest_pending),
            FeedApplication.getContext().getString(R.string.suggest_approved),
            FeedApplication.getContext().getString(R.string.suggest_changes_needed),
            FeedApplication.getContext().getString(R.string.suggest_denied))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.community_suggestion_item, parent, false), listener)
    }

    class ViewHolder(itemView: View, listener: CommunityListener) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener { listener.suggestionClick(itemView) }
        }
    }

    override fun getItemCount() = userNotices.size


    /**
     * Removes known wrapper phrases to leave the quoted name, so "Changes needed for 'X'" becomes
     * X. A title that matches none of them passes through unchanged.
     */
    private fun stripTitle(commentTitle: String) =
            commentTitle.replace("Suggestion \\w+: '(.*)'$".toRegex(), "$1")
                    .replace("Pending suggestion '(.*)' submitted$".toRegex(), "$1")
                    .replace("Changes needed for '(.*)'$".toRegex(), "$1")


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val userNotice = userNotices[position]
        // Only the first character of the type string is shown; an empty type string would make
        // substring throw.
        val typeLetter = Utils.getTypeString(FeedApplication.getContext(), userNotice.pendingType).substring(0, 1)
        holder.apply {
            itemView.apply {
                Utils.setShapeColor(findViewById(R.id.type), Utils.getTypeColor(FeedApplication.getContext(), userNotice.pendingType))
                // Only changes-needed notices show the action button; INVISIBLE still reserves its
                // space in other rows.
                if (userNotice.pendingState == 2) {
                    findViewById<TextView>(R.id.action_button).visibility = View.VISIBLE
                    Utils.setShapeColor(findViewById(R.id.action_button), Utils.getTypeColor(FeedApplication.getContext(), userNotice.pendingType))
                } else {
                    findViewById<TextView>(R.id.action_button).visibility = View.INVISIBLE
                }
                findViewById<TextView>(R.id.type).text = typeLetter
                findViewById<TextView>(R.id.title).text = stripTitle(userNotice.title)
                // A pendingState outside 0 to 3 throws here and again at the colour lookup below.
                findViewById<TextView>(R.id.status).text = stateTitles[userNotice.pendingState]
                findViewById<TextView>(R.id.date_relative).text = Utils.getRelativeDate(userNotice.timestamp)
                setTag(R.id.community_data, userNotice)
                Utils.setTextColor(stateColors[userNotice.pendingState], findViewById(R.id.status))
            }
        }
    }

    fun setList(userNotices: List<PendingUserNotice>) {
        this.userNotices.clear()
        this.userNotices.addAll(userNotices)
        notifyDataSetChanged()
    }

    /**
     * The ID comes from the notification ID's hash, so a notice keeps its ID when setList reorders
     * the list.
     */
    override fun getItemId(position: Int): Long {
        return userNotices[position].notificationId.hashCode().toLong()
    }

}
