/*
 * Contract between the list screen and ListPresenter and ListViewState: on top of Mosby's
 * load-content-error calls it covers tab switching, paging, scroll restore and community fragment
 * handling, and gives access to the menu settings, cached view state and Dagger component the
 * presenter reads.
 */
package com.valvidex.feed.list;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.valvidex.feed.community.CommunityFragment;
import com.valvidex.feed.events.ListItemEvent;
import com.valvidex.feed.helpers.FeedMenuHelper;
import com.valvidex.feed.model.ListItem;

import java.util.ArrayList;

import kotlin.Pair;

interface ListView extends MvpLceView<ListData> {

    void switchMenu(int position);

    void switchPosition(int position);

    /**
     * Page the view counts from; the presenter resets it to 1 on pull-to-refresh and restores a
     * cached tab's page on tab switch.
     */
    void setPage(int page);

    void addMore(ListData lceData);

    void showLoadMore(boolean show);

    void showLoadMoreError(Throwable e);

    void addCommunityFragment();

    void removeCommunityFragment();

    void scrollTo(Pair<Integer, Integer> scrollPos);

    void updateListState(ListItemEvent listItemEvent);

    void setData(ListData data, boolean forceSet);

    void hideAll();

    void initAlertState();

    void setBottomNavPosition(int position);

    ListViewState getViewState();

    FeedMenuHelper getMenuHelper();

    CommunityFragment getCommunityFragment();

    void setAdapterListItems(ArrayList<ListItem> objects);

    ListComponent getListComponent();

    void loadData(boolean pullToRefresh, boolean bypassCache);
}
