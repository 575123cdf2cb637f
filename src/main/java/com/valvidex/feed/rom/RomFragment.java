/*
 * Shows one rom's details: its HTML description, relative date, latest-version changes, Android
 * version, features and a screenshot grid. injectDependencies builds the component, which then
 * supplies both the presenter and the grid's adapter, so it has to run before createPresenter and
 * initScreenshots. loadData starts two separate loads through the presenter, one for the item and
 * one for the screenshots. Each result comes back through this view's methods and is also written
 * into the RomViewState so it can be restored later. The fragment itself is the click listener
 * handed to the adapter, so tapping a screenshot opens the gallery.
 */
package com.valvidex.feed.rom;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment;
import com.valvidex.feed.details.PaletteHelper;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Rom;
import com.valvidex.feed.model.Screenshot;
import com.valvidex.feed.utils.Utils;
import com.valvidex.feed.views.BypassGridLayoutManager;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RomFragment extends BaseDetailsFragment<RomView<Rom>, RomPresenter, Rom> implements RomView<Rom>, View.OnClickListener {
    RomComponent romComponent;
    @BindView(R.id.rom_about_title) TextView aboutTitle;
    @BindView(R.id.rom_about_text) TextView aboutText;
    @BindView(R.id.rom_date) TextView date;
    @BindView(R.id.rom_features_title) TextView featuresTitle;
    @BindView(R.id.rom_features_container) LinearLayout featuresContainer;
    @BindView(R.id.rom_android_version_title) TextView androidVersionTitle;
    @BindView(R.id.rom_changes_title) TextView changesTitle;
    @BindView(R.id.rom_changes_title_container) RelativeLayout changesTitleContainer;
    @BindView(R.id.rom_changes_container) LinearLayout changesContainer;
    @BindView(R.id.rom_screenshots_grid) RecyclerView recyclerView;
    @BindView(R.id.rom_screenshots_title) TextView screenshotsTitle;
    @BindView(R.id.rom_screenshots_cont) LinearLayout othersCont;
    ScreenshotsAdapter screenshotsAdapter;
    boolean screenshotsAlreadyLoaded;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootLayout = R.layout.rom;
        type = 4;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The screenshot grid is set up at once on the main thread, before any screenshots arrive.
        // Errors are printed; a failed setup leaves the grid with no adapter.
        Observable.just(null)
                .subscribeOn(Schedulers.immediate())
                .subscribe(o -> initScreenshots(),
                        e -> e.printStackTrace());
    }

    /**
     * Relies on romComponent and the bound recyclerView. The span count comes from a resource, so
     * a value of 3 there lays out three screenshots per row.
     */
    private void initScreenshots()
    {
        screenshotsAdapter = romComponent.adapter();
        // Stable ids let the RecyclerView keep matching item views across the full
        // notifyDataSetChanged refresh in setScreenshotData.
        screenshotsAdapter.setHasStableIds(true);
        int spanCount = getResources().getInteger(R.integer.grid_items_per_row);
        BypassGridLayoutManager layoutManager = new BypassGridLayoutManager(getContext(), spanCount,
                                                                            GridLayoutManager.VERTICAL, false);
        // Auto-measure lets the grid size itself to its rows while it sits inside the scrolling
        // details layout.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setAdapter(screenshotsAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Passes this fragment as the click listener that the module hands to the screenshot adapter.
     * build throws if the main component from the application is null.
     */
    @Override protected void injectDependencies()
    {
        romComponent = DaggerRomComponent.builder()
                .romModule(new RomModule(this))
                .mainComponent(FeedApplication.getMainComponent())
                .build();
    }

    /**
     * The data is saved into the view state before anything is shown, so a restore can replay it.
     * The changes title is formatted with the latest version, so "%s" in the string becomes that
     * version. Features and changes go through the presenter, and it ignores null or empty arrays.
     * In that case the containers keep whatever they held before.
     */
    @Override public void setData(Rom data)
    {
        super.setData(data);

        getViewState().setData(data);
        Utils.parseFromHtml(data.getDescription(), aboutText);
        date.setText(Utils.getRelativeDate(data.getTimestamp(), true));
        changesTitle.setText(String.format(getString(R.string.changes_title),
                                           data.getLatestVersion()));
        androidVersionTitle.setText(Utils.getAndroidVersion(data.getAndroidVersion()));

        presenter.parseFeatures(data.getFeatures());
        presenter.parseChanges(data.getChanges());
    }

    @Override public void setPalette(PaletteHelper helper)
    {
        // The palette applies only while no accent colour is set, so later calls do not recolour
        // the screen. The listed titles are moved from the old accent colour to the new one.
        if(!hasAccentColor())
        {
            super.setPalette(helper);

            Utils.changeTextColor(oldAccentColor, accentColor,
                                  aboutTitle, date, featuresTitle, changesTitle,
                                  screenshotsTitle, androidVersionTitle);
        }
    }

    /**
     * The item and the screenshots load independently, and each reports through its own callbacks.
     * A failure in one does not stop the other.
     */
    @Override public void loadData(boolean pullToRefresh)
    {
        getPresenter().loadItem(pullToRefresh);
        getPresenter().loadScreenshots();
    }

    @Override public void onClick(View v)
    {
        launchGalleryActivity(v);
    }

    /**
     * After the content is shown, the screenshot container is moved under the details container.
     * showError and showLoading do the same with their own views, so it always sits under the
     * visible state.
     */
    @Override public void showContent()
    {
        super.showContent();
        saveRelatedDataToStore();
        setViewBelow(othersCont, R.id.details_container);
    }

    @Override public void showError(Throwable e, boolean pullToRefresh)
    {
        super.showError(e, pullToRefresh);

        setViewBelow(othersCont, R.id.details_error_cont);
    }

    /**
     * A pull-to-refresh keeps the container where it is, because the progress bar is not the view
     * being shown.
     */
    @Override public void showLoading(boolean pullToRefresh)
    {
        if(!pullToRefresh)
            setViewBelow(othersCont, R.id.details_progress_bar);
        super.showLoading(pullToRefresh);
    }

    /**
     * The cast holds because createViewState always returns a RomViewState.
     */
    @Override public RomViewState<Rom, RomView<Rom>> getViewState() {
        return (RomViewState<Rom, RomView<Rom>>) super.getViewState();
    }

    @Override public ViewState createViewState() {
        return new RomViewState();
    }

    @Override public void onViewStateInstanceRestored(boolean fromViewState)
    {
        super.onViewStateInstanceRestored(fromViewState);

        // An accent colour of -1 leaves the text colours as they are.
        if(accentColor == -1)
            return;

        Utils.setTextColor(accentColor, aboutTitle, date, featuresTitle, changesTitle,
                           screenshotsTitle, androidVersionTitle);
    }

    /**
     * Requires injectDependencies to have set romComponent already.
     */
    @Override public RomPresenter createPresenter() {
        return romComponent.presenter();
    }

    @Override public RomComponent getRomComponent()
    {
        return romComponent;
    }

    /**
     * The list is stored for restore and then replaces the adapter's items as a whole.
     */
    @Override public void setScreenshotData(List<Screenshot> data)
    {
        getViewState().setScreenshots(data);

        screenshotsAdapter.setListItems(data);
        screenshotsAdapter.notifyDataSetChanged();
    }

    /**
     * stubLoaded runs even when there is nothing to show. An empty grid returns early, so the
     * container's visibility is not touched. The slide-in plays only on the first non-empty load.
     * Layout-change animation is turned off while the slide-in runs and then turned back on.
     */
    @Override public void showScreenshots()
    {
        stubLoaded();
        if(screenshotsAdapter.getItemCount() == 0)
            return;
        othersCont.setVisibility(View.VISIBLE);
        saveRelatedDataToStore();
        if(!screenshotsAlreadyLoaded)
        {
            animateLayoutChanges(false);
            Utils.slideInContainer(getContext(), othersCont, timeSinceCreated());
            animateLayoutChanges(true);
            screenshotsAlreadyLoaded = true;
        }
    }

    /**
     * Screenshot errors are only printed, and the grid keeps its current items.
     */
    @Override public void showScreenshotsError(Throwable e)
    {
        e.printStackTrace();
    }

    @Override public void clearFeatureCont()
    {
        featuresContainer.removeAllViews();
        featuresTitle.setVisibility(View.VISIBLE);
        featuresContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The row is inflated without a parent and then added to the container. The link icon and
     * click-to-open appear only when the URL is neither null nor empty.
     */
    @Override public void addFeature(Feature feature)
    {
        LinearLayout itemCont = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.details_list_item, null);
        TextView title = itemCont.findViewById(android.support.compat.R.id.title);
        ImageView linkIcon = itemCont.findViewById(R.id.link);
        title.setText(feature.getTitle());

        String url = feature.getUrl();
        if(url != null && !url.isEmpty())
        {
            linkIcon.setVisibility(View.VISIBLE);
            itemCont.setOnClickListener(v -> Utils.launchUrl(v.getContext(), url, true));
        }
        featuresContainer.addView(itemCont);
    }

    @Override public void clearChangesCont()
    {
        changesContainer.removeAllViews();
        changesTitleContainer.setVisibility(View.VISIBLE);
        changesContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Change rows have no click handler and no link icon.
     */
    @Override public void addChanges(String change)
    {
        LinearLayout itemCont = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.details_list_item, null);
        TextView title = itemCont.findViewById(android.support.compat.R.id.title);
        title.setText(change);
        changesContainer.addView(itemCont);
    }

    /**
     * Returns null until the grid is bound and initScreenshots has given it a layout manager.
     */
    @Override public RecyclerView getRelatedRecyclerView() {
        return recyclerView != null && recyclerView.getLayoutManager() != null ? recyclerView : null;
    }
}
