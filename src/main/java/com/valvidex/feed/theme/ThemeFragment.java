/*
 * Shows a theme's details: description, date, features, changes and a grid of screenshots below
 * the main block. injectDependencies builds themeComponent, and both createPresenter and the grid
 * setup read it, so it must run before either. loadData asks the presenter separately for the item
 * and the screenshots. The item returns through setData, which hands features and changes to the
 * presenter to parse, and the screenshots return through setScreenshotData and showScreenshots.
 * Data is also pushed into ThemeViewState for restoring, and the screenshot container is
 * repositioned under whichever of content, error or progress is showing.
 */
package com.valvidex.feed.theme;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.valvidex.feed.model.Screenshot;
import com.valvidex.feed.model.Theme;
import com.valvidex.feed.rom.ScreenshotsAdapter;
import com.valvidex.feed.utils.Utils;
import com.valvidex.feed.views.BypassGridLayoutManager;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ThemeFragment extends BaseDetailsFragment<ThemeView<Theme>, ThemePresenter, Theme>
        implements View.OnClickListener, ThemeView<Theme> {

    @BindView(R.id.theme_about_title) TextView aboutTitle;
    @BindView(R.id.theme_about_text) TextView aboutText;
    @BindView(R.id.theme_date) TextView date;

    @BindView(R.id.theme_features_title) TextView featuresTitle;
    @BindView(R.id.theme_features_container) LinearLayout featuresContainer;

    @BindView(R.id.theme_changes_title) TextView changesTitle;
    @BindView(R.id.theme_changes_container) LinearLayout changesContainer;

    @BindView(R.id.theme_screenshots_grid) RecyclerView recyclerView;
    ScreenshotsAdapter screenshotsAdapter;
    @BindView(R.id.theme_screenshots_title) TextView screenshotsTitle;

    @BindView(R.id.theme_screenshots_cont) LinearLayout othersCont;

    /**
     * Set once the screenshot container has slid in, so later showScreenshots calls only update
     * visibility.
     */
    boolean screenshotsAlreadyLoaded;
    ThemeComponent themeComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = R.layout.theme;
        type = 8;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets up the screenshot grid at once on the main thread, before any screenshots arrive,
        // and prints any failure. Until it has run, screenshotsAdapter is null.
        Observable.just(null).subscribeOn(Schedulers.immediate()).subscribe(o -> initScreenshots(), e -> {
            e.printStackTrace();
        });
    }

    private void initScreenshots() {
        // Each call to adapter() yields a new adapter, so this one instance is the only one the
        // grid and setScreenshotData use.
        screenshotsAdapter = themeComponent.adapter();
        // Must be set before the adapter is attached, since RecyclerView refuses to change stable
        // ids while the adapter has observers.
        screenshotsAdapter.setHasStableIds(true);

        // Columns per row come from a resource integer, so they can differ by screen
        // configuration.
        int items = getResources().getInteger(R.integer.grid_items_per_row);
        BypassGridLayoutManager layoutManager =
                new BypassGridLayoutManager(getContext(), items, LinearLayoutManager.VERTICAL, false);
        // Auto-measure lets the grid size itself to its content inside the surrounding layout.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setAdapter(screenshotsAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void injectDependencies() {
        // The module receives the fragment itself as the click listener, so screenshot clicks
        // arrive in onClick.
        themeComponent = DaggerThemeComponent.builder()
                .themeModule(new ThemeModule(this))
                .mainComponent(FeedApplication.getMainComponent())
                .build();
    }

    @Override
    public void setData(Theme theme) {
        super.setData(theme);
        // Stored in the view state so the theme can be shown again after recreation.
        getViewState().setData(theme);

        Utils.parseFromHtml(theme.getDescription(), aboutText);
        date.setText(Utils.getRelativeDate(theme.getTimestamp(), true));
        // changes_title is a format string; the latest version fills its placeholder.
        changesTitle.setText(String.format(getString(R.string.changes_title), theme.getLatestVersion()));
        presenter.parseFeatures(theme.getFeatures());
        presenter.parseChanges(theme.getChanges());
    }

    @Override
    public void setPalette(PaletteHelper paletteHelper) {
        // The palette is applied only while no accent color exists yet, and text colors move from
        // the old accent to the new one.
        if (!hasAccentColor()) {
            super.setPalette(paletteHelper);
            Utils.changeTextColor(oldAccentColor, accentColor, aboutTitle, date,
                    featuresTitle, changesTitle, screenshotsTitle);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Item and screenshots are loaded through separate presenter calls and come back through
        // separate callbacks.
        getPresenter().loadItem(pullToRefresh);
        getPresenter().loadScreenshots();
    }

    @Override
    public void onClick(View v) {
        launchGalleryActivity(v);
    }

    @Override
    public void showContent() {
        super.showContent();
        saveRelatedDataToStore();
        // Keeps the screenshot container laid out under the visible content block.
        setViewBelow(othersCont, R.id.details_container);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        setViewBelow(othersCont, R.id.details_error_cont);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        if (!pullToRefresh)
            setViewBelow(othersCont, R.id.details_progress_bar);
        super.showLoading(pullToRefresh);
    }

    @Override
    public ThemeViewState<Theme, ThemeView<Theme>> getViewState() {
        // The cast holds because createViewState returns a ThemeViewState.
        return (ThemeViewState) super.getViewState();
    }

    @Override
    public ViewState createViewState() {
        return new ThemeViewState();
    }

    @Override
    public void onViewStateInstanceRestored(boolean viewRecreated) {
        super.onViewStateInstanceRestored(viewRecreated);
        if (accentColor == -1) return; // do not continue
        Utils.setTextColor(accentColor, aboutTitle, date,
                featuresTitle, changesTitle, screenshotsTitle);
    }

    @Override
    public ThemePresenter createPresenter() {
        return themeComponent.presenter();
    }

    @Override
    public ThemeComponent getThemeComponent() {
        return themeComponent;
    }

    @Override
    public void setScreenshotData(List<Screenshot> screenshotData) {
        // The list goes to the view state as well as the adapter, so it can be replayed after
        // recreation.
        getViewState().setScreenshots(screenshotData);
        screenshotsAdapter.setListItems(screenshotData);
        screenshotsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showScreenshots() {
        // stubLoaded runs even when there is nothing to show.
        stubLoaded();

        // With no screenshots the container stays as it was and nothing is saved.
        if (screenshotsAdapter.getItemCount() == 0) return;

        othersCont.setVisibility(View.VISIBLE);
        saveRelatedDataToStore();
        if (!screenshotsAlreadyLoaded) {
            // Layout-change animation is off only while the slide-in starts and is turned back on
            // right after.
            super.animateLayoutChanges(false);
            Utils.slideInContainer(getContext(), othersCont, timeSinceCreated());
            super.animateLayoutChanges(true);
            screenshotsAlreadyLoaded = true;
        }
    }

    @Override
    public void showScreenshotsError(Throwable error) {
        // Screenshot load failures are only printed; the rest of the screen is left as it is.
        error.printStackTrace();
    }

    @Override
    public void clearFeatureCont() {
        // Clearing also unhides the title and list, so this shows the features block even before
        // any row is added.
        featuresContainer.removeAllViews();
        featuresTitle.setVisibility(View.VISIBLE);
        featuresContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void addFeature(Feature feature) {
        // Each row is a fresh details_list_item inflated without a parent and appended, so rows
        // keep the order of the calls.
        LinearLayout item = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.details_list_item, null);
        TextView featureTitle = item.findViewById(android.support.compat.R.id.title);
        ImageView link = item.findViewById(R.id.link);
        featureTitle.setText(feature.getTitle());
        String featureUrl = feature.getUrl();
        // Only a non-null, non-empty URL shows the link icon and makes the row open it; other rows
        // are plain text.
        if (featureUrl != null && !featureUrl.isEmpty()) {
            link.setVisibility(View.VISIBLE);
            item.setOnClickListener(view -> Utils.launchUrl(view.getContext(), featureUrl, true));
        }

        featuresContainer.addView(item);
    }

    @Override
    public void clearChangesCont() {
        // As with features, clearing also makes the changes section visible.
        changesContainer.removeAllViews();
        changesTitle.setVisibility(View.VISIBLE);
        changesContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void addChanges(String change) {
        LinearLayout item = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.details_list_item, null);
        TextView changeLabel = item.findViewById(android.support.compat.R.id.title);
        changeLabel.setText(change);
        changesContainer.addView(item);
    }

    /**
     * Returns null until the grid has its layout manager, which is set by the grid setup in
     * onViewCreated.
     */
    @Override
    public RecyclerView getRelatedRecyclerView() {
        // Both checks are needed: the field is nulled on unbind, and the layout manager exists
        // only after grid setup.
        if (recyclerView != null && recyclerView.getLayoutManager() != null)
            return recyclerView;
        return null;
    }
}
