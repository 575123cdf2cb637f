/*
 * Decides what a long press on a filter category does to every other category, then tells the view
 * its data changed.
 */
package com.valvidex.feed.list

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.valvidex.feed.Constants
import com.valvidex.feed.utils.ListFilterUtils

class ListFilterPresenter : MvpBasePresenter<ListFilterView>() {

    /**
     * Other categories are enabled when the pressed one is the only enabled category, and disabled
     * otherwise. Returning true tells the fragment to skip toggling the pressed category; a hidden
     * category that is not the only one returns false, so the fragment enables it.
     */
    fun processLongClick(enabledFilterCategories: List<Int>, categoryId: Int,
                         visible: Boolean): Boolean {
        val soloTapped = enabledFilterCategories.size == 1 &&
                enabledFilterCategories.first() == categoryId
        bulkToggleCategories(categoryId, soloTapped)

        view?.markDataChanged()

        return soloTapped || visible
    }

    private fun bulkToggleCategories(categoryId: Int, soloTapped: Boolean) {
        Constants.TYPE_CATEGORY_IDS
                .filter { it != categoryId }
                .forEach {
                    ListFilterUtils.toggleFilterCategory(it, soloTapped)
                }
    }

}
