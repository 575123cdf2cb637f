/*
 * Shows one detail item as a collapsing header, holding a banner image and title, above a child
 * "stub" fragment that is picked by detail type and shows the content. Mosby drives start-up:
 * onNewViewStateInstance runs init, which builds a Detail from the arguments, shows it and passes
 * the type and arguments to the presenter. DetailsViewState keeps a backstack of shown details so
 * back presses can step through them. On return from another screen, onReenter saves the result
 * extras; the exit SharedElementCallback then remaps the banner, and reenterStub applies a changed
 * detail once the stub exists. After a banner loads, a Palette pass on an io thread tints the
 * header, and a full-size banner is polled in over it once the view is measured.
 */
package com.valvidex.feed.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.hannesdorfmann.mosby.mvp.viewstate.MvpViewStateFragment;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.FeedView;
import com.valvidex.feed.R;
import com.valvidex.feed.app.AppFragment;
import com.valvidex.feed.article.ArticleFragment;
import com.valvidex.feed.dagger.MainComponent;
import com.valvidex.feed.events.EventHelper;
import com.valvidex.feed.homescreen.HomescreenFragment;
import com.valvidex.feed.icon_pack.IconPackFragment;
import com.valvidex.feed.kernel.KernelFragment;
import com.valvidex.feed.list.FadeTransition;
import com.valvidex.feed.rom.RomFragment;
import com.valvidex.feed.theme.ThemeFragment;
import com.valvidex.feed.thread.ThreadFragment;
import com.valvidex.feed.utils.ConnectionUtils;
import com.valvidex.feed.utils.Utils;
import com.valvidex.feed.video.VideoFragment;
import com.valvidex.feed.wallpaper.WallpaperFragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import trikita.log.Log;

/**
 * Also serves as the FadeInImageCallback handed to Utils.fadeInNewImageView when a banner is
 * replaced outside the init path.
 */
public class DetailsFragment extends MvpViewStateFragment<DetailsView, DetailsPresenter> implements SwipeRefreshLayout.OnRefreshListener, DetailsView, FadeInImageCallback {
    @BindView(R.id.banner) ImageView banner;
    @BindView(R.id.top_shadow) ImageView topShadow;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.details_container_stub)     protected FrameLayout viewStub;
    @BindView(R.id.header) RelativeLayout header;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.container) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.banner_hq) ImageView bannerHq;
    @BindView(android.support.compat.R.id.title) TextView title;
    @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;

    /**
     * Loads images into both banner views. This class never assigns it, yet every load, including
     * the one in the exit callback, uses it without a null check.
     */
    Picasso picasso;

    protected Unbinder unbinder;
    /**
     * Kept in a field because Picasso holds Target objects only weakly, so a local Target could be
     * collected before its bitmap arrives; onDestroyView cancels it.
     */
    protected Target bannerTarget;

    /**
     * Makes setupStub act once per instance; setRetainInstance(true) keeps the flag across
     * configuration changes, so a recreated view does not replace the stub.
     */
    private boolean alreadyLoaded;
    /**
     * Set from Utils.isBannerClickable in init and stubShown, and cleared by stubError;
     * bannerClick ignores taps while it is false.
     */
    private boolean bannerClickable;

    /**
     * Extras from the last onReenter. The exit callback consumes them once and nulls them, and
     * removeReenterState also clears them.
     */
    private Bundle tmpReenterState;
    /**
     * Extras waiting for the stub to exist. onReenter sets it, and reenterStub applies it and then
     * clears it, so it is applied at most once.
     */
    private Bundle detailsBundle;

    /**
     * Both flags are read from the return extras in onReenter and decide whether the exit callback
     * remaps the banner as the shared element.
     */
    private boolean detailUpdated;
    private boolean launchedFromBanner;

    /**
     * Only while this is true does setHqBanner start a full-size load. It is set when the first
     * banner load succeeds or by hqBannerCheck, and is reset after each full-size attempt, so each
     * ready signal allows one load.
     */
    private boolean readyForHqBanner;

    /**
     * Polling subscription from setHqBanner. It is cancelled in onDestroyView and when the exit
     * callback reloads the banner, so a late full-size image cannot cover the returned one.
     */
    private Subscription bannerHqSub;

    /**
     * Built in injectDependencies and used only by createPresenter.
     */
    private DetailsComponent detailsComponent;

    /**
     * The stub fragment seen through its callback interface. It stays null until setupStub's cast
     * succeeds, so every use first checks for null.
     */
    private DetailsCallback containerCallback;

    @OnClick(R.id.banner)
    void onBannerClick() {
        bannerClick();
    }

    /**
     * Set as the activity's exit shared-element callback in onResume, so it runs when this screen
     * is re-entered. The stub maps its elements first. If the returned screen changed the detail
     * or was opened from the banner, and return extras are present, it stops full-size polling,
     * reloads the banner from the returned URL and renames transitions to the returned id. It then
     * restores the app bar and keeps only the banner as the shared element. Otherwise it drops the
     * extras and fades the shadow in.
     */
    public SharedElementCallback callback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            Log.d("tmpReenterState is null [%s] detailUpdated [%s] fromBanner [%s]",
                    (tmpReenterState == null), detailUpdated, launchedFromBanner);

            if (containerCallback != null) {
                containerCallback.mapSharedElements(names, sharedElements);
            }

            // When the extras were already consumed, this branch only runs the default mapping.
            if (detailUpdated || launchedFromBanner) {
                if (tmpReenterState != null) {
                    if (banner != null) {
                        if (bannerHqSub != null) {
                            bannerHqSub.unsubscribe();
                        }

                        picasso.load(tmpReenterState.getString("detail_image_url"))
                                .into(banner);

                        // A missing id falls back to -1, giving the name "image_url_-1".
                        setupTransitions(tmpReenterState.getLong("detail_id", -1));
                    }

                    if (appBarLayout != null) {
                        if (launchedFromBanner) {
                            animateTopShadow();
                        } else {
                            fullScrollUp();
                        }
                    }

                    // Must run before tmpReenterState is nulled, because addBannerTransition reads
                    // the id from it.
                    addBannerTransition(names, sharedElements);

                    tmpReenterState = null;
                }

                Log.d("startPostponed");

                super.onMapSharedElements(names, sharedElements);
            } else {
                tmpReenterState = null;
                animateTopShadow();
            }
        }
    };

    /**
     * Replaces whatever the stub mapped with the banner alone. For example, detail id 42 gives
     * "image_url_42", the same name setupTransitions gives the banner, so the return animation
     * targets it.
     */
    private void addBannerTransition(List<String> names, Map<String, View> sharedElements) {
        names.clear();
        names.add("image_url_" + tmpReenterState.getLong("detail_id"));

        sharedElements.clear();
        sharedElements.put("image_url_" + tmpReenterState.getLong("detail_id"), banner);

        Log.d("transition names [%s]", names);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // createPresenter reads detailsComponent, so the component must exist before Mosby asks
        // for the presenter.
        injectDependencies();

        super.onCreate(bundle);

        // Keeps this instance, its view state, flags and stub reference, through configuration
        // changes; only the views are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("banner [%s] callback null? [%s]", banner.getTransitionName(), (callback == null));
        // Set again on each resume so this fragment's callback is the one in effect for the next
        // return.
        getActivity().setExitSharedElementCallback(callback);

        // Applies pending return extras if the stub is already attached. Otherwise stubLoaded
        // tries again later.
        reenterStub();

        // Undoes the zero alpha that removeReenterState may have left on these views.
        topShadow.setAlpha(1);
        toolbar.setAlpha(1);

        Log.d("tmpReenterState is null? [%s]", (tmpReenterState == null));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host activity must implement FeedView, or this cast throws.
        FeedView containerActivity = (FeedView) getActivity();

        toolbar.setTitle("");
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setTitleTextColor(Color.TRANSPARENT);

        swipeRefreshLayout.setOnRefreshListener(this);
        Utils.styleSwipeRefreshLayout(getContext(), swipeRefreshLayout);
        // Scales the spinner and moves it from -10dp at rest to 50dp when pulled.
        swipeRefreshLayout.setProgressViewOffset(true,
                Utils.dpToPx(getContext(), -10),
                Utils.dpToPx(getContext(), 50));
        // The value is in pixels, so the pull needed to refresh varies with screen density.
        swipeRefreshLayout.setDistanceToTriggerSync(400);

        containerActivity.setSupportActionBar(toolbar);
        containerActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        containerActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        containerActivity.getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void init() {
        // Both flags true: the banner loads on the init path with its colour callback, and the
        // detail is pushed onto the view-state backstack.
        Detail detail = new Detail(getArguments());

        setData(detail, true, true);

        getPresenter().init(detail.getType(), getArguments());

        // Computed from the argument image URL; stubShown replaces it with the stub's own banner
        // URL.
        bannerClickable = Utils.isBannerClickable(detail.getImageUrl());
    }

    @Override
    public void setData(Detail detail, boolean dataFromList, boolean init) {
        // Renames the banner and title first so the shared-element names match the detail being
        // shown.
        setupTransitions(detail.getId());

        setTitle(detail.getTitleString());
        setBanner(detail.getImageUrl(), dataFromList, init);

        // Back navigation passes false, so a detail popped from the backstack is neither pushed
        // again nor logged again.
        if (dataFromList) {
            getViewState().addDataToBackstack(detail);

            EventHelper.DetailsLoaded(detail.getType(), detail.getId(), detail.getTitleString());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Hides the full-size overlay so the banner for the detail about to show is visible; only
        // a later successful loadHqBanner shows it again.
        bannerHq.setVisibility(View.GONE);

        DetailsViewState state = getViewState();

        // With more than one recorded detail, the popped one is shown with both flags false and
        // the back press is consumed. With one or none, false tells the caller to handle back
        // itself.
        if (state.getCount() > 1) {
            updateDetails(
                    state.popLastDetail(),
                    false,
                    false
            );

            return true;
        } else {
            return false;
        }
    }

    public void setupTransitions(long detailId) {
        // For id 42 this gives "image_url_42" and "title_42".
        banner.setTransitionName("image_url_" + detailId);
        title.setTransitionName("title_" + detailId);
    }

    /**
     * A null or empty URL shows the placeholder, and fades the shadow only on init. On init, the
     * image goes straight into the banner, and success triggers colour extraction, the shadow fade
     * and full-size readiness. Later loads go through a Target so Utils.fadeInNewImageView can
     * cross-fade the new bitmap.
     */
    private void setBanner(String bannerUrl, boolean dataFromList, boolean init) {
        if (bannerUrl != null && !bannerUrl.isEmpty()) {
            if (init) {
                picasso.load(bannerUrl)
                        .into(banner, new Callback() {
                            @Override
                            public void onSuccess() {
                                colorFromBanner();
                                animateTopShadow();

                                readyForHqBanner = true;
                            }

                            @Override
                            public void onError(Exception e) {
                                // The load can finish after onDestroyView, when ButterKnife has
                                // nulled the bound views.
                                if (banner == null) {
                                    return;
                                }

                                banner.setImageResource(R.drawable.xda_500);
                                animateTopShadow();
                            }
                        });
            } else {
                bannerTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Utils.fadeInNewImageView(banner, bitmap, DetailsFragment.this, dataFromList);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        banner.setImageResource(R.drawable.xda_500);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };

                picasso.load(bannerUrl)
                        .into(bannerTarget);
            }
        } else {
            banner.setImageResource(R.drawable.xda_500);

            if (init) {
                animateTopShadow();
            }
        }
    }

    private void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * Returns quietly once views are unbound. An AlphaAnimation scales the view's own alpha, so
     * alpha is reset to 1 first and the fade, which runs 400 ms after a 420 ms delay, ends fully
     * opaque.
     */
    private void animateTopShadow() {
        if ((topShadow == null) || (toolbar == null)) {
            return;
        }

        AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
        fade.setDuration(400);
        fade.setStartOffset(420);

        topShadow.setAlpha(1);
        toolbar.setAlpha(1);

        topShadow.startAnimation(fade);
        toolbar.startAnimation(fade);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending loads before unbind, because unbind nulls the view fields that the
        // requests and callbacks refer to.
        if (bannerHq != null) {
            picasso.cancelRequest(bannerHq);
        }

        if (bannerTarget != null) {
            picasso.cancelRequest(bannerTarget);
        }

        unbinder.unbind();

        // Stops the measurement poll so it does not call loadHqBanner after the views are gone.
        if (bannerHqSub != null) {
            bannerHqSub.unsubscribe();
        }

        super.onDestroyView();
    }

    @Override
    public DetailsPresenter createPresenter() {
        return detailsComponent.presenter();
    }

    @Override
    public DetailsViewState getViewState() {
        // The cast holds because createViewState supplies a DetailsViewState.
        return (DetailsViewState) super.getViewState();
    }

    protected void injectDependencies() {
        MainComponent mainComponent = FeedApplication.getMainComponent();
        mainComponent.inject(this);

        // The details component is built on top of the main component it depends on.
        detailsComponent = DaggerDetailsComponent.builder()
                .mainComponent(mainComponent)
                .build();
    }

    /**
     * Only the first call adds a stub; later calls, including those after a configuration change,
     * return at once.
     */
    @Override
    public void setupStub(int detailType, Bundle bundle) {
        if (alreadyLoaded) {
            return;
        }

        alreadyLoaded = true;

        // Types with no case (6, or anything above 10) keep this plain Fragment. The cast below
        // then fails, so a toast is shown, no stub is added and containerCallback stays null.
        Fragment fragment = new Fragment();

        // pick the stub fragment for the detail type
        switch (detailType) {
            case 0:
                fragment = new ArticleFragment();
                break;

            case 1:
                fragment = new ThreadFragment();
                break;

            case 2:
                fragment = new WallpaperFragment();
                break;

            case 3:
                fragment = new HomescreenFragment();
                break;

            case 4:
                fragment = new RomFragment();
                break;

            case 5:
                fragment = new KernelFragment();
                break;

            case 7:
                fragment = new IconPackFragment();
                break;

            case 8:
                fragment = new ThemeFragment();
                break;

            case 9:
                fragment = new AppFragment();
                break;

            case 10:
                fragment = new VideoFragment();
                break;
        }

        try {
            // Succeeds only for the fragments chosen in the switch above, and only if they
            // implement DetailsCallback.
            containerCallback = (DetailsCallback) fragment;
        } catch (Exception error) {
            Crashlytics.setLong("detail_type", detailType);
            Crashlytics.logException(error);

            Toast.makeText(getContext(), getString(R.string.content_type_error_toast), Toast.LENGTH_SHORT).show();

            return;
        }

        // The stub gets the same bundle the presenter received, and fades in both on entry and on
        // re-entry.
        fragment.setArguments(bundle);
        fragment.setEnterTransition(new FadeTransition());
        fragment.setReenterTransition(new FadeTransition());

        // The tag is how getStubFragment finds the stub. commit() runs later, so getStubFragment
        // can return null right after this call; reenterStub allows for that, and stubLoaded
        // retries.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.details_container_stub, fragment, "STUB_FRAGMENT")
                .commit();
    }

    @Override
    public void stubLoaded() {
        // The stub signals it is ready, so any return extras held back earlier can now be applied.
        reenterStub();
    }

    @Override
    public void removeReenterState() {
        // Hides the shadow and toolbar until animateTopShadow or onResume makes them visible
        // again.
        topShadow.setAlpha(0);
        toolbar.setAlpha(0);

        tmpReenterState = null;
    }

    /**
     * Acts only when both the stub and pending extras exist. A changed detail is shown as a new
     * list entry with both flags true: it is pushed onto the backstack and loaded on the init
     * path, then colour extraction and a full-size check follow. The extras are cleared whether or
     * not they were used.
     */
    private void reenterStub() {
        BaseDetailsFragment fragment = getStubFragment();

        Log.d("stubFragment == null [%s] detailsBundle == null [%s] detailUpdated [%s]",
                (fragment == null), (detailsBundle == null), detailUpdated);

        if ((fragment == null) || (detailsBundle == null)) {
            return;
        }

        if (detailUpdated) {
            Detail detail = new Detail(detailsBundle);
            updateDetails(detail, true, true);

            colorFromBanner();
            hqBannerCheck();
        }

        detailsBundle = null;
    }

    /**
     * The stub is told the new id before the header and backstack are updated.
     */
    public void updateDetails(Detail detail, boolean dataFromList, boolean init) {
        getStubFragment().updateDetails(detail.getId());

        setData(detail, dataFromList, init);
    }

    private BaseDetailsFragment getStubFragment() {
        return (BaseDetailsFragment) getChildFragmentManager()
                .findFragmentByTag("STUB_FRAGMENT");
    }

    @Override
    public ViewState createViewState() {
        return new DetailsViewState();
    }

    @Override
    public void onNewViewStateInstance() {
        init();
    }

    /**
     * Does nothing if the palette is missing or either view is gone. For example, a toolbar colour
     * C sets the header to C and the status-bar scrim to Utils.darkenColor(C).
     */
    private void setBannerBackground(WeakReference<CollapsingToolbarLayout> collapsingLayoutRef,
                                     WeakReference<RelativeLayout> headerRef, PaletteHelper paletteHelper) {
        RelativeLayout header = headerRef.get();
        CollapsingToolbarLayout collapsingToolbarLayout = collapsingLayoutRef.get();

        if ((paletteHelper == null) ||
                (collapsingToolbarLayout == null) ||
                (header == null)) {
            return;
        }

        int backgroundColor = paletteHelper.getToolbarColor();

        collapsingToolbarLayout.setStatusBarScrimColor(Utils.darkenColor(backgroundColor));

        Utils.changeBackgroundColor(header, backgroundColor);
    }

    /**
     * Example: detailUpdated true and launchedFromBanner false hides the full-size overlay and
     * stores the extras in detailsBundle. The exit callback then remaps the banner to the returned
     * id and expands the app bar, and reenterStub shows the new detail. If the detail is unchanged
     * and the stub exists, the stub gets the extras instead. Banner-launched returns with no stub
     * store nothing.
     */
    public void onReenter(Intent data) {
        Bundle extras = data.getExtras();

        detailUpdated = extras.getBoolean("detail_launched_bool", false);
        launchedFromBanner = extras.getBoolean("banner_launched_bool", false);

        tmpReenterState = extras;

        Log.d("onReenter detailUpdated [%s] launchedFromBanner [%s]", detailUpdated, launchedFromBanner);

        if (detailUpdated) {
            if (bannerHq != null) {
                bannerHq.setVisibility(View.GONE);
            }
        }

        BaseDetailsFragment fragment = getStubFragment();

        if (!detailUpdated && (fragment != null)) {
            fragment.onReenter(new Intent().putExtras(tmpReenterState));
        } else if (!launchedFromBanner) {
            detailsBundle = extras;
        }
    }

    public void fullScrollUp() {
        fullScrollUp(false);
    }

    /**
     * Expands the app bar; true shows the header fully.
     */
    public void fullScrollUp(boolean animate) {
        this.appBarLayout.setExpanded(true, animate);
    }

    /**
     * Collapses the app bar at once, with no animation.
     */
    void fullScrollDown() {
        appBarLayout.setExpanded(false, false);
    }

    /**
     * Marks the banner as ready for a full-size load and passes the view state's last detail image
     * URL to the stub.
     */
    @Override
    public void hqBannerCheck() {
        readyForHqBanner = true;

        if (containerCallback != null) {
            containerCallback.hqBannerReady((getViewState().getLastDetail().getImageUrl()));
        }
    }

    /**
     * The three filters drop the emission when the banner, its drawable or its bitmap is missing,
     * and then nothing is applied. Palette generation runs on an io thread and the result is
     * applied on the main thread. It is stored in the view state and passed to the stub only while
     * a stub callback exists.
     */
    @Override
    public void colorFromBanner() {
        Observable.just(banner)
                .filter(view -> (view != null))
                .filter(view -> (view.getDrawable() != null))
                .filter(view -> (((BitmapDrawable) view.getDrawable()).getBitmap() != null))
                .map(view -> {
                    Log.d("mapping color from banner");

                    Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
                    android.support.v7.graphics.Target fancyPalette = Utils.getFancyPaletteTarget();

                    return new PaletteHelper(
                            getContext(),
                            new Palette
                                    .Builder(bitmap)
                                    .addTarget(fancyPalette)
                                    .clearFilters()
                                    .generate(),
                            fancyPalette
                    );
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paletteHelper -> {
                    if (containerCallback != null) {
                        getViewState().setPaletteHelper(paletteHelper);
                        containerCallback.setPalette(paletteHelper);

                        setBannerBackground(
                                new WeakReference<>(collapsingToolbarLayout),
                                new WeakReference<>(header),
                                paletteHelper
                        );
                    }
                });
    }

    /**
     * Taps are ignored unless the current banner URL was judged clickable. The stub opens the
     * gallery with the banner as its view.
     */
    private void bannerClick() {
        if (!bannerClickable) {
            return;
        }

        BaseDetailsFragment stubFragment = getStubFragment();

        if (stubFragment != null) {
            stubFragment.launchGalleryActivity(banner, true);
        }
    }

    /**
     * Refreshing is handled entirely by the stub; stubShown and stubError stop the spinner.
     */
    @Override
    public void onRefresh() {
        BaseDetailsFragment stubFragment = getStubFragment();

        if (stubFragment != null) {
            stubFragment.onRefresh();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void stubShown(String bannerImageUrl) {
        // Recomputes clickability from the banner URL the stub reports.
        setRefreshing(false);
        bannerClickable = Utils.isBannerClickable(bannerImageUrl);
    }

    @Override
    public void stubError(int type) {
        // After a stub error the banner stays unclickable until stubShown runs.
        setRefreshing(false);
        bannerClickable = false;
    }

    @Override
    public void setToolbarBackground(int color) {
        // The header is null once the views are unbound.
        if (header != null) {
            Utils.setBackgroundColor(header, color);
        }
    }

    /**
     * False until layout has given the banner a positive size. Before the first layout pass both
     * are 0, so polling continues.
     */
    private boolean bannerMeasured() {
        if (banner == null) {
            return false;
        }

        int height = banner.getMeasuredHeight();
        int width = banner.getMeasuredWidth();

        Log.d("height [%s] width [%s]",
                height,
                width
        );

        return ((height > 0) && (width > 0));
    }

    @Override
    public void setHqBanner(final String fullImageUrl) {
        // Also bails when ConnectionUtils.saveData reports true. The poll restarts bannerMeasured
        // 100 ms after each false check, filters out false results and completes after the first
        // true one, so loadHqBanner runs at most once per call.
        if (!readyForHqBanner || ConnectionUtils.saveData(getContext())) {
            Log.d("not ready for banner, bailing!");

            return;
        }

        // poll every 100ms until the banner has been measured, then load the HQ image
        bannerHqSub = Observable.defer(() -> Observable.just(bannerMeasured()))
                .repeatWhen(t -> t
                        .delay(100, TimeUnit.MILLISECONDS))
                .takeUntil(measured -> measured)
                .filter(measured -> measured)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    // Delivered on the main thread. Errors and completion are ignored, so a failed
                    // poll simply ends without a full-size image.
                    @Override
                    public void onNext(Object o) {
                        loadHqBanner(fullImageUrl);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Example: a 1080x600 banner and a 2000x1500 source are scaled by max(0.54, 0.4) to 1080x810,
     * then cropped to 1080x600. onlyScaleDown leaves smaller sources unenlarged.
     */
    private void loadHqBanner(String fullImageUrl) {
        int height = banner.getMeasuredHeight();
        int width = banner.getMeasuredWidth();

        picasso
                .load(fullImageUrl)
                .resize(width, height)
                .onlyScaleDown()
                .centerCrop()
                .into(bannerHq, new Callback() {
                    @Override
                    public void onSuccess() {
                        bannerHq.setVisibility(View.VISIBLE);

                        // Readiness is cleared on success and on error, so further setHqBanner
                        // calls bail until hqBannerCheck or a new init load sets it again.
                        readyForHqBanner = false;

                        Log.d("set HQ banner");
                    }

                    @Override
                    public void onError(Exception e) {
                        bannerHq.setVisibility(View.GONE);

                        readyForHqBanner = false;
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are passed on to the stub, the one child fragment this class adds; with no stub
        // they are dropped.
        BaseDetailsFragment stubFragment = getStubFragment();

        if (stubFragment != null) {
            stubFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
