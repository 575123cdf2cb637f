/*
 * Declares what the category filter component supplies: a category adapter, a presenter and
 * fragment injection.
 */
package com.valvidex.feed.list;

@UserScope
interface ListFilterComponent {
    void inject(ListFilterFragment listFilterFragment);

    CategoryAdapter categoryAdapter();

    ListFilterPresenter presenter();
}
