/*
 * Base detail screen that loads one item through its presenter and switches between a progress
 * bar, the content container and an error panel, while passing stub, banner, refresh and scroll
 * updates to the parent DetailsFragment. onCreate reads the item id, type and list position from
 * the arguments, onCreateView inflates the subclass's rootLayout and binds views, and
 * onViewCreated gives the id to the presenter before its first load. Loaded data, palette and
 * toolbar flags are mirrored into the Mosby view state so a recreated view gets them back. After
 * the gallery returns, onReenter keeps its extras in tmpReenterState, which mapSharedElements and
 * startRelatedEnterTransition read to aim the shared-element transition at the image the user
 * ended on in the related grid.
 */
package com.valvidex.feed.details;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.viewstate.MvpViewStateFragment;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.adapters.ImageGridAdapter;
import com.valvidex.feed.app.AppViewState;
import com.valvidex.feed.helpers.DetailsActionHelper;
import com.valvidex.feed.helpers.NotificationHelper;
import com.valvidex.feed.icon_pack.IconPackViewState;
import com.valvidex.feed.model.BaseDetail;
import com.valvidex.feed.rom.RomViewState;
import com.valvidex.feed.theme.ThemeViewState;
import com.valvidex.feed.utils.Utils;
import com.valvidex.feed.views.DetailsToolbar;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

import trikita.log.Log;

/**
 * Subclasses choose the view, presenter and model types, must set rootLayout before onCreateView
 * runs, and set type to the code that showError and saveRelatedDataToStore test.
 */
public abstract class BaseDetailsFragment<V extends BaseDetailsView<M>, P extends BaseDetailsPresenter<V, M>, M extends BaseDetail>
        extends MvpViewStateFragment<V, P> implements DetailsCallback, DetailsActionHelper.Callback {

    /**
     * Bound as optional, so a layout without a toolbar leaves this null; the toolbar methods below
     * check for that, except showLoading.
     */
    @BindView(R.id.details_toolbar) DetailsToolbar detailsToolbar;
    @BindView(R.id.details_error_text) protected TextView detailsErrorText;
    @BindView(R.id.details_error_icon) protected ImageView detailsErrorIcon;
    @BindView(R.id.details_error_cont) protected LinearLayout detailsErrorCont;
    @BindView(R.id.details_progress_bar) protected ProgressBar progressBar;
    @BindView(R.id.details_container) protected View container;
    Realm realm;
    RelatedDataStore relatedDataStore;
    protected M data;
    protected View root;
    protected Unbinder unbinder;
    protected long detailId;
    /**
     * Stays -1 unless a subclass sets it; saveRelatedDataToStore picks a screenshot list for 4, 9,
     * 8 and 7 and the related list for any other value.
     */
    public int type = -1;
    protected int detailType;
    protected int position;
    protected int origPosition;
    /**
     * For all three colors -1 means none yet; hasAccentColor tests accentColor against it, and
     * updateDetails moves the current accent here before clearing it.
     */
    protected int oldAccentColor = -1;
    protected int accentColor = -1;
    protected int mutedColor = -1;
    protected int rootLayout;
    /**
     * Start time for timeSinceCreated, which stretches the first slide-in to roughly 420 ms after
     * view creation.
     */
    protected long createdTime;
    protected boolean hasTransitioned;
    protected boolean alreadyLoaded;
    protected boolean listAlreadyLoaded;
    /**
     * Blocks a second gallery launch until onResume clears it.
     */
    private boolean isGalleryActivityStarted;
    /**
     * Extras from the last gallery return; null means no transition needs retargeting.
     */
    private Bundle tmpReenterState;

    @Override public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the subclass's dependencies exist before the
        // base class's own create step.
        injectDependencies();
        super.onCreate(savedInstanceState);
        // The fragment instance survives configuration changes, so fields such as data, the ids
        // and the colors are kept; only the bound views are rebuilt.
        setRetainInstance(true);
        // Arguments must be present; a missing key reads as 0, so the id, type and position would
        // all be 0.
        Bundle bundle = getArguments();
        detailId = bundle.getLong("detail_id");
        detailType = bundle.getInt("detail_type");
        position = bundle.getInt("list_position");
        // Keeps the starting list position apart from position.
        origPosition = position;
        relatedDataStore = new RelatedDataStore(getContext(), detailId, detailType);
        realm = FeedApplication.getMainComponent().realm();
        // Clears the notification for this detail, looked up through the shared Realm.
        NotificationHelper.removeShowingNotification(realm, getContext(), detailId);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootLayout is 0 unless a subclass has set it, so the subclass must assign it first.
        root = inflater.inflate(rootLayout, container, false);
        // The unbinder is kept so onDestroyView can release the views it bound.
        unbinder = ButterKnife.bind(this, root);
        createdTime = System.currentTimeMillis();
        return root;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter needs the id before onNewViewStateInstance triggers the first loadItem.
        getPresenter().setId(detailId);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the retained fragment keeps every other field until the
        // view is rebuilt.
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 1003 is handled, and its result goes to the toolbar; other request codes
        // are ignored.
        switch (requestCode) {
            case 1003:
                if (detailsToolbar != null) {
                    detailsToolbar.permissionRequestReturned();
                }

                break;
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Returning to this screen lets the gallery open again.
        isGalleryActivityStarted = false;
    }

    public void showLoading(boolean pullToRefresh) {
        // A first load hides content and error and resets the toolbar; a pull to refresh shows
        // only the parent's refresh indicator and leaves the content visible.
        if (!pullToRefresh) {
            progressBar.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            detailsErrorCont.setVisibility(View.GONE);
            detailsToolbar.reset();
        } else {
            getDetailsFragment().setRefreshing(true);
        }
    }

    public void showContent() {
        // data must already be set, so setData has to run before showContent, as the view state's
        // apply does.
        getDetailsFragment().stubShown(data.getThumbnailImageUrl());
        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        detailsErrorCont.setVisibility(View.GONE);

        // The slide-in plays only once per instance. Delay example: showing content 200 ms after
        // creation gives 420 - 200 = 220, minus 100 = 120 ms; 500 ms after creation gives 0 - 100
        // = -100.
        if (!alreadyLoaded) {
            Utils.slideInContainer(getContext(), container, timeSinceCreated() - 100);
            alreadyLoaded = true;
        }

        // Layout transitions are turned on only once content is shown, so later changes animate
        // but the first show does not.
        animateLayoutChanges(true);
    }

    public void showError(Throwable e, boolean pullToRefresh) {
        getDetailsFragment().stubError(type);
        // Clearing the view state's item makes a recreated view call showError again, because
        // apply shows an error when no item is stored.
        nullData();
        container.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        detailsErrorCont.setVisibility(View.VISIBLE);
        // The error icon is tinted with the theme's raisedBg color.
        detailsErrorIcon.setColorFilter(Utils.getAttrColor(getContext(), R.attr.raisedBg), PorterDuff.Mode.SRC_IN);
        detailsErrorText.setText(getString(R.string.details_error_title, Utils.getTypeString(getContext(), type)));
    }

    protected void setViewBelow(View view, int viewId) {
        // Requires the view's layout params to be RelativeLayout params, or the cast fails.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, viewId);
        view.setLayoutParams(lp);
    }

    private void nullData() {
        data = null;
        ((BaseDetailsViewState) getViewState()).setData(null);
    }

    protected abstract void injectDependencies();

    public void setAccentColor(int color) {
        accentColor = color;
    }

    public void setMutedColor(int color) {
        mutedColor = color;
        // The muted color is also pushed to the toolbar; the accent color is only stored.
        setDetailsToolbarAccentColor(mutedColor);
    }

    public RecyclerView getRelatedRecyclerView() {
        // Returns null unless overridden; null turns off grid retargeting in mapSharedElements and
        // startRelatedEnterTransition.
        return null;
    }

    @SuppressWarnings("ConstantConditions") @Override public void mapSharedElements(List<String> names, Map<String, View> sharedElements) {
        // Acts only after a gallery return while attached to an activity; otherwise the default
        // mapping is left unchanged.
        if ((tmpReenterState == null) || (getActivity() == null)) {
            return;
        }

        final int startingPosition = tmpReenterState.getInt("starting_list_position");
        final int currentPosition = tmpReenterState.getInt("current_list_position");
        final RecyclerView recyclerView = getRelatedRecyclerView();
        // The enter transition is postponed here and always restarted at the end, whatever branch
        // runs.
        getActivity().postponeEnterTransition();

        // Retargets only when the user moved to another image in the gallery; the same position
        // keeps the original mapping.
        if ((startingPosition != currentPosition) && (recyclerView != null)) {
            getDetailsFragment().fullScrollDown();
            // Names follow the image_<position> form, so returning at position 3 looks for
            // "image_3" on the grid item at adapter position 3.
            final String newTransitionName = "image_" + currentPosition;
            ImageGridAdapter.ViewHolder viewHolder = (ImageGridAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);

            if (viewHolder != null) {
                ImageView newSharedView = viewHolder.imageUrl;
                Log.d("currentPosition [%s]", currentPosition);

                if (newSharedView != null) {
                    names.clear();
                    names.add(newTransitionName);
                    sharedElements.clear();
                    sharedElements.put(newTransitionName, newSharedView);
                }

                // The saved state is used once, so a later transition does not reuse a stale
                // position.
                tmpReenterState = null;
            } else {
                // When the grid item is not laid out, both maps are emptied so no shared element
                // animates.
                Log.d("Can't get image or viewholder, clear and go home");
                names.clear();
                sharedElements.clear();
            }
        }

        Log.d("startPostponed");

        // A NullPointerException here is swallowed, covering the activity going away before the
        // restart.
        try {
            getActivity().startPostponedEnterTransition();
        } catch (NullPointerException ignored) {}
    }

    @Override public void hqBannerReady(String url) {
        DetailsFragment detailsFragment = getDetailsFragment();

        // The full banner is set only when the finished url is the current item's thumbnail, so a
        // late callback for an earlier item, such as one replaced by updateDetails, is ignored.
        if ((data != null) && (detailsFragment != null)) {
            if (url.equals(data.getThumbnailImageUrl())) {
                detailsFragment.setHqBanner(data.getFullImageUrl());
            }
        }
    }

    @Override public void setPalette(PaletteHelper paletteHelper) {
        try {
            // Accent and muted colors both come from the palette's accent; any exception is only
            // logged, and then the helper is not stored in the view state.
            setAccentColor(paletteHelper.getAccentColor());
            setMutedColor(accentColor);
            ((BaseDetailsViewState) getViewState()).setPaletteHelper(paletteHelper);
        } catch (Exception e) {
            Log.d("setPalette exception: %s", e.toString());
        }
    }

    protected void stubLoaded() {
        // The related transition starts before the parent is told the stub loaded.
        startRelatedEnterTransition();
        getDetailsFragment().stubLoaded();
    }

    private void setDetailsToolbarAccentColor(int mutedColor) {
        if (detailsToolbar == null) {
            return;
        }

        detailsToolbar.setAccentColor(mutedColor);
    }

    public long timeSinceCreated() {
        // Time left of a 420 ms window, clamped at 0: 100 ms after creation gives 320, and 500 ms
        // gives 0.
        return Math.max(420L - (System.currentTimeMillis() - createdTime), 0);
    }

    public boolean hasAccentColor() {
        return accentColor != -1;
    }

    public void loadData(boolean pullToRefresh) {
        getPresenter().loadItem(pullToRefresh);
    }

    @Override public void onNewViewStateInstance() {
        // Mosby calls this when no saved view state exists, so the first load is a full load, not
        // a pull to refresh.
        loadData(false);
    }

    public void setData(M data) {
        // data must not be null: its full image url is read right away for the parent's banner.
        this.data = data;
        initDetailsToolbar();
        getDetailsFragment().setHqBanner(data.getFullImageUrl());
    }

    private void initDetailsToolbar() {
        if ((detailsToolbar != null) && (data != null)) {
            // The toolbar gets the activity only through a WeakReference.
            detailsToolbar.init(new WeakReference<>(getActivity()), data, this);
        }
    }

    @Override
    public void setViewStateThanked(boolean thanked) {
        ((BaseDetailsViewState) getViewState()).setToolbarThanked(thanked);
        // After the view state's item is updated, the change goes to the shared listItemEvent
        // together with this item.
        FeedApplication.getMainComponent().listItemEvent().setThanked(data, thanked);
    }

    @Override
    public void setViewStateFavorited(boolean favorited) {
        ((BaseDetailsViewState) getViewState()).setToolbarStarred(favorited);
        FeedApplication.getMainComponent().listItemEvent().setFavorited(data, favorited);
    }

    public void launchGalleryActivity(View image) {
        launchGalleryActivity(image, false);
    }

    /**
     * Does nothing while no item is loaded or while a launch is already in progress.
     */
    public void launchGalleryActivity(View image, boolean transition) {
        if (data == null) {
            return;
        }

        if (isGalleryActivityStarted) {
            return;
        }

        if (transition) {
            // With a transition, the item is saved to the store and the tapped image takes the
            // name image_0, the name mapSharedElements would build for position 0.
            saveDetailDataToStore();
            image.setTransitionName("image_0");
        }

        // Resets transition state here and in the parent so the coming return starts fresh.
        hasTransitioned = false;
        tmpReenterState = null;
        isGalleryActivityStarted = true;
        getDetailsFragment().removeReenterState();
        Utils.launchGalleryActivity(getActivity(), image, detailId, detailType, transition);
    }

    private DetailsFragment getDetailsFragment() {
        // Assumes this fragment is nested in a DetailsFragment; of the callers here, only
        // hqBannerReady checks the result for null.
        return (DetailsFragment) getParentFragment();
    }

    public void onReenter(Intent data) {
        tmpReenterState = new Bundle(data.getExtras());
    }

    protected void startRelatedEnterTransition() {
        Log.d("startRelatedEnterTransition hasTransitioned [%s] tmpReenterState is null? [%s]", hasTransitioned, tmpReenterState == null);
        // Runs once per gallery return; hasTransitioned is cleared again only by
        // launchGalleryActivity.
        if (!hasTransitioned) {
            if (tmpReenterState == null) {
                return;
            }

            final int currentPosition = tmpReenterState.getInt("current_list_position");
            final String oldUrl = tmpReenterState.getString("detail_image_url");
            if (oldUrl != null) {
                // Fetches the previous image through Picasso ahead of use, without showing it.
                FeedApplication.getMainComponent().picasso().load(oldUrl).fetch();
            }
            hasTransitioned = true;
            final RecyclerView recyclerView = getRelatedRecyclerView();

            if (recyclerView == null) {
                return;
            }

            // Rebinds the item at the returned position, then postpones the enter transition until
            // the grid's next pre-draw.
            recyclerView.getAdapter().notifyItemChanged(currentPosition);
            getDetailsFragment().fullScrollDown();
            getActivity().postponeEnterTransition();
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @SuppressLint("NewApi") @Override public boolean onPreDraw() {
                    // The listener removes itself so the transition starts only once.
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    recyclerView.requestLayout();
                    Log.d("running enter transition");
                    Log.d("startPostponed");
                    try {
                        getActivity().startPostponedEnterTransition();
                    } catch (NullPointerException ignored) {}
                    // Returning true lets the pending draw go ahead.
                    return true;
                }
            });
        }
    }

    public void saveDetailDataToStore() {
        Log.d("saveDetailData [%s]", data);
        // Unlike the puts in saveRelatedDataToStore, this one is subscribed without subscribeOn,
        // so it starts on the calling thread.
        relatedDataStore.getValueStore().observePut(data)
                .subscribe(Utils.catchErrorSubscriber());
    }

    public void saveRelatedDataToStore() {
        // The type code fixes the view state cast, so it must match the subclass's real view state
        // class or the cast throws ClassCastException.
        if (type == 4) {
            relatedDataStore.getListStore().observePut(((RomViewState) getViewState()).getScreenshots())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(Utils.catchErrorSubscriber());
        } else if (type == 9) {
            relatedDataStore.getListStore().observePut(((AppViewState) getViewState()).getScreenshots())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(Utils.catchErrorSubscriber());
        } else if (type == 8) {
            relatedDataStore.getListStore().observePut(((ThemeViewState) getViewState()).getScreenshots())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(Utils.catchErrorSubscriber());
        } else if (type == 7) {
            relatedDataStore.getListStore().observePut(((IconPackViewState) getViewState()).getScreenshots())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(Utils.catchErrorSubscriber());
        } else {
            relatedDataStore.getListStore().observePut(((BaseDetailsListViewState) getViewState()).getRelatedData())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(Utils.catchErrorSubscriber());
        }
    }

    public void updateDetails(long newDetailId) {
        // The current accent moves to oldAccentColor and accentColor returns to -1, so
        // hasAccentColor is false until the new item's palette arrives.
        if (accentColor != -1) {
            oldAccentColor = accentColor;
            accentColor = -1;
        }

        // The new id and its store are kept, so a rebuilt view and the gallery use the new item.
        detailId = newDetailId;
        relatedDataStore = new RelatedDataStore(getContext(), detailId, detailType);
        // A full, non-refresh load of the new item follows right after the id change.
        getPresenter().setId(newDetailId);
        getPresenter().loadItem(false);
    }

    public void onRefresh() {
        // A manual refresh drops any pending gallery-return state.
        tmpReenterState = null;
        loadData(true);
    }

    @SuppressLint("NewApi") public void animateLayoutChanges(boolean enable) {
        LayoutTransition layoutTransition = null;

        // container's parent must be a RelativeLayout; passing null there when disabled removes
        // the layout transitions.
        if (enable) {
            layoutTransition = new LayoutTransition();
            // Every change type lasts 120 ms; the two disappearing types wait 50 ms before
            // starting.
            layoutTransition.setDuration(LayoutTransition.CHANGE_APPEARING, 120L);
            layoutTransition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
            layoutTransition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 120L);
            layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 50);
            layoutTransition.setDuration(LayoutTransition.CHANGING, 120L);
            layoutTransition.setStartDelay(LayoutTransition.CHANGING, 0);
            layoutTransition.setDuration(LayoutTransition.APPEARING, 120L);
            layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
            layoutTransition.setDuration(LayoutTransition.DISAPPEARING, 120L);
            layoutTransition.setStartDelay(LayoutTransition.DISAPPEARING, 50);
        }

        ((RelativeLayout) container.getParent()).setLayoutTransition(enable ? layoutTransition : null);
    }
}
