/*
 * Presenter for the list screen that loads pages of items for the feed and starred tabs, switches
 * between those tabs and a community tab, and records thank and star toggles. Loads go through
 * getListObservable, which reads the menu's filter, sort, device and pending settings from the
 * view and wraps the API's items in a ListData tagged with tab and page. Page one goes through the
 * base class's subscribe path and later pages through a separate SingleSubscriber; loadList and
 * loadMore both call unsubscribe first, which cancels that subscriber along with the base class's.
 * Per-tab data lives in the view's ListViewState, which tab switching reads to restore a list
 * without reloading.
 */
package com.valvidex.feed.list;

import android.content.Context;

import com.valvidex.feed.Constants;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.Hub;
import com.valvidex.feed.community.CommunityFragment;
import com.valvidex.feed.events.EventHelper;
import com.valvidex.feed.events.ListItemEvent;
import com.valvidex.feed.helpers.DetailsActionHelper;
import com.valvidex.feed.model.AlertData;
import com.valvidex.feed.model.ListItem;
import com.valvidex.feed.model.PendingUserNotice;
import com.valvidex.feed.retrofit.DetailsApi;
import com.valvidex.feed.retrofit.ListApi;
import com.valvidex.feed.retrofit.UserNoticeApi;
import com.valvidex.feed.suggest.SuggestUtils;
import com.valvidex.feed.utils.ListFilterUtils;
import com.valvidex.feed.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Pair;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import static com.valvidex.feed.list.ListFragment.BOTTOM_COMMUNITY;
import static com.valvidex.feed.list.ListFragment.BOTTOM_FEED;
import static com.valvidex.feed.list.ListFragment.BOTTOM_STARRED;

class ListPresenter extends MvpLceRxPresenter<ListView, ListData> {

    @Inject
    ListApi listApi;
    @Inject
    DetailsApi detailsApi;
    @Inject
    UserNoticeApi userNoticeApi;
    @Inject
    ListItemEvent listItemEvent;
    @Inject
    DetailsActionHelper detailsActionHelper;

    /**
     * Tab currently shown; compared with BOTTOM_FEED, BOTTOM_STARRED and BOTTOM_COMMUNITY to
     * decide what to load and whether a tab tap is a reselect.
     */
    private int bottomNavPosition = BOTTOM_FEED;
    private Context context;
    /**
     * Subscriber of the latest loadMore request, kept so unsubscribe can cancel it.
     */
    private SingleSubscriber<ListData> olderSubscriber;
    /**
     * Subscriber of the latest notice check; unsubscribeUserNotice cancels and clears it before a
     * new check starts.
     */
    private Subscriber<PendingUserNotice> userNoticeSubscriber;

    ListPresenter() {
        if (!isViewAttached()) return;
        getView().getListComponent().inject(this);
    }

    private Single<ListData> getListObservable(final Integer type, final Integer page) {
        // Each menu setting falls back when no view is attached: pending and device filtering off,
        // sort null, filter type -1.
        final boolean showingPending = getView() != null && getView().getMenuHelper().getShowingListPending();
        final boolean showingListDevice = getView() != null && getView().getMenuHelper().getShowingListDevice();
        final String deviceModel = showingListDevice ? Utils.getDeviceTag(false) : null;
        final String sortName = getView() != null ? getView().getMenuHelper().getListSortName() : null;
        final int filterType = getView() != null ? getView().getMenuHelper().getListFilterType() : -1;
        Single<List<ListItem>> single = null;
        // Only the feed request carries the device, pending and sort settings; the starred request
        // takes just page and categories, and its result is emitted 300 ms late.
        if (type == BOTTOM_FEED) {
            single = listApi.getList(page, ListFilterUtils.getFilterCategoriesByName(filterType), deviceModel, showingPending, sortName);
        } else if (type == BOTTOM_STARRED) {
            single = listApi.getListFavorites(page, ListFilterUtils.getFilterCategoriesByName(filterType)).delay(300L, TimeUnit.MILLISECONDS);
        }
        return single.flatMap(new Func1<List<ListItem>, Single<ListData>>() {
            @Override
            public Single<ListData> call(List<ListItem> listItems) {
                // The API's list is copied into a new ArrayList so the ListData owns its own list;
                // for example page 2 of the starred tab yields ListData(BOTTOM_STARRED, items, 2).
                return Single.just(new ListData(type, new ArrayList<>(listItems), page));
            }
        });
    }

    void loadList(boolean pullToRefresh, boolean clear) {
        unsubscribe();
        // The community tab has no list to load, but any running load has still been cancelled
        // above.
        if (bottomNavPosition == BOTTOM_COMMUNITY) return;
        // Pull-to-refresh discards pending item events and this tab's cached list and resets the
        // view's page to 1 before fetching, so stale items are not merged with the new first page.
        if (pullToRefresh) {
            listItemEvent.clear();
            if (isViewAttached()) {
                getView().getViewState().clearData(bottomNavPosition);
                getView().setPage(1);
            }
        }
        // Always requests page 1; pullToRefresh and clear are handed unchanged to the base class's
        // subscribe.
        subscribe(getListObservable(bottomNavPosition, 1).toObservable(), pullToRefresh, clear);
    }

    void loadMore(int page) {
        unsubscribe();
        Single<ListData> single = getListObservable(bottomNavPosition, page);
        // The load-more indicator is shown before the request and hidden again on both success and
        // error.
        if (isViewAttached())
            getView().showLoadMore(true);
        olderSubscriber = new SingleSubscriber<ListData>() {
            @Override
            public void onSuccess(ListData data) {
                // Results that arrive after the view detaches are dropped.
                if (isViewAttached()) {
                    getView().addMore(data);
                    getView().showLoadMore(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    getView().showLoadMoreError(e);
                    getView().showLoadMore(false);
                }
            }
        };
        // The request runs on the io scheduler and callbacks on the Android main thread, so the
        // view calls above happen on the UI thread.
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(olderSubscriber);
    }

    @Override
    protected void unsubscribe() {
        // The load-more subscriber is held only in this class's field, so it is cancelled here in
        // addition to the base class's subscription.
        super.unsubscribe();
        if (olderSubscriber != null && !olderSubscriber.isUnsubscribed())
            olderSubscriber.unsubscribe();
    }

    void thumbsUpToggle(boolean toggle, long id, int type, String title) {
        // Type indexes Constants.TYPE_STRINGS to name the content type for the request; the cached
        // item is flipped right after the request is handed to detailsActionHelper, without
        // waiting for the response.
        detailsActionHelper.subscribeThank(detailsApi.postThank(Constants.TYPE_STRINGS.get(type), id, toggle));
        // 0 = thanked flag
        getView().getViewState().updateItem(id, 0, toggle);
        // Only turning the thank on is logged as a toolbar action.
        if (toggle) {
            EventHelper.ToolbarAction("Toolbar - Thank", type, id, title);
        }
    }

    void starToggle(boolean toggle, long id, int type, String title) {
        // Same pattern as thumbsUpToggle, applied to the favorite flag and logged only when the
        // star is set.
        detailsActionHelper.subscribeFavorite(detailsApi.postFavorite(Constants.TYPE_STRINGS.get(type), id, toggle));
        // 1 = favorited flag
        getView().getViewState().updateItem(id, 1, toggle);
        if (toggle) {
            EventHelper.ToolbarAction("Toolbar - Star", type, id, title);
        }
    }

    void checkListItemEvent() {
        // Item changes are pushed once and then cleared; with no view attached they stay queued
        // for a later call.
        if (!listItemEvent.isEmpty() && isViewAttached()) {
            getView().updateListState(listItemEvent);
            listItemEvent.clear();
        }
    }

    void bottomNavigationSelected(int position) {
        // Tapping the tab already selected scrolls it to the top instead of reloading: the
        // community fragment scrolls itself, other tabs scroll to (0, 0).
        if (bottomNavPosition == position) {
            if (position == BOTTOM_COMMUNITY) {
                CommunityFragment fragment = getView().getCommunityFragment();
                if (fragment != null) {
                    fragment.scrollToTop();
                }
            } else {
                getView().scrollTo(new Pair<>(0, 0));
            }
        } else {
            if (position == BOTTOM_STARRED) {
                EventHelper.Log("Starred view");
            } else if (position == BOTTOM_COMMUNITY) {
                EventHelper.Log("Community view");
            }
            getView().switchMenu(position);
            // For community the position is stored and its fragment added, then the method returns
            // before any list data is read or loaded.
            if (position == BOTTOM_COMMUNITY) {
                getView().hideAll();
                getView().switchPosition(position);
                bottomNavPosition = position;
                getView().addCommunityFragment();
                return;
            }
            // Leaving community hides everything and removes its fragment before a list tab is
            // shown again.
            if (bottomNavPosition == BOTTOM_COMMUNITY) {
                getView().hideAll();
                getView().removeCommunityFragment();
            }
            // Must be set before getCacheListData, which reads the cache for bottomNavPosition.
            bottomNavPosition = position;
            ListData data = getCacheListData();
            // A cached tab is restored as it was: for example a cached feed list with page 3 sets
            // the view's page to 3, shows the stored items and scroll position, and makes no
            // request; an empty cache calls loadList(false, true).
            if (!data.empty()) {
                getView().setPage(data.getPage());
                getView().setData(data, true);
                getView().showContent();
                getView().scrollTo(data.getScrollPos());
            } else {
                getView().switchPosition(position);
                loadList(false, true);
            }
        }
    }

    private ListData getCacheListData() {
        // Never null, since ListViewState.getListData returns an empty ListData for a tab with
        // nothing cached.
        return getView().getViewState().getListData(bottomNavPosition);
    }

    private void unsubscribeUserNotice() {
        if (userNoticeSubscriber != null && !userNoticeSubscriber.isUnsubscribed())
            userNoticeSubscriber.unsubscribe();
        userNoticeSubscriber = null;
    }

    void checkUserNotices() {
        unsubscribeUserNotice();
        // Skipped when logged out, after any earlier check has already been cancelled.
        if (!Hub.isLoggedIn()) return;

        userNoticeSubscriber = new Subscriber<PendingUserNotice>() {
            @Override
            public void onCompleted() {
                if (isViewAttached())
                    getView().initAlertState();
            }

            @Override
            public void onNext(PendingUserNotice pendingUserNotice) {
                SuggestUtils.Companion.parsePendingUserNotice(pendingUserNotice);
            }

            @Override
            public void onError(Throwable e) {

            }
        };
        // Each check runs on a new thread and observes on the main thread; the list response is
        // flattened so onNext parses one notice at a time, and the alert state is refreshed only
        // once the whole stream completes.
        userNoticeApi.getPendingNoticeCheck(true)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapIterable(list -> list)
                .subscribe(userNoticeSubscriber);
    }

    void markNoticeRead(AlertData data) {
        SuggestUtils.Companion.markAlertRead(data);
    }

    public Context getContext() {
        // The application context is fetched on first use and cached for later calls.
        if (context == null)
            this.context = FeedApplication.getContext();
        return context;
    }
}
