/*
 * Shows the leaderboard in a RecyclerView, with a header row that appears only when the listener's
 * menu helper is not showing rankings for all devices. While the header is present, every adapter
 * position is one ahead of the rankings list, so item count, binding and IDs all go through
 * getExtraSize. Each row colours its total points by its share of the first entry's total, and
 * uses that same colour for the leading figures of its submission and thank point lines. It also
 * restores its breakdown's expanded state from the listener. setList replaces the data and redraws
 * everything.
 */
package com.valvidex.feed.community

import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.valvidex.feed.FeedApplication
import com.valvidex.feed.R
import com.valvidex.feed.model.Leader
import com.valvidex.feed.utils.Utils
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * HEADER is returned only for position 0 while the header is shown; every other position is ITEM.
 */
private const val HEADER = 0
private const val ITEM = 1

open class RankingsAdapter(private val listener: CommunityListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val rankings = ArrayList<Leader>()
    /**
     * Five colours indexed by getRank, from index 0 for the largest share of the top score to
     * index 4 for the smallest.
     */
    private val rankColors = intArrayOf(
            Utils.getColor(FeedApplication.getContext(), R.color.highlight_purple),
            Utils.getColor(FeedApplication.getContext(), R.color.highlight_blue),
            Utils.getColor(FeedApplication.getContext(), R.color.highlight_green),
            Utils.getColor(FeedApplication.getContext(), R.color.highlight_yellow),
            Utils.getColor(FeedApplication.getContext(), R.color.highlight_red))

    val picasso: Picasso by lazy { FeedApplication.getMainComponent().picasso() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The menu state is checked again here, so a HEADER type that arrives after the mode
        // switches to all devices gets an item holder.
        return if (viewType == HEADER && !showingAllDevices()) {
            HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.community_ranking_header, parent, false), listener)
        } else {
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.community_ranking_item, parent, false), listener)
        }
    }

    open class ViewHolder(itemView: View, listener: CommunityListener) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener { listener.rankingItemClick(itemView) }
        }
    }

    class HeaderViewHolder(itemView: View, listener: CommunityListener) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener { listener.rankingHeaderClick(itemView) }
        }
    }

    /**
     * One extra slot for the header unless all devices are shown; for example, 10 rankings give 11
     * items with the header and 10 without.
     */
    override fun getItemCount() = rankings.size + getExtraSize()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.itemView.apply {
                findViewById<TextView>(R.id.header_title).text = context.getString(R.string.rankings_header_title_my_device, Utils.getDeviceTag(false))
            }
        } else {
            // Removes the header offset: with the header shown, position 1 maps to rankings[0].
            val ranking = rankings[position - getExtraSize()]
            holder.apply {
                itemView.apply {
                    loadUrl(findViewById(R.id.avatar), ranking.avatar)
                    findViewById<TextView>(R.id.username).text = ranking.userName
                    findViewById<TextView>(R.id.usertitle).text = ranking.userTitle
                    findViewById<TextView>(R.id.username).text = ranking.userName
                    findViewById<TextView>(R.id.total_points).text = ranking.totalPoints.toString()
                    findViewById<TextView>(R.id.total_submissions).text = ranking.totalSubmissions.toString()
                    // For example, 450 points against a first-entry total of 1000 is 0.45, which
                    // is rank 2, the green colour.
                    Utils.setTextColor(rankColors[getRank(rankings.first().totalPoints, ranking.totalPoints)], findViewById(R.id.total_points))

                    // Animation is off, and the layout is toggled only when its state differs from
                    // the listener's, so a recycled row doesn't keep another user's expansion.
                    if (listener.isRankingExpanded(ranking.userId) && !findViewById<ExpandableLayout>(R.id.points_breakdown).isExpanded) {
                        findViewById<ExpandableLayout>(R.id.points_breakdown).expand(false)
                    } else if (!listener.isRankingExpanded(ranking.userId) && findViewById<ExpandableLayout>(R.id.points_breakdown).isExpanded) {
                        findViewById<ExpandableLayout>(R.id.points_breakdown).collapse(false)
                    }


                    val approvedText = context.getString(R.string.rankings_points_from_submissions, ranking.submissionPoints)
                    val approvedSpannable = SpannableString(approvedText)
                    // Colours as many leading characters as submissionPoints has digits, so 25
                    // points colours two characters, using the colour just set on the total.
                    approvedSpannable.setSpan(ForegroundColorSpan(findViewById<TextView>(R.id.total_points).currentTextColor), 0, ranking.submissionPoints.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<TextView>(R.id.approved_points).text = approvedSpannable

                    val thankText = context.getString(R.string.rankings_points_from_thanks, ranking.thankPoints)
                    val thankSpannable = SpannableString(thankText)
                    thankSpannable.setSpan(ForegroundColorSpan(findViewById<TextView>(R.id.total_points).currentTextColor), 0, ranking.thankPoints.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<TextView>(R.id.thank_points).text = thankSpannable

                    // Stores the Leader on the view, so click callbacks that receive only the view
                    // can read it.
                    setTag(R.id.community_data, ranking)
                }
            }
        }
    }

    /**
     * An empty URL skips Picasso and shows the placeholder image directly.
     */
    private fun loadUrl(view: RoundedImageView, url: String) {
        if (url.isNotEmpty()) {
            picasso.load(url)
                    .placeholder(R.drawable.white_xda_square)
                    .into(view)
        } else {
            view.setImageResource(R.drawable.white_xda_square)
        }
    }

    override fun getItemViewType(position: Int) = if (hasHeader(position)) HEADER else ITEM

    private fun hasHeader(position: Int) = position == 0 && !showingAllDevices()

    private fun showingAllDevices() = listener.menuHelper().showingRankingAllDevices

    private fun getExtraSize() = if (showingAllDevices()) 0 else 1

    fun setList(rankings: List<Leader>) {
        this.rankings.clear()
        this.rankings.addAll(rankings)
        notifyDataSetChanged()
    }

    /**
     * The ID comes from the userId hash, so it follows the user and not the position; the header
     * uses a fixed string hash.
     */
    override fun getItemId(position: Int): Long {
        return if (hasHeader(position)) {
            "header".hashCode().toLong()
        } else {
            rankings[position - getExtraSize()].userId.hashCode().toLong()
        }
    }

    /**
     * Splits points/total into five bands of 0.2, where 0.8 or more gives 0 and below 0.2 gives 4.
     * A zero total with zero points gives NaN, which fails every test and returns 4.
     */
    private fun getRank(total: Int, points: Int): Int {
        val percent = points.toFloat() / total.toFloat()

        return when {
            percent >= 0.8 -> 0
            percent >= 0.6 -> 1
            percent >= 0.4 -> 2
            percent >= 0.2 -> 3
            else -> 4
        }
    }
}
