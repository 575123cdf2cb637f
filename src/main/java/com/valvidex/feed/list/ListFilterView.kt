/*
 * Callback through which the presenter tells the filter screen that its category data changed.
 */
package com.valvidex.feed.list

import com.hannesdorfmann.mosby.mvp.MvpView

interface ListFilterView : MvpView {

    fun markDataChanged()

}
