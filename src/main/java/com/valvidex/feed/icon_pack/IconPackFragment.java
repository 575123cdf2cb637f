/*
 * Shows one icon pack's details: its description, date, feature and change lists, and a grid of
 * screenshots. injectDependencies builds the IconPackComponent that later supplies both the
 * presenter and the screenshots adapter, so it has to run before createPresenter and
 * initScreenshots. loadData starts two separate loads. The pack arrives through setData, which has
 * the presenter call back into the clear and add methods for features and changes; screenshots
 * arrive through setScreenshotData and showScreenshots. Both pieces of data are also copied into
 * the IconPackViewState.
 */
package com.valvidex.feed.icon_pack;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment;
import com.valvidex.feed.details.PaletteHelper;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.IconPack;
import com.valvidex.feed.model.Screenshot;
import com.valvidex.feed.rom.ScreenshotsAdapter;
import com.valvidex.feed.utils.Utils;
import com.valvidex.feed.views.BypassGridLayoutManager;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The IconPackModule is built with this fragment as the listener handed to the ScreenshotsAdapter;
 * onClick opens the gallery for whatever view it receives.
 */
public class IconPackFragment
        extends BaseDetailsFragment<IconPackView<IconPack>, IconPackPresenter, IconPack>
        implements View.OnClickListener, IconPackView<IconPack> {

    @BindView(R.id.icon_pack_about_text) TextView aboutText;
    @BindView(R.id.icon_pack_about_title) TextView aboutTitle;
    @BindView(R.id.icon_pack_date) TextView date;
    @BindView(R.id.icon_pack_features_title) TextView featuresTitle;
    @BindView(R.id.icon_pack_features_container) LinearLayout featuresContainer;
    @BindView(R.id.icon_pack_changes_title) TextView changesTitle;
    @BindView(R.id.icon_pack_changes_container) LinearLayout changesContainer;
    @BindView(R.id.icon_pack_screenshots_grid) RecyclerView recyclerView;
    @BindView(R.id.icon_pack_screenshots_title) TextView screenshotsTitle;
    @BindView(R.id.icon_pack_screenshots_cont) LinearLayout othersCont;

    IconPackComponent iconPackComponent;

    ScreenshotsAdapter screenshotsAdapter;

    /**
     * Makes the slide-in play at most once per fragment instance, even if screenshots load again.
     */
    boolean screenshotsAlreadyLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the base class fields rootLayout and type before delegating to super.onCreateView.
        rootLayout = R.layout.icon_pack;
        type = 7;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Emits a single null item and runs initScreenshots at once on the main thread, before any
        // screenshots arrive. An error is printed; it leaves screenshotsAdapter null and later
        // screenshot calls would then throw.
        Observable.just(null)
                .subscribeOn(Schedulers.immediate())
                .subscribe(o -> initScreenshots(), Throwable::printStackTrace);
    }

    /**
     * Needs iconPackComponent, so injectDependencies must already have run. The adapter is new on
     * each call, the column count comes from the grid_items_per_row integer resource, and auto
     * measure is on so the layout manager measures the grid from its items.
     */
    private void initScreenshots() {
        screenshotsAdapter = iconPackComponent.adapter();
        screenshotsAdapter.setHasStableIds(true);
        BypassGridLayoutManager layoutManager = new BypassGridLayoutManager(
                getContext(), getResources()
                .getInteger(R.integer.grid_items_per_row), RecyclerView.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setAdapter(screenshotsAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void injectDependencies() {
        // build() throws IllegalStateException if either part is missing.
        iconPackComponent = DaggerIconPackComponent.builder()
                .iconPackModule(new IconPackModule(this))
                .mainComponent(FeedApplication.getMainComponent())
                .build();
    }

    @Override
    public void setData(IconPack iconPack) {
        // The presenter skips a null or empty array without clearing it, so features or changes
        // shown for an earlier pack stay on screen.
        super.setData(iconPack);
        getViewState().setData(iconPack);
        Utils.parseFromHtml(iconPack.getDescription(), aboutText);
        date.setText(Utils.getRelativeDate(iconPack.getTimestamp(), true));
        changesTitle.setText(String.format(getString(R.string.changes_title), iconPack.getLatestVersion()));
        presenter.parseFeatures(iconPack.getFeatures());
        presenter.parseChanges(iconPack.getChanges());
    }

    @Override
    public void setPalette(PaletteHelper palette) {
        // Once hasAccentColor() is true, later palettes are ignored; otherwise the titles and date
        // are recoloured from oldAccentColor to the new accentColor.
        if (!hasAccentColor()) {
            super.setPalette(palette);
            Utils.changeTextColor(oldAccentColor, accentColor, aboutTitle, date, featuresTitle, changesTitle, screenshotsTitle);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The two requests are independent, so screenshots may arrive before the pack itself.
        getPresenter().loadItem(pullToRefresh);
        getPresenter().loadScreenshots();
    }

    @Override
    public void onClick(View view) {
        launchGalleryActivity(view);
    }

    @Override
    public void showContent() {
        super.showContent();
        // othersCont is moved below the content, error or progress view, whichever of these state
        // methods ran last.
        saveRelatedDataToStore();
        setViewBelow(othersCont, R.id.details_container);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        setViewBelow(othersCont, R.id.details_error_cont);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // A pull-to-refresh keeps the current position instead of moving below the progress bar.
        if (!pullToRefresh) {
            setViewBelow(othersCont, R.id.details_progress_bar);
        }
        super.showLoading(pullToRefresh);
    }

    @Override
    public IconPackViewState<IconPack, IconPackView<IconPack>> getViewState() {
        return (IconPackViewState<IconPack, IconPackView<IconPack>>) super.getViewState();
    }

    @Override
    public ViewState createViewState() {
        return new IconPackViewState<>();
    }

    @Override
    public void onViewStateInstanceRestored(boolean fromConfig) {
        super.onViewStateInstanceRestored(fromConfig);
        // At -1 the titles keep their current colour; any other value is applied directly rather
        // than animated.
        if (accentColor == -1) {
            return;
        }

        Utils.setTextColor(accentColor, aboutTitle, date, featuresTitle, changesTitle, screenshotsTitle);
    }

    @Override
    public IconPackPresenter createPresenter() {
        return iconPackComponent.presenter();
    }

    @Override
    public IconPackComponent getIconPackComponent() {
        return iconPackComponent;
    }

    @Override
    public void setScreenshotData(List<Screenshot> data) {
        // screenshotsAdapter must already exist, which initScreenshots arranges in onViewCreated.
        getViewState().setScreenshots(data);
        screenshotsAdapter.setListItems(data);
        screenshotsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showScreenshots() {
        stubLoaded();
        // With zero items the method returns before othersCont is made visible, although
        // stubLoaded has already run.
        if (screenshotsAdapter.getItemCount() == 0) {
            return;
        }

        othersCont.setVisibility(View.VISIBLE);
        saveRelatedDataToStore();

        if (!screenshotsAlreadyLoaded) {
            // Layout change animation is switched off during the slide-in and back on afterwards.
            animateLayoutChanges(false);
            Utils.slideInContainer(getContext(), othersCont, timeSinceCreated());
            animateLayoutChanges(true);
            screenshotsAlreadyLoaded = true;
        }
    }

    @Override
    public void showScreenshotsError(Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void clearFeatureCont() {
        // The presenter calls this only when at least one feature exists, so making the section
        // visible here is what reveals it.
        featuresContainer.removeAllViews();
        featuresTitle.setVisibility(View.VISIBLE);
        featuresContainer.setVisibility(View.VISIBLE);
    }

    @SuppressLint("InflateParams")
    @Override
    public void addFeature(Feature feature) {
        // The row is inflated without a parent, so it gets default LinearLayout params from
        // addView.
        LinearLayout v = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.details_list_item, null);
        TextView title = v.findViewById(android.support.compat.R.id.title);
        ImageView link = v.findViewById(R.id.link);
        title.setText(feature.getTitle());
        String url = feature.getUrl();
        // Only a non-empty URL shows the link icon and makes the row open that URL.
        if (url != null && !url.isEmpty()) {
            link.setVisibility(View.VISIBLE);
            v.setOnClickListener(view -> Utils.launchUrl(view.getContext(), url, true));
        }
        featuresContainer.addView(v);
    }

    @Override
    public void clearChangesCont() {
        changesContainer.removeAllViews();
        changesTitle.setVisibility(View.VISIBLE);
        changesContainer.setVisibility(View.VISIBLE);
    }

    @SuppressLint("InflateParams")
    @Override
    public void addChanges(String change) {
        LinearLayout v = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.details_list_item, null);
        TextView title = v.findViewById(android.support.compat.R.id.title);
        title.setText(change);
        changesContainer.addView(v);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public RecyclerView getRelatedRecyclerView() {
        // Returns null before initScreenshots sets the layout manager and after unbind clears the
        // field.
        return recyclerView == null || recyclerView.getLayoutManager() == null ? null : recyclerView;
    }
}
