/*
 * Receives the CategoryAdapter.ViewHolder involved in a category click or a long click.
 */
package com.valvidex.feed.list;

interface CategoryClickListener {
    void filterCategoryClick(CategoryAdapter.ViewHolder viewHolder);

    void filterCategoryLongClick(CategoryAdapter.ViewHolder viewHolder);
}
