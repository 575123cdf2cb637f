/*
 * Dagger module for the list screen: it supplies the click listener given to its constructor, and
 * builds a ListAdapter around that listener, kept once per UserScope component.
 */
package com.valvidex.feed.list;

import dagger.Module;
import dagger.Provides;

@Module
class ListModule {
    private ListItemClickListener listItemClickListener;

    ListModule(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    @Provides
    ListItemClickListener providesListItemClickListener() {
        return listItemClickListener;
    }

    @UserScope
    @Provides
    ListAdapter providesListAdapter(ListItemClickListener listItemClickListener) {
        return new ListAdapter(listItemClickListener);
    }
}
