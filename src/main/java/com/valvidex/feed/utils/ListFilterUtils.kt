/*
 * Keeps per-category on/off filter flags in shared preferences under "filter_categories", and Gson
 * reads them back as a map from category id to flag. The readers turn that map into either a
 * category-name-to-0/1 map or the list of enabled category ids from Constants. Every call reads
 * the preference again, and nothing is cached between calls.
 */
package com.valvidex.feed.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvidex.feed.Constants
import com.valvidex.feed.Hub
import java.util.ArrayList
import rx.Observable

class ListFilterUtils {
    companion object {
        private fun getFilterCategoryJson(): MutableMap<Int, Boolean> {
            val json = Hub.getSharedPrefsHelper().getPref("filter_categories", "{}")
            val type = object : TypeToken<Map<Int, Boolean>>() { }.type

            // Gson parses the stored text; the "{}" default gives an empty map when nothing has
            // been saved yet.
            return Gson().fromJson<MutableMap<Int, Boolean>>(json, type)
        }

        @JvmStatic
        fun getFilterCategoriesByName(willAdd: Int = -1) : Map<String, Int> {
            val ret = hashMapOf<String, Int>()
            // The default of -1 means no type is forced.
            val addFilter = willAdd != -1

            Observable.from(getFilterCategoryJson().entries).toBlocking().forEach {
                // Only ids that have a stored entry appear in the result, so categories never
                // toggled add no name here.
                val typeString = Constants.TYPE_STRINGS[it.key]

                // disabled categories, or every category when a type is forced, get 0
                if (!it.value || addFilter) {
                    ret[typeString] = 0
                }
            }

            if (addFilter) {
                val typeString = Constants.TYPE_STRINGS[willAdd]
                // With stored {1=true, 2=false} and willAdd=2, both names first get 0 and then the
                // name for 2 is raised to 1.
                ret[typeString] = 1
            }

            return ret
        }

        @JvmStatic
        fun toggleFilterCategory(id: Int, setting: Boolean) {
            val current = getFilterCategoryJson()
            current[id] = setting
            Hub.getSharedPrefsHelper().setPref("filter_categories", current.toString())
        }

        @JvmStatic
        fun getFilterCategory(id: Int): Boolean {
            // categories without a stored setting count as enabled
            return getFilterCategoryJson()[id] ?: true
        }

        @JvmStatic
        fun getEnabledFilterCategories(): MutableList<Int> {
            // A category never toggled counts as enabled because getFilterCategory defaults to
            // true, and each id reads the preference again.
            return ArrayList(Constants.TYPE_CATEGORY_IDS.filter {
                // add to filter if it's enabled
                getFilterCategory(it)
            })
        }
    }
}
