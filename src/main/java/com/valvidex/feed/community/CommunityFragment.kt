/*
 * Shows two swipeable pages, suggestions and rankings, each inflated from the same community_view
 * layout and wrapped in a CommunityViewHolder, with a ViewPager and TabLayout to switch between
 * them and the last tab saved in shared preferences. Dagger builds the presenter and both list
 * adapters in onCreateView, so createPresenter depends on that step having run. The presenter
 * reports back through setSuggestions, setRankings and the error setters, which move each page
 * between loading, content and error through setLceVisibility. Rankings requests pass deviceTag,
 * which follows the all-devices toggle held by the activity's menu helper.
 */
package com.valvidex.feed.community

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.afollestad.materialdialogs.MaterialDialog
import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.valvidex.feed.FeedActivity
import com.valvidex.feed.Hub
import com.valvidex.feed.R
import com.valvidex.feed.drawer.DrawerFragment
import com.valvidex.feed.events.EventHelper
import com.valvidex.feed.model.Leader
import com.valvidex.feed.model.PendingUserNotice
import com.valvidex.feed.suggest.SuggestUtils
import com.valvidex.feed.utils.Utils
import com.valvidex.feed.views.ErrorView

import kotlinx.android.extensions.LayoutContainer

import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Page positions in the ViewPager; these same values are saved under "last_community_tab".
 */
private const val SUGGESTIONS_TAB = 0
private const val RANKINGS_TAB = 1

class CommunityFragment : MvpFragment<CommunityView, CommunityPresenter>(), CommunityListener, CommunityView {
	private lateinit var communityComponent: CommunityComponent
	lateinit var rankingsAdapter: RankingsAdapter
	lateinit var suggestionAdapter: SuggestionAdapter

	/**
	 * Expansion state of ranking rows keyed by Leader.userId, written by rankingItemClick and read
	 * through isRankingExpanded.
	 */
	private val expanded = mutableMapOf<String, Boolean>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Keeps this instance across configuration changes, so the lazily inflated page views, tab
		// titles and the expanded map outlive the activity's view hierarchy.
		retainInstance = true
	}

	override fun onDestroy() {
		super.onDestroy()
		// The options menu depends on this fragment, so it is rebuilt once the fragment is gone.
		invalidateMenu()
	}

	fun invalidateMenu() {
		feedActivity().invalidateOptionsMenu()
	}

	/**
	 * Throws ClassCastException if the host is not a FeedActivity.
	 */
	private fun feedActivity() = activity as FeedActivity

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Runs before inflation so communityComponent and both adapters exist before
		// createPresenter and onViewCreated use them.
		injectDependencies()
		return inflater.inflate(R.layout.fragment_community, container, false)
	}

	private fun injectDependencies() {
		communityComponent = DaggerCommunityComponent.builder()
				.communityModule(CommunityModule(this))
				.build()
		communityComponent.inject(this)

		suggestionAdapter = communityComponent.suggestionAdapter()
		rankingsAdapter = communityComponent.rankingsAdapter()
	}

	override fun createPresenter() = communityComponent.presenter()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupViewpager()
		setupSwipeRefresh()

		// Retry shows the spinner at once and then asks the presenter again; the other link opens
		// the suggest flow.
		suggestionHolder.error.setOnErrorClickListener(object : ErrorView.OnErrorClickListener() {
			override fun refreshClick() {
				setLceVisibility(suggestionHolder, LceState.LOADING)
				presenter.getSuggestions()
			}

			override fun otherLinkClick() {
				DrawerFragment.suggestClick(context)
			}
		})

		rankingsHolder.error.setOnErrorClickListener(object : ErrorView.OnErrorClickListener() {
			override fun refreshClick() {
				setLceVisibility(rankingsHolder, LceState.LOADING)
				// deviceTag is read at click time, so a retry uses the current device filter.
				presenter.getRankings(deviceTag)
			}

			override fun otherLinkClick() {
				DrawerFragment.suggestClick(context)
			}
		})

		// Both pages stay on the spinner until a presenter callback switches them.
		setLceVisibility(suggestionHolder, LceState.LOADING)
		setLceVisibility(rankingsHolder, LceState.LOADING)

		with(suggestionHolder.recycler) {
			// Must come before the adapter is attached, because RecyclerView.Adapter refuses a
			// stable-id change once it has observers.
			suggestionAdapter.setHasStableIds(true)
			layoutManager = LinearLayoutManager(context)
			adapter = suggestionAdapter
		}
		with(rankingsHolder.recycler) {
			rankingsAdapter.setHasStableIds(true)
			layoutManager = LinearLayoutManager(context)
			adapter = rankingsAdapter
		}

		invalidateMenu()
	}

	/**
	 * Throws if the activity's menuHelper is still null.
	 */
	override fun menuHelper() = feedActivity().menuHelper!!

	private fun setupSwipeRefresh() {
		Utils.styleSwipeRefreshLayout(context, suggestionHolder.swipeRefresh)
		Utils.styleSwipeRefreshLayout(context, rankingsHolder.swipeRefresh)

		suggestionHolder.swipeRefresh.setOnRefreshListener { presenter.getSuggestions() }
		rankingsHolder.swipeRefresh.setOnRefreshListener { presenter.getRankings(deviceTag) }
	}

	private fun setupViewpager() {
		// view is non-null only after onCreateView has returned the inflated layout.
		with(view!!.findViewById<ViewPager>(R.id.community_viewpager)) {
			adapter = CommunityPagerAdapter(suggestionHolder.containerView, rankingsHolder.containerView,
					tabTitles)
			// Any touch on the pager turns off the suggestion page's pull-to-refresh until
			// ACTION_UP, so a sideways swipe does not start a refresh; returning false leaves the
			// event to the pager.
			setOnTouchListener { _, motionEvent ->
				suggestionHolder.swipeRefresh.isEnabled = false
				if (motionEvent.action == MotionEvent.ACTION_UP) {
					suggestionHolder.swipeRefresh.isEnabled = true
				}

				false
			}
			addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
				override fun onPageSelected(position: Int) {
					// selectedTab is what showingRankingsTab and scrollToTop use to tell which
					// page is showing.
					selectedTab = position
					Hub.getSharedPrefsHelper().setPref("last_community_tab", position)
					EventHelper.Log(if (position == RANKINGS_TAB) "Rankings view" else "Community view")
					invalidateMenu()
				}
			})
			// Restoring a saved 1 changes the page from 0, so onPageSelected fires and updates
			// selectedTab; a saved 0 fires nothing and selectedTab keeps its default 0.
			currentItem = Hub.getSharedPrefsHelper().getInt("last_community_tab", SUGGESTIONS_TAB)
		}
		// Tab labels come from CommunityPagerAdapter.getPageTitle.
		view!!.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(
				view!!.findViewById<ViewPager>(R.id.community_viewpager)
		)
	}

	/**
	 * Each property looks its view up again on every access instead of caching it.
	 */
	open class CommunityViewHolder(final override val containerView: View) : LayoutContainer {
		val swipeRefresh: SwipeRefreshLayout
			get() = containerView.findViewById(R.id.community_swipe)
		val recycler: RecyclerView
			get() = containerView.findViewById(R.id.recycler)
		val loading: ProgressBar
			get() = containerView.findViewById(R.id.loadingView)
		val error: ErrorView
			get() = containerView.findViewById(R.id.error_cont)

		/**
		 * Runs at construction, so the layout must already contain error_cont; the suggest link
		 * starts visible.
		 */
		init {
			error.setOtherLinkText(containerView.context.getString(R.string.suggest_share_label))
			error.otherLinkTextView.visibility = View.VISIBLE
		}

		fun stopRefresh() {
			swipeRefresh.isRefreshing = false
		}
	}

	/**
	 * Always exactly two pages, and it reuses the two page views it is given rather than inflating
	 * one per call.
	 */
	class CommunityPagerAdapter(private val suggestionLayout: View,
	                            private val rankingsLayout: View,
	                            private val tabTitles: List<String?>) : PagerAdapter() {
		override fun getCount() = 2

		/**
		 * instantiateItem returns the page view itself as the key, so identity comparison is
		 * enough.
		 */
		override fun isViewFromObject(view: View, obj: Any) = view == obj

		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			// Any position other than SUGGESTIONS_TAB maps to the rankings page.
			val page = if (position == SUGGESTIONS_TAB) suggestionLayout else rankingsLayout
			container.addView(page)
			return page
		}

		override fun getPageTitle(position: Int) = tabTitles[position]
	}

	/**
	 * Inflated with no parent; the view is attached only when the pager's instantiateItem adds it.
	 */
	private val suggestionHolder by lazy {
		CommunityViewHolder(layoutInflater.inflate(R.layout.community_view, null))
	}
	private val rankingsHolder by lazy {
		CommunityViewHolder(layoutInflater.inflate(R.layout.community_view, null))
	}

	/**
	 * An entry is null if there is no context on first access, and the lazy value then keeps that
	 * null.
	 */
	private val tabTitles by lazy {
		listOf(
				context?.getString(R.string.community_suggestions_tab),
				context?.getString(R.string.community_leaderboard_tab)
		)
	}

	/**
	 * Fills in the empty-list texts and makes the error view visible directly, without going
	 * through setLceVisibility.
	 */
	override fun setSuggestionsEmptyError() {
		suggestionHolder.error.setTitleText(getString(R.string.suggestions_error_empty_title))
		suggestionHolder.error.setDetailsText(getString(R.string.suggestions_error_empty))
		suggestionHolder.error.setTapToRetryText(getString(R.string.list_error_refresh))
		suggestionHolder.error.visibility = View.VISIBLE

		setErrorButtonState(suggestionHolder, ErrorButtonState.EMPTY)
	}

	override fun setSuggestionsNetworkError(e: Throwable) {
		val data = Utils.getErrorFromNetwork(e, null)
		suggestionHolder.error.setFromErrorData(data)

		setErrorButtonState(suggestionHolder, ErrorButtonState.NETWORK_ERROR)
	}

	/**
	 * EMPTY shows only the suggest link, and NETWORK_ERROR shows the thread and telegram links
	 * instead.
	 */
	private fun <T : CommunityViewHolder> setErrorButtonState(holder: T, state: ErrorButtonState) = with(holder) {
		error.otherLinkTextView.visibility = if (state == ErrorButtonState.EMPTY) View.VISIBLE else View.GONE
		error.threadLinkTextView.visibility = if (state == ErrorButtonState.EMPTY) View.GONE else View.VISIBLE
		error.telegramLinkTextView.visibility = if (state == ErrorButtonState.EMPTY) View.GONE else View.VISIBLE
	}

	/**
	 * For each state exactly one of spinner, error view and list is VISIBLE, and the other two are
	 * GONE.
	 */
	private fun <T : CommunityViewHolder> setLceVisibility(holder: T, state: LceState) {
		val loadingVisibility = when (state) {
			LceState.LOADING -> View.VISIBLE
			LceState.CONTENT -> View.GONE
			LceState.ERROR -> View.GONE
		}
		val errorVisibility = when (state) {
			LceState.LOADING -> View.GONE
			LceState.CONTENT -> View.GONE
			LceState.ERROR -> View.VISIBLE
		}
		val contentVisibility = when (state) {
			LceState.LOADING -> View.GONE
			LceState.CONTENT -> View.VISIBLE
			LceState.ERROR -> View.GONE
		}

		holder.loading.visibility = loadingVisibility
		holder.error.visibility = errorVisibility
		holder.recycler.visibility = contentVisibility
	}

	/**
	 * Its default of 0 matches SUGGESTIONS_TAB, and only onPageSelected changes it.
	 */
	private var selectedTab: Int = 0

	/**
	 * Shows the list, then hands the adapter its data, then stops any pull-to-refresh spinner.
	 */
	override fun setSuggestions(userNotices: List<PendingUserNotice>) {
		setLceVisibility(suggestionHolder, LceState.CONTENT)
		suggestionAdapter.setList(userNotices)
		suggestionHolder.stopRefresh()
	}

	override fun setSuggestionsError() {
		suggestionHolder.stopRefresh()
		setLceVisibility(suggestionHolder, LceState.ERROR)
	}

	override fun setRankings(rankings: List<Leader>) {
		setLceVisibility(rankingsHolder, LceState.CONTENT)
		rankingsAdapter.setList(rankings)
		rankingsHolder.stopRefresh()
	}

	override fun setRankingsError() {
		rankingsHolder.stopRefresh()
		setLceVisibility(rankingsHolder, LceState.ERROR)
	}

	override fun setRankingsEmptyError() {
		rankingsHolder.error.setTitleText(getString(R.string.rankings_error_empty_title))
		rankingsHolder.error.setDetailsText(getString(R.string.rankings_error_empty))
		rankingsHolder.error.setTapToRetryText(getString(R.string.list_error_refresh))
		rankingsHolder.error.visibility = View.VISIBLE
		setErrorButtonState(rankingsHolder, ErrorButtonState.EMPTY)
	}

	override fun setRankingsNetworkError(e: Throwable) {
		val data = Utils.getErrorFromNetwork(e, null)
		rankingsHolder.error.setFromErrorData(data)

		setErrorButtonState(rankingsHolder, ErrorButtonState.NETWORK_ERROR)
	}

	override fun suggestionClick(view: View) {
		// Throws if the row's community_data tag is not a PendingUserNotice.
		val userNotice = view.getTag(R.id.community_data) as PendingUserNotice
		val alert = SuggestUtils.getAlertReadByUuid(userNotice.pendingUuid)
		// A stored alert for the uuid takes priority; otherwise a pendingState of 2 opens the
		// suggest URI, and any other state does nothing.
		if (alert != null) {
			feedActivity().onAlertClick(alert)
		} else if (userNotice.pendingState == 2) {
			feedActivity().onAlertButtonClick(SuggestUtils.createSuggestUri(userNotice.pendingUuid).toString())
		}
	}

	override fun rankingHeaderClick(view: View) {
		// Clearing the filter is left to the activity's menu helper.
		menuHelper().resetRankingFilter()
	}

	override fun rankingItemClick(view: View) {
		val expandableLayout = view.findViewById<ExpandableLayout>(R.id.points_breakdown)
		val ranking = view.getTag(R.id.community_data) as Leader
		// Records the state the row will have after the toggle, so a collapsed row is stored as
		// true.
		expanded[ranking.userId] = !expandableLayout.isExpanded
		expandableLayout.toggle()
	}

	/**
	 * Ids never clicked count as collapsed.
	 */
	override fun isRankingExpanded(userId: String) = expanded[userId] ?: false


	/**
	 * Shows the refresh spinner first so the reload is visible, then refetches with the deviceTag
	 * that now reflects the toggled filter.
	 */
	fun toggleRankingsFilter() {
		invalidateMenu()
		rankingsHolder.swipeRefresh.isRefreshing = true
		presenter.getRankings(deviceTag)
	}

	/**
	 * null means rankings from all devices, and otherwise the value is this device's tag from
	 * Utils.getDeviceTag(false).
	 */
	override val deviceTag: String? get() {
		val showingAllDevices = menuHelper().showingRankingAllDevices
		return if (showingAllDevices) null else Utils.getDeviceTag(false)
	}

	fun showingRankingsTab(): Boolean {
		return selectedTab == RANKINGS_TAB
	}

	fun showRankingsInfo() {
		rankingsInfoDialog?.show()
	}

	/**
	 * Holds a builder, and show() builds a new dialog on every call; if there is no context on
	 * first access, the lazy value stays null and showRankingsInfo does nothing.
	 */
	private val rankingsInfoDialog by lazy {
		context?.let {
			MaterialDialog.Builder(it)
					.iconRes(R.drawable.ic_info)
					.title(it.getString(R.string.rankings_info_title))
					.content(it.getString(R.string.rankings_info_text))
					.positiveText(R.string.alert_dialog_close)
		}
	}

	/**
	 * Scrolls only the list on the page that is showing.
	 */
	fun scrollToTop() {
		if (showingRankingsTab()) {
			rankingsHolder.recycler.layoutManager?.scrollToPosition(0)
		} else {
			suggestionHolder.recycler.layoutManager?.scrollToPosition(0)
		}
	}

	private enum class ErrorButtonState {
		NETWORK_ERROR,
		EMPTY
	}

	/**
	 * Used by setLceVisibility to pick which one view of a page is visible.
	 */
	enum class LceState {
		LOADING,
		CONTENT,
		ERROR
	}
}
