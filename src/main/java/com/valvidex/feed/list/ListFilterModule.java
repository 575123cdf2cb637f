/*
 * Supplies the filter screen's presenter, the click listener given at construction, and a
 * CategoryAdapter built around a listener passed in by Dagger.
 */
package com.valvidex.feed.list;

import dagger.Module;
import dagger.Provides;

@Module
class ListFilterModule {
    private CategoryClickListener categoryClickListener;

    /**
     * The listener is stored as given and later returned unchanged by
     * providesCategoryClickListener.
     */
    ListFilterModule(CategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    @Provides
    ListFilterPresenter providesListFilterPresenter() {
        return new ListFilterPresenter();
    }

    @Provides
    CategoryClickListener providesCategoryClickListener() {
        return categoryClickListener;
    }

    @Provides
    CategoryAdapter providesCategoryAdapter(CategoryClickListener categoryClickListener) {
        // Builds a new adapter on every call; the module keeps no reference to it.
        return new CategoryAdapter(categoryClickListener);
    }
}
