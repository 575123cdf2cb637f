/*
 * Shows a grid of filter categories in which a tap toggles one category and a long press can
 * switch all the other categories at once. Dependencies are injected in onCreateView, so the
 * Dagger component exists when Mosby calls createPresenter. The presenter decides long presses and
 * calls back markDataChanged. Any filter change sets clearCache, which other code reads through
 * shouldClearCache.
 */
package com.valvidex.feed.list

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.valvidex.feed.FeedActivity
import com.valvidex.feed.R
import com.valvidex.feed.events.EventHelper
import com.valvidex.feed.utils.ListFilterUtils
import com.valvidex.feed.utils.Utils

import javax.inject.Inject

import trikita.log.Log

class ListFilterFragment : MvpFragment<ListFilterView, ListFilterPresenter>(), CategoryClickListener, ListFilterView {

    private var clearCache = false

    @Inject lateinit var categoryAdapter: CategoryAdapter

    private lateinit var listFilterComponent: ListFilterComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment instance is kept across configuration changes, so clearCache survives, but
        // each new view injects again and gets a fresh adapter.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        injectDependencies()

        return inflater.inflate(R.layout.fragment_filter, container, false)
    }

    private fun injectDependencies() {
        listFilterComponent = DaggerListFilterComponent
                .builder()
                .listFilterModule(ListFilterModule(this))
                .build()
        listFilterComponent.inject(this)
    }

    override fun createPresenter(): ListFilterPresenter {
        return listFilterComponent.presenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        categoryAdapter.setHasStableIds(true)

        val itemsPerRow = resources.getInteger(R.integer.grid_category_items_per_row)
        val gridLayoutManager = GridLayoutManager(context, itemsPerRow, GridLayoutManager.VERTICAL, false)

        with (getView()!!.findViewById<RecyclerView>(R.id.recyclerView)) {
            adapter = categoryAdapter
            layoutManager = gridLayoutManager
            isNestedScrollingEnabled = false
        }

        val activity = this.activity as FeedActivity
        activity.setSupportActionBar(getView()!!.findViewById(R.id.toolbar))
        // Top padding equal to the status bar height keeps the content below the status bar.
        view.setPadding(0, activity.statusBarHeight, 0, 0)

        EventHelper.Log("Filter view")
    }

    override fun filterCategoryClick(viewHolder: CategoryAdapter.ViewHolder) {
        filterCategory(viewHolder, false)
    }

    override fun filterCategoryLongClick(viewHolder: CategoryAdapter.ViewHolder) {
        filterCategory(viewHolder, true)
    }

    /**
     * The visibility of innerRoot is treated as the category's current enabled state. For example,
     * if only category 4 is enabled and it is long-pressed, all other categories are enabled and
     * nothing else happens. If 4 is hidden when long-pressed, the others are disabled, and 4 is
     * then revealed and enabled, leaving it as the only category.
     */
    private fun filterCategory(viewHolder: CategoryAdapter.ViewHolder, longClick: Boolean) {
        val categoryId = viewHolder.root.getTag(R.id.category_id) as Int
        val innerRoot = viewHolder.innerRoot
        val visible = innerRoot.visibility == View.VISIBLE

        Log.d("category [%s] visible [%s]", categoryId, visible)

        if (longClick && presenter.processLongClick(ListFilterUtils.getEnabledFilterCategories(), categoryId, visible)) {
            return
        }

        // The reveal is centred on the inner root's midpoint, and visible selects its direction.
        Utils.createCircularReveal(viewHolder.innerRoot,
                (viewHolder.innerRoot.x + viewHolder.innerRoot.width / 2).toInt(),
                (viewHolder.innerRoot.y + viewHolder.innerRoot.height / 2).toInt(),
                visible)

        val startTextColor = getTextColor(visible)
        val endTextColor = getTextColor(!visible)

        Utils.changeTextColor(startTextColor, endTextColor, viewHolder.title)

        // The stored filter is set to the opposite of the current visibility, matching the
        // animation.
        ListFilterUtils.toggleFilterCategory(categoryId, !visible)

        clearCache = true
    }

    /**
     * Enabled categories use white text and disabled ones use the theme's hint colour.
     */
    private fun getTextColor(visible: Boolean): Int {
        return if (visible) {
            Utils.getColor(context, R.color.white)
        } else {
            Utils.getAttrColor(context, R.attr.themeTextHint)
        }
    }

    fun shouldClearCache(): Boolean = clearCache

    override fun markDataChanged() {
        clearCache = true

        categoryAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()

        (activity as FeedActivity).invalidateOptionsMenu()
    }

}
