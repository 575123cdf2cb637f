/*
 * Holds the activity's options-menu state and applies it to a Menu and to the list and community
 * fragments, which it finds by tag. That state covers the ranking and list filters, sort
 * visibility and position, and the bottom-bar tab. onCreateOptionsMenu must store the menu and
 * onPrepareOptionsMenu must store the FragmentManager before any method reads them, or the
 * lateinit access throws. The setters change state and ask a fragment to reload, and
 * onPrepareOptionsMenu recomputes each item's visibility. The state goes through a Parcel so it
 * survives recreation, but a restored instance starts with listFilterType at -1.
 */
package com.valvidex.feed.helpers

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.Menu

import com.valvidex.feed.Constants
import com.valvidex.feed.Hub
import com.valvidex.feed.R
import com.valvidex.feed.community.CommunityFragment
import com.valvidex.feed.list.ListFragment

import trikita.log.Log

@Suppress("PLUGIN_WARNING")
class FeedMenuHelper() : Parcelable {

    private lateinit var fragmentManager: FragmentManager

    lateinit var menu: Menu

    /**
     * vars here are the states of the different activity menus
     */
    var showingRankingAllDevices = true
    /**
     * -1 means no filter type. showingListFilter and listHasFilter both test for that value.
     */
    var listFilterType = -1
    var showingListPending = false
    var showingListDevice = false
    var showingSort = false
    var listSortPosition = 0

    /**
     * 1 is the tab that shows the list feed. The list accessors and the sort visibility only
     * report true on that tab.
     */
    private var bottomBarPosition = 1

    /**
     * Reads fragmentManager, so it only works after onPrepareOptionsMenu has run. It returns null
     * when no fragment has the tag.
     */
    private fun <T : Fragment> getFragment(tag: String) = fragmentManager.findFragmentByTag(tag) as T?

    fun showingListPending() = showingListPending && bottomFeedShowing()
    fun showingListDevice() = showingListDevice && bottomFeedShowing()
    fun showingListFilter() = listFilterType != -1 && bottomFeedShowing()

    private fun bottomFeedShowing() = bottomBarPosition == 1

    /**
     * Indexes the constant options array, so a listSortPosition outside its range throws.
     */
    val listSortName: String
        get() = Constants.PREF_SETTINGS_LIST_SORT_OPTIONS[listSortPosition]

    fun showRankingsInfo() {
        getFragment<CommunityFragment>("COMMUNITY_FRAGMENT")?.showRankingsInfo()
    }

    private fun fragmentExists(tag: String) = getFragment<Fragment>(tag) != null

    private fun toggleMenuVisible(id: Int, visible: Boolean) {
        // getItem takes a position, not a resource id, so each ACTION_* value must match that
        // item's order in the menu.
        menu.getItem(id).isVisible = visible
    }

    private fun listHasFilter() = showingListPending || showingListDevice || listFilterType != -1
    private fun rankingHasFilter() = !showingRankingAllDevices

    /**
     * Returns true when the back press was consumed by clearing a filter. The list filter is
     * checked first and only on tab 1. The ranking filter only counts while the community fragment
     * shows its rankings tab. For example, with both filters set on tab 1, only the list is reset.
     */
    fun onBackPressed(): Boolean {
        Log.d("hasFilter [%s] bottomBarPos [%s] rankingHasFilter [%s] showingRankingsTab [%s]",
                listHasFilter(), bottomBarPosition, rankingHasFilter(), getFragment<CommunityFragment>("COMMUNITY_FRAGMENT")?.showingRankingsTab() ?: false)
        when {
            listHasFilter() && bottomBarPosition == 1 -> {
                resetListFeed()
                return true
            }
            rankingHasFilter() && (getFragment<CommunityFragment>("COMMUNITY_FRAGMENT")?.showingRankingsTab() ?: false) -> {
                resetRankingFilter()
                return true
            }
            else -> return false
        }
    }

    /**
     * Flips only while the list fragment exists. The sort panel follows on the next
     * onPrepareOptionsMenu through showSort.
     */
    fun toggleSort() {
        if (getFragment<ListFragment>("LIST_FRAGMENT") != null) {
            showingSort = !showingSort
        }
    }

    fun resetRankingFilter() {
        showingRankingAllDevices = true
        getFragment<CommunityFragment>("COMMUNITY_FRAGMENT")?.toggleRankingsFilter()
    }

    fun resetListFeed() {
        showingListDevice = false
        showingListPending = false
        listFilterType = -1
        getFragment<ListFragment>("LIST_FRAGMENT")?.loadDataAndReset()
    }

    /**
     * Both flags come from one id, so choosing one clears the other, and any other id clears both.
     * listFilterType is left as it is.
     */
    fun setListFeed(actionId: Int) {
        showingListPending = actionId == R.id.action_pending
        showingListDevice = actionId == R.id.action_list_device

        getFragment<ListFragment>("LIST_FRAGMENT")?.loadDataAndReset()
    }

    fun setRankingFilter(actionId: Int) {
        // Any id other than action_devices switches the rankings to the per-device filter.
        showingRankingAllDevices = actionId == R.id.action_devices
        getFragment<CommunityFragment>("COMMUNITY_FRAGMENT")?.toggleRankingsFilter()
    }

    fun switchPosition(position: Int) {
        bottomBarPosition = position
    }

    /**
     * The sort panel is visible only when the screen allows it and the user has toggled it on.
     * When it opens, the stored position is selected again.
     */
    private fun showSort(show: Boolean) {
        getFragment<ListFragment>("LIST_FRAGMENT")?.setSortVisibility(show && showingSort)
        if (show && showingSort) {
            getFragment<ListFragment>("LIST_FRAGMENT")?.activateSortChild(listSortPosition)
        }
    }

    fun onCreateOptionsMenu(menu: Menu) {
        this.menu = menu
    }

    fun onPrepareOptionsMenu(fm: FragmentManager) {
        this.fragmentManager = fm

        val isStaff = Hub.getSharedPrefsHelper().getBoolean("is_staff", false)

        val isFilterShowing = fragmentExists("FILTER_FRAGMENT")
        val isDetailsShowing = fragmentExists("DETAILS_FRAGMENT")
        val isCommunityShowing = fragmentExists("COMMUNITY_FRAGMENT")

        // For example, on tab 1 with no filter, community or details fragment present, sort is
        // shown; any of those fragments, or another tab, hides it.
        val shouldSortShow = !isFilterShowing && !isCommunityShowing && !isDetailsShowing && bottomFeedShowing()
        val shouldInfoShow = (getFragment<CommunityFragment>("COMMUNITY_FRAGMENT")?.showingRankingsTab()
                ?: false) && !isDetailsShowing

        showSort(shouldSortShow)

        Log.d("isStaff %s | filterShowing %s | detailsShowing %s | communityShowing %s | bottomBarPos %s ",
                isStaff, isFilterShowing, isDetailsShowing, isCommunityShowing, bottomBarPosition)

        toggleMenuVisible(ACTION_FILTER, !isFilterShowing && !isCommunityShowing && !isDetailsShowing)
        toggleMenuVisible(ACTION_SORT, shouldSortShow)

        // Staff only, and the two items are mutually exclusive: pending is offered while the live
        // list shows, and live is offered while pending shows.
        toggleMenuVisible(ACTION_PENDING, shouldSortShow && isStaff && !showingListPending)
        toggleMenuVisible(ACTION_LIVE, shouldSortShow && isStaff && showingListPending)

        toggleMenuVisible(ACTION_INFO, shouldInfoShow)
        // Device is offered while all devices are shown, and devices is offered while the device
        // filter is on.
        toggleMenuVisible(ACTION_DEVICE, shouldInfoShow && showingRankingAllDevices)
        toggleMenuVisible(ACTION_DEVICES, shouldInfoShow && !showingRankingAllDevices)

        toggleMenuVisible(ACTION_LIST_DEVICE, shouldSortShow && !showingListDevice)
        toggleMenuVisible(ACTION_LIST_FEED, shouldSortShow && showingListDevice)

        toggleMenuVisible(ACTION_SUGGEST_ADD, isCommunityShowing && !isDetailsShowing)
    }

    /**
     * Fields are read in the same order writeToParcel writes them, so changing one side requires
     * changing the other.
     */
    constructor(source: Parcel) : this() {
        this.showingRankingAllDevices = source.readInt() == 1
        this.showingListPending = source.readInt() == 1
        this.showingListDevice = source.readInt() == 1
        this.showingSort = source.readInt() == 1
        this.listSortPosition = source.readInt()
        this.bottomBarPosition = source.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (showingRankingAllDevices) 1 else 0)
            writeInt(if (showingListPending) 1 else 0)
            writeInt(if (showingListDevice) 1 else 0)
            writeInt(if (showingSort) 1 else 0)
            writeInt(listSortPosition)
            writeInt(bottomBarPosition)
        }
    }

    override fun describeContents() = 0

    companion object {
        const val ACTION_FILTER = 0
        @JvmField
        var ACTION_SORT = 1
        @JvmField
        var ACTION_INFO = 2
        @JvmField
        var ACTION_DEVICE = 3
        @JvmField
        var ACTION_DEVICES = 4
        @JvmField
        var ACTION_LIST_DEVICE = 5
        @JvmField
        var ACTION_LIST_FEED = 6
        @JvmField
        var ACTION_SUGGEST_ADD = 7
        @JvmField
        var ACTION_PENDING = 8
        @JvmField
        var ACTION_LIVE = 9

        /**
         * Parcelable requires this static CREATOR so instances can be rebuilt from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FeedMenuHelper> = object : Parcelable.Creator<FeedMenuHelper> {
            override fun createFromParcel(source: Parcel): FeedMenuHelper {
                return FeedMenuHelper(source)
            }

            override fun newArray(size: Int): Array<FeedMenuHelper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
