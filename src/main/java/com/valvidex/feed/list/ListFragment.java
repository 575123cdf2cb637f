/*
 * Shows a paged list of feed items in a swipe-to-refresh view, with a bottom navigation bar that
 * switches between the starred, feed and community tabs. It follows Mosby's load-content-error
 * pattern. User actions call into the presenter, and the presenter reports back through setData,
 * addMore, showLoading, showError and similar methods. A retained ListViewState keeps the data,
 * the tab and the scroll position so they survive view recreation. Paging is driven by the scroll
 * listener and guarded by canLoadMore and isLoadingMore, and an unread-alert banner is filled from
 * a Realm query.
 */
package com.valvidex.feed.list;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.hannesdorfmann.mosby.mvp.viewstate.lce.LceViewState;
import com.hannesdorfmann.mosby.mvp.viewstate.lce.MvpLceViewStateFragment;
import com.valvidex.feed.Constants;
import com.valvidex.feed.FeedActivity;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.FeedView;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.community.CommunityFragment;
import com.valvidex.feed.drawer.DrawerFragment;
import com.valvidex.feed.events.EventHelper;
import com.valvidex.feed.events.ListItemEvent;
import com.valvidex.feed.helpers.DetailsActionHelper;
import com.valvidex.feed.helpers.FeedMenuHelper;
import com.valvidex.feed.model.AlertData;
import com.valvidex.feed.model.ErrorMessageData;
import com.valvidex.feed.model.ListItem;
import com.valvidex.feed.utils.Utils;
import com.valvidex.feed.views.BypassLinearLayoutManager;
import com.valvidex.feed.views.ErrorView;
import com.valvidex.feed.views.RichBottomNavigationView;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as the presenter's list view, as the item click listener for adapter rows, and as the
 * swipe layout's own refresh listener.
 */
public class ListFragment extends MvpLceViewStateFragment<SwipeRefreshLayout, ListData, ListView, ListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, ListItemClickListener, ListView {

    // BottomNavigationView tabs
    public static final int BOTTOM_STARRED = 0;
    /**
     * These tab indexes are what the view state stores, what the presenter receives and what
     * setBottomNavPosition maps back to menu item ids.
     */
    public static final int BOTTOM_FEED = 1;
    public static final int BOTTOM_COMMUNITY = 2;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.contentView)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bottom_navigation)
    RichBottomNavigationView bottomNavigationView;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.community_cont)
    View communityCont;

    @BindView(R.id.error_cont)
    ErrorView errorCont;

    @BindView(R.id.alert_cont)
    RelativeLayout alertCont;

    @BindView(R.id.alert_title_text)
    TextView alertTitle;

    @BindView(R.id.sort_cont)
    LinearLayout sortCont;

    /**
     * ListFragment_ViewBinding wires this to the alert banner through a debouncing click listener.
     */
    @OnClick(R.id.alert_cont)
    void onAlertClicked() {
        alertClick();
    }

    /**
     * Wired to the banner's remove button; the button has no field of its own.
     */
    @OnClick(R.id.alert_remove)
    void onAlertRemoveClicked() {
        alertRemoveClick();
    }

    /**
     * These are set in onViewCreated. feedView is cleared in onDestroyView, so any callback that
     * arrives later has to check it for null.
     */
    ListAdapter adapter;
    FeedView feedView;
    BypassLinearLayoutManager layoutManager;

    /**
     * Built in injectDependencies. It must exist before createPresenter runs and before
     * onViewCreated asks it for the adapter.
     */
    ListComponent listComponent;

    private Unbinder unbinder;

    /**
     * Created in onCreate. It passes view state restore and save through the back-stack support
     * logic.
     */
    private MvpViewStateBackStackSupportDelegate backStackSupportDelegate;

    /**
     * Holds the last page requested. It starts at 1, loadMore pre-increments it before calling the
     * presenter (1 becomes 2), and setPage lets the presenter overwrite it.
     */
    private int page = 1;

    /**
     * Turned on by setData for the current tab. Turned off when addMore gets an empty page or a
     * load-more call fails with HTTP 404.
     */
    private boolean canLoadMore;
    /**
     * Mirrors showLoadMore, so the scroll listener never asks for another page while one is
     * loading.
     */
    private boolean isLoadingMore;

    /**
     * Snapshot of the list style settings taken in setupStyle; onResume compares it with the
     * current settings to decide whether the rows need redrawing.
     */
    private boolean colorListBg = true, compactListStyle = false;

    /**
     * The unread alert found by initAlertState. alertShown keeps the banner's visibility so that a
     * rebuilt view can restore it in onCreateView.
     */
    AlertData alertData;
    private boolean alertShown;

    /**
     * Recorded in listClick before details open, and read in onViewStateInstanceRestored to choose
     * between keeping the bar hidden and sliding it back in.
     */
    private boolean bottomNavHidden;

    /**
     * Builds the Dagger component that supplies the presenter and adapter. Because it is called
     * from onCreateView, the component is rebuilt each time the view is created.
     */
    protected void injectDependencies() {
        listComponent = DaggerListComponent.builder().listModule(new ListModule(this))
                .mainComponent(FeedApplication.getMainComponent())
                .build();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        injectDependencies();
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // The unbinder is kept so onDestroyView can release every bound view.
        unbinder = ButterKnife.bind(this, view);
        // Retry is forwarded to the LCE base class's error view, so the base class's retry
        // handling runs; the other link opens the suggestion flow.
        ErrorView.OnErrorClickListener errorClick = new ErrorView.OnErrorClickListener() {
            @Override
            public void refreshClick() {
                errorView.performClick();
            }

            @Override
            public void otherLinkClick() {
                DrawerFragment.suggestClick(getContext());
            }
        };
        errorCont.setOnErrorClickListener(errorClick);

        // The instance is retained but the views are new, so the banner's visibility comes from
        // alertShown.
        alertCont.setVisibility(alertShown ? View.VISIBLE : View.GONE);
        // Has to run after binding, because it walks the children of sortCont.
        setupSortCont();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backStackSupportDelegate = new MvpViewStateBackStackSupportDelegate();

        // A retained instance keeps fields such as page, canLoadMore, alertData and the view state
        // across configuration changes, while the views are rebound on every onCreateView.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hosting activity must implement FeedView, or this cast throws.
        feedView = (FeedView) getActivity();

        if (backStackSupportDelegate != null) {
            backStackSupportDelegate.onViewCreated(getViewState(), getMvpDelegate(), savedInstanceState);
        }

        setupStyle();

        // The adapter comes from the component built in onCreateView.
        adapter = listComponent.adapter();
        adapter.setHasStableIds(true);

        layoutManager = new BypassLinearLayoutManager(getActivity());
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(9);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Removes any existing scroll listeners so that only the paging listener below is
        // attached.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int itemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Asks for the next page only when paging is allowed, no page is loading, and the
                // last item is visible in a list of at least 10 items. For example, with 20 items,
                // showing position 19 triggers loadMore; a 9-item list never pages.
                if (!canLoadMore || isLoadingMore || !(lastVisibleItem == itemCount - 1 &&
                        itemCount > 0 && itemCount >= 10)) {
                    return;
                }

                loadMore();
            }
        });

        // Unknown menu ids fall back to the feed tab. The current scroll position is saved before
        // the view state records the new tab, and then the presenter loads that tab.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            int pos;
            if (itemId == R.id.action_community) {
                pos = BOTTOM_COMMUNITY;
            } else if (itemId == R.id.action_star) {
                pos = BOTTOM_STARRED;
            } else {
                pos = BOTTOM_FEED;
            }

            calculateListScrollPos();
            getViewState().setBottomNavPosition(pos);

            presenter.bottomNavigationSelected(pos);

            // Returning true lets BottomNavigationView show the tapped item as selected.
            return true;
        });

        // contentView from the LCE base class and swipeRefreshLayout are bound to the same
        // R.id.contentView view.
        contentView.setOnRefreshListener(this);
        Utils.styleSwipeRefreshLayout(getContext(), swipeRefreshLayout);

        feedView.setSupportActionBar(toolbar);
        feedView.setActionBarToggle(toolbar);

        // The top padding keeps the layout below the status bar.
        coordinatorLayout.setPadding(0, feedView.getStatusBarHeight(), 0, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        backStackSupportDelegate.onSaveInstanceState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound fields are null, which is why setSortVisibility checks sortCont.
        unbinder.unbind();

        feedView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the scroll position into the view state whenever the fragment leaves the
        // foreground.
        calculateListScrollPos();
    }

    @Override
    public void onResume() {
        // After the base resume, stale data is reloaded only while the first page is shown,
        // without the pull-to-refresh spinner and without bypassing the cache.
        super.onResume();
        // load data again if data is stale
        if (getViewState().getListData().stale() && getViewState().getListData().getPage() == 1) loadData(false, false);

        // Redraws the rows only when a style setting changed since the last snapshot, then takes a
        // new snapshot.
        if (colorListBg != Utils.shouldColorListBg() || compactListStyle != Utils.isCompactStyle()) {
            toggleStyle();
            setupStyle();
        }

        presenter.checkUserNotices();

        // Check if we've forgotten to register our token
        Utils.checkNotificationToken(getContext());
    }

    @Override
    public void onNewViewStateInstance() {
        // A fresh state starts on the feed tab, with no community fragment and the feed menu.
        super.onNewViewStateInstance();
        setBottomNavPosition(BOTTOM_FEED);
        removeCommunityFragment();
        switchMenu(BOTTOM_FEED);
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // A restored state with an empty adapter is loaded again as a pull-to-refresh.
        if (getData().empty()) loadData(true);

        // Moves the bar 56dp down. It then either stays hidden or slides back to 0 after a 520 ms
        // delay over 200 ms.
        bottomNavigationView.setTranslationY(Utils.dpToPx(getContext(), 56));

        if (bottomNavHidden) {
            bottomNavigationView.setHidden(true);
        } else {
            ObjectAnimator navAnim = ObjectAnimator.ofFloat(bottomNavigationView, "translationY", 0f);
            navAnim.setInterpolator(new FastOutSlowInInterpolator());
            navAnim.setStartDelay(520);
            navAnim.setDuration(200);
            navAnim.start();
        }
    }

    @NonNull
    @Override
    public LceViewState<ListData, ListView> createViewState() {
        return new ListViewState();
    }

    @Override
    public ListViewState getViewState() {
        return (ListViewState) super.getViewState();
    }

    @NonNull
    @Override
    public ListData getData() {
        // Built from the adapter's current items and the tab stored in the view state, so it
        // reflects what is on screen.
        return new ListData(getViewState().getBottomNavPosition(), adapter.getListItems());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login reload the list, using the default cache bypass.
        if (requestCode == DrawerFragment.LOGIN_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                loadData(false);
            }
        }
    }

    private int getBottomSelectedItem() {
        switch (bottomNavigationView.getSelectedItemId()) {
            case R.id.action_feed:
                return BOTTOM_FEED;
            case R.id.action_community:
                return BOTTOM_COMMUNITY;
            case R.id.action_star:
                return BOTTOM_STARRED;
        }

        return BOTTOM_FEED;
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The second argument gives Utils the context of the error: 1 while the device list is
        // showing, 2 while the sort view is showing, otherwise the current tab index. The error
        // view is filled and its title made visible, and the title string is returned to the base
        // class.
        ErrorMessageData messageData = Utils.getErrorFromNetwork(e,
                getMenuHelper().showingListDevice() ? 1 :
                        (getMenuHelper().getShowingSort() ? 2 : getViewState().getBottomNavPosition()));
        errorCont.getTitleTextView().setVisibility(View.VISIBLE);
        errorCont.setFromErrorData(messageData);
        return messageData.getTitle();
    }

    @Override
    public ListPresenter createPresenter() {
        return listComponent.presenter();
    }

    @Override
    public void setData(ListData data) {
        setData(data, false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // By default a load bypasses the cache.
        loadData(pullToRefresh, true);
    }

    /**
     * Data for a tab other than the current one is not shown, though it is still stored in the
     * view state unless forceSet is true. The community tab hides the list views and adds the
     * community fragment instead. An empty list shows an error but still sets the adapter and
     * turns paging on.
     */
    @Override
    public void setData(ListData data, boolean forceSet) {
        // we only care if we're showing, and if there's no position mismatch
        if (data.getPosition() == getViewState().getBottomNavPosition()) {
            if (data.getPosition() == BOTTOM_COMMUNITY) {
                hideAll();
                addCommunityFragment();
                return;
            }

            if (data.empty()) {
                // The exception only carries the message into showError; nothing is thrown.
                showError(new NullPointerException(getString(R.string.list_error_empty) + " \ud83d\ude41"), false);
            }

            setAdapterListItems(data.getList());

            presenter.checkListItemEvent();

            // Any list shown for the current tab turns paging back on.
            canLoadMore = true;
        }

        // With forceSet the view state is left as it is.
        if (!forceSet) getViewState().setData(data);
    }

    @Override
    public void setAdapterListItems(ArrayList<ListItem> data) {
        adapter.setListItems(data);
    }

    @Override
    public void switchMenu(int position) {
        getMenuHelper().switchPosition(position);
        // Rebuilds the options menu so it reflects the new tab.
        getFeedActivity().invalidateOptionsMenu();
    }

    @Override
    public void loadData(boolean pullToRefresh, boolean bypassCache) {
        // Does nothing until the base class has created the presenter.
        if (presenter != null) presenter.loadList(pullToRefresh, bypassCache);
    }

    private void loadMore() {
        // An adapter with no last item has nothing to page past, and page is only incremented when
        // a request is actually sent.
        if (adapter.getLastItemInList() == null) return;

        presenter.loadMore(++page);
    }

    public void loadDataAndReset() {
        loadData(true);

        // Scrolls to the top after asking for the reload.
        scrollToTop();
    }

    private void scrollToTop() {
        scrollTo(new Pair<>(0, 0));

        // Saves the new top position so a later restore does not return to the old offset.
        calculateListScrollPos();
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // Besides the base class switching views, the custom error container is shown and the
        // refresh spinner is stopped.
        super.showError(e, pullToRefresh);

        errorCont.setVisibility(View.VISIBLE);
        contentView.setRefreshing(false);

    }

    @Override
    public void showContent() {
        // With an empty adapter the current screen, usually the error from setData, stays in place
        // instead of an empty list.
        if (getData().empty()) return;

        errorCont.setVisibility(View.GONE);
        contentView.setRefreshing(false);

        super.showContent();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        errorCont.setVisibility(View.GONE);

        // The base call, which also updates the LCE view state, runs only once a view state
        // exists.
        if (viewState != null) super.showLoading(pullToRefresh);

        if (pullToRefresh && !contentView.isRefreshing()) {
            // Posted to the view's queue; the null check covers the view being released before the
            // task runs.
            contentView.post(() -> {
                if (contentView != null) {
                    contentView.setRefreshing(true);
                }
            });
        }
    }

    private boolean isBottomNavHidden() {
        // The bar counts as hidden when it is moved down by any positive amount.
        return bottomNavigationView.getTranslationY() > 0;
    }

    @Override
    public void listClick(final ImageView iconImageView) {
        // The icon's tag must hold its row's ViewHolder.
        final ListAdapter.ViewHolder holder = (ListAdapter.ViewHolder) iconImageView.getTag();
        holder.hideViews();

        bottomNavHidden = isBottomNavHidden();

        // Details open after a 250 ms delay on the main thread, once the row's views have been
        // hidden. Nothing opens if the view has been destroyed meanwhile, and errors are reported
        // along with the item title.
        Observable.defer(() -> Observable.just(null)
                .delay(250, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    if (feedView == null) return;

                    feedView.launchDetails(iconImageView);
                }, throwable -> {
                    if (holder.listItem != null)
                        Crashlytics.setString("title", holder.listItem.getTitle());

                    Crashlytics.logException(throwable);
                });
    }

    @Override
    public void addMore(ListData data) {
        // An empty page stops further paging, but the data is still passed to the view state.
        if (data.empty()) canLoadMore = false;

        getViewState().addMore(data);
    }

    @Override
    public void updateListState(ListItemEvent event) {
        // Both the retained view state and the adapter get the change, so the saved state and the
        // screen stay in step.
        getViewState().updateItem(event);
        adapter.updateItem(event);
    }

    @Override
    public void setBottomNavPosition(int position) {
        // Positions other than the three tabs leave the selection unchanged. BottomNavigationView
        // treats setSelectedItemId like a tap, so the listener from onViewCreated also runs.
        switch (position) {
            case BOTTOM_COMMUNITY:
                bottomNavigationView.setSelectedItemId(R.id.action_community);
                break;
            case BOTTOM_FEED:
                bottomNavigationView.setSelectedItemId(R.id.action_feed);
                break;
            case BOTTOM_STARRED:
                bottomNavigationView.setSelectedItemId(R.id.action_star);
                break;
        }
    }

    @Override
    public void scrollTo(Pair<Integer, Integer> pos) {
        // A first value of -1 means no saved position. Otherwise it is the adapter position, and
        // the second value is the pixel offset from the top.
        if (pos == null || pos.getFirst() == -1) return;

        layoutManager.scrollToPositionWithOffset(pos.getFirst(), pos.getSecond());
    }

    @Override
    public void showLoadMore(boolean show) {
        // isLoadingMore follows the footer, so the scroll listener waits while it is shown.
        adapter.setLoadMore(show);
        isLoadingMore = show;
    }

    @Override
    public void showLoadMoreError(Throwable error) {
        // A 404 ends paging; any other error leaves paging on, so further scrolling tries again.
        if (Utils.parseHttpException(error).first == 404)
            canLoadMore = false;

        error.printStackTrace();
    }

    @Override
    public ListComponent getListComponent() {
        return listComponent;
    }

    public FeedActivity getFeedActivity() {
        // The hosting activity must be a FeedActivity.
        return (FeedActivity) getActivity();
    }

    @Override
    public FeedMenuHelper getMenuHelper() {
        return getFeedActivity().getMenuHelper();
    }

    @Override
    public void headerClick() {
        resetListFeed();
    }

    @Override
    public void typeFilterClick(int type) {
        // A short tap only names the filter in a snackbar; the long press applies it.
        Utils.showToolbarSnackbar(getContext(), getString(R.string.filter_snackbar, Utils.getTypeString(getContext(), type)));
    }

    @Override
    public void typeFilterLongPress(int type) {
        getMenuHelper().setListFilterType(type);
        // Applying the filter reloads the list and jumps to the top.
        loadDataAndReset();
    }

    @Override
    public Context listenerContext() {
        return getContext();
    }

    @Override
    public boolean thumbsUpClick(ListAdapter.ViewHolder holder, boolean sendVote) {
        // Votes need a logged-in user; without one, false is returned and neither the button nor
        // the presenter is touched.
        if (!Hub.isLoggedIn()) {
            Utils.showLoginSnackbar(FeedApplication.getContext());
            return false;
        }

        // The button changes first, and then the presenter sends the vote with the item's id, type
        // and title.
        DetailsActionHelper.toggleButton(sendVote, holder.thumbsUp, holder.thumbsUpSelected, holder.thumbsUpFilled);

        presenter.thumbsUpToggle(sendVote, holder.listItem.getId(), holder.listItem.getType(), holder.listItem.getTitle());

        return true;
    }

    @Override
    public boolean starClick(ListAdapter.ViewHolder holder, boolean sendVote) {
        // Same login rule as thumbsUpClick: false means the star was not toggled.
        if (!Hub.isLoggedIn()) {
            Utils.showLoginSnackbar(FeedApplication.getContext());
            return false;
        }

        DetailsActionHelper.toggleButton(sendVote, holder.star, holder.starSelected, holder.starFilled);

        presenter.starToggle(sendVote, holder.listItem.getId(), holder.listItem.getType(), holder.listItem.getTitle());

        return true;
    }

    public void calculateListScrollPos() {
        // Saves the first visible adapter position and the offset of the first child's top from
        // the list's top padding. For example, a child at top 40 with padding 16 is saved as
        // offset 24, which scrollTo later passes to scrollToPositionWithOffset. If reading the
        // child fails, the offset stays 0.
        final int firstItem = layoutManager.findFirstVisibleItemPosition();
        Integer top = 0;

        try {
            View firstItemView = recyclerView.getChildAt(0);

            if (firstItemView != null) {
                top = (firstItemView.getTop() - recyclerView.getPaddingTop());
            }
        } catch (Exception ignored) {

        }

        getViewState().setScrollPos(firstItem, top);
    }

    @Override
    public void switchPosition(int newSelection) {
        // The community tab only shows its container. Any other tab reattaches the adapter and
        // layout manager and turns refresh and nested scrolling back on.
        if (newSelection == BOTTOM_COMMUNITY) communityCont.setVisibility(View.VISIBLE);
        else {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            swipeRefreshLayout.setEnabled(true);
            recyclerView.setNestedScrollingEnabled(true);
        }
    }

    @Override
    public void hideAll() {
        // Hides the error, community, content and loading views, leaving the community fragment as
        // the only content.
        errorCont.setVisibility(View.GONE);
        communityCont.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void alertClick() {
        getFeedActivity().onAlertClick(alertData);
    }

    public void alertRemoveClick() {
        // Does nothing until an alert has been found.
        if (alertData != null) alertRemoveClick(alertData);
    }

    public void alertRemoveClick(AlertData alert) {
        // After the alert is marked read, the banner is queried again, so it shows the next unread
        // alert or hides.
        presenter.markNoticeRead(alert);
        initAlertState();
    }

    @Override
    public void initAlertState() {
        // Finds the first alert whose viewTimestamp equals 0; for a logged-out user, only alerts
        // with loggedIn false are considered.
        RealmQuery query = FeedApplication.getMainComponent()
                .realm()
                .where(AlertData.class)
                .equalTo("viewTimestamp", 0);

        if (!Hub.isLoggedIn()) query.equalTo("loggedIn", false);

        AlertData data = (AlertData) query.findFirst();

        // alertData keeps its previous value when no alert matches; only the banner is hidden.
        setAlertGroup(data != null);
        if (data != null) {
            alertData = data;
            setAlertText(data.getTitle());
        }
    }

    private void resetListFeed() {
        getMenuHelper().resetListFeed();
        getFeedActivity().invalidateOptionsMenu();
    }

    @Override
    public void addCommunityFragment() {
        feedView.addCommunityFragment();
    }

    @Override
    public void removeCommunityFragment() {
        feedView.removeCommunityFragment();
    }

    @Override
    public CommunityFragment getCommunityFragment() {
        return feedView.getCommunityFragment();
    }

    private void setAlertGroup(boolean state) {
        alertShown = state;
        alertCont.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    private void setAlertText(String title) {
        alertTitle.setText(title);
    }

    private void setupStyle() {
        colorListBg = Utils.shouldColorListBg();
        compactListStyle = Utils.isCompactStyle();
    }

    /**
     * Redraws every row, so the adapter can pick up the new style settings.
     */
    private void toggleStyle() {
        // notify adapter for update
        adapter.notifyDataSetChanged();
    }

    private void setupSortCont() {
        // Each sort child gets its own index, which also indexes
        // Constants.PREF_SETTINGS_LIST_SORT_OPTIONS, so the child count must not exceed that
        // array.
        for (int i = 0; i < sortCont.getChildCount(); i++) {
            final int position = i;
            sortCont.getChildAt(position).setOnClickListener(view -> sortContClicked(position));
        }
    }

    private void sortContClicked(int position) {
        activateSortChild(position);

        // Reports the chosen option through EventHelper before reloading with the spinner.
        EventHelper.SortSet(Constants.PREF_SETTINGS_LIST_SORT_OPTIONS[position]);

        loadData(true);
    }

    public void activateSortChild(int position) {
        // Stores the choice in the menu helper and highlights the chosen child: its title and
        // underline get the primary text and accent colours, and the others get secondary text and
        // divider colours. Each child needs a TextView tagged sort_title and a view tagged
        // sort_bottom.
        getMenuHelper().setListSortPosition(position);

        for (int i = 0; i < sortCont.getChildCount(); i++) {
            TextView text = sortCont.getChildAt(i).findViewWithTag("sort_title");
            text.setTextColor(Utils.getColor(getContext(),
                    position == i ? R.color.primary_light_text : R.color.secondary_light_text));
            sortCont.getChildAt(i).findViewWithTag("sort_bottom").setBackgroundColor(
                    Utils.getColor(getContext(), position == i ? R.color.accent : R.color.divider)
            );
        }
    }

    public void setSortVisibility(boolean visible) {
        // sortCont is null between onDestroyView and the next binding.
        if (sortCont == null) return;

        sortCont.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
