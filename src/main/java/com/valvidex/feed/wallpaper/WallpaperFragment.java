/*
 * Shows one wallpaper's details plus a grid of related wallpapers. injectDependencies builds the
 * WallpaperComponent that createPresenter, the grid setup and getWallpaperComponent all use.
 * loadData asks the presenter for the item and the related list, which come back through setData
 * and setRelatedData and are also recorded in the view state. The show methods place the related
 * container below whichever details view is current: content, error or progress bar. Palette
 * callbacks recolor the two titles and the date.
 */
package com.valvidex.feed.wallpaper;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment;
import com.valvidex.feed.details.BaseDetailsListViewState;
import com.valvidex.feed.details.DetailsCallback;
import com.valvidex.feed.details.PaletteHelper;
import com.valvidex.feed.model.Wallpaper;
import com.valvidex.feed.utils.Utils;
import com.valvidex.feed.views.BypassGridLayoutManager;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class WallpaperFragment extends
    BaseDetailsFragment<WallpaperView, WallpaperPresenter, Wallpaper>
    implements View.OnClickListener, DetailsCallback, WallpaperView {

  @BindView(R.id.wallpaper_about_text) TextView aboutText;
  @BindView(R.id.wallpaper_others_cont) LinearLayout othersCont;
  @BindView(R.id.wallpaper_others_grid) RecyclerView recyclerView;
  @BindView(R.id.wallpaper_date) TextView date;
  @BindView(R.id.wallpaper_about_title) TextView aboutTitle;
  @BindView(R.id.wallpaper_others_title) TextView othersTitle;

  WallpaperComponent wallpaperComponent;

  OtherWallpapersAdapter otherWallpapersAdapter;

  private BypassGridLayoutManager layoutManager;

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    // Both fields are set before the superclass call below, so they are in place when it runs.
    rootLayout = R.layout.wallpaper;

    type = 2;

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The grid setup runs at once on the main thread, before any related list arrives, and an
    // error is printed. Until it finishes, otherWallpapersAdapter is null.
    Observable.just(null)
        .subscribeOn(Schedulers.immediate())
        .subscribe(o -> initOtherWallpapers(), Throwable::printStackTrace);

  }

  /**
   * Gives the related grid a fresh adapter with stable ids and a vertical grid layout whose column
   * count comes from the grid_items_per_row resource; with a value of 3, each row holds three
   * wallpapers.
   */
  private void initOtherWallpapers() {
    // Depends on wallpaperComponent having already been set by injectDependencies.
    otherWallpapersAdapter = wallpaperComponent.adapter();
    otherWallpapersAdapter.setHasStableIds(true);
    final int columns = getResources().getInteger(R.integer.grid_items_per_row);
    layoutManager = new BypassGridLayoutManager(getContext(), columns, BypassGridLayoutManager.VERTICAL, false);
    layoutManager.setAutoMeasureEnabled(true);
    recyclerView.setAdapter(otherWallpapersAdapter);
    // The layout manager is set after the adapter, so getRelatedRecyclerView keeps returning null
    // until the adapter is attached.
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);

  }

  @Override
  protected void injectDependencies() {
    // The new WallpaperModule takes this fragment as the click listener, so taps on related grid
    // items reach onClick. build() throws if either input is missing.
    wallpaperComponent = DaggerWallpaperComponent.builder()
                              .wallpaperModule(new WallpaperModule(this))
                              .mainComponent(FeedApplication.getMainComponent())
                              .build();
  }

  @Override
  public WallpaperPresenter createPresenter() {
    // Reads the component, so injectDependencies must have run before this.
    return wallpaperComponent.presenter();
  }

  @Override
  public void showContent() {
    super.showContent();
    // Saves the related data again when the main content shows, then anchors the related container
    // below the details container.
    saveRelatedDataToStore();
    setViewBelow(othersCont, R.id.details_container);
  }

  @Override
  public void showLoadingRelated(boolean pullToRefresh) {

  }

  @Override
  public void showRelatedError(Throwable e, boolean pullToRefresh) {

  }

  @Override
  public void showError(Throwable e, boolean pullToRefresh) {
    super.showError(e, pullToRefresh);

    // Places the related container below the error container instead of the details container.
    setViewBelow(othersCont, R.id.details_error_cont);
  }

  @Override
  public void showRelatedContent() {
    saveRelatedDataToStore();
    othersCont.setVisibility(View.VISIBLE);

    // The slide-in runs only the first time related content appears. Layout-change animation is
    // off while it runs and is turned back on afterwards, so later updates animate normally.
    if (!listAlreadyLoaded) {
      animateLayoutChanges(false);

      Utils.slideInContainer(getContext(), othersCont, timeSinceCreated());

      listAlreadyLoaded = true;
    }

    animateLayoutChanges(true);

    stubLoaded();
  }

  @Override
  public void showLoading(boolean pullToRefresh) {
    // A pull-to-refresh keeps the current layout; only a full load moves the related container
    // under the progress bar.
    if (!pullToRefresh) {
      setViewBelow(othersCont, R.id.details_progress_bar);
    }

    super.showLoading(pullToRefresh);
  }

  @Override
  public void setData(Wallpaper data) {
    super.setData(data);
    getViewState().setData(data);

    // The description is split on commas with any surrounding spaces and rejoined with single
    // spaces before being rendered as HTML, so "a , b,c" becomes "a b c".
    Utils.parseFromHtml(TextUtils.join(" ", Arrays.asList(data.getDescription().split("\\s*,\\s*"))), aboutText);

    date.setText(Utils.getRelativeDate(data.getTimestamp(), true));
  }

  @Override
  public void setRelatedData(List<Wallpaper> list) {
    // The list goes into the view state before the adapter, and the whole grid is redrawn instead
    // of single items.
    getViewState().setRelatedData(list);
    // Throws if the grid setup in onViewCreated failed.
    otherWallpapersAdapter.setListItems(list);
    otherWallpapersAdapter.notifyDataSetChanged();
  }

  @Override
  public void loadData(boolean pullToRefresh) {
    // Both requests go out together, and each result comes back on its own through setData or
    // setRelatedData.
    getPresenter().loadItem(pullToRefresh);
    getPresenter().loadRelated(pullToRefresh);
  }

  @Override
  public void onClick(View v) {
    // Every click, including taps on related grid items through the module's listener, opens the
    // gallery for the clicked view.
    launchGalleryActivity(v);
  }

  @Override
  public WallpaperComponent getWallpaperComponent() {
    return wallpaperComponent;
  }

  /**
   * Method to handle the palette callback
   *
   * @param paletteHelper Object which holds the extracted palette
   */
  @Override
  public void setPalette(PaletteHelper paletteHelper) {
    // When hasAccentColor() reports true, the palette is ignored and the text colors stay as they
    // are.
    if (hasAccentColor()) {
      return;
    }
    super.setPalette(paletteHelper);

    // Runs after the superclass call, so it sees the old and new accent values that call leaves
    // behind.
    Utils.changeTextColor(oldAccentColor, accentColor,
                          othersTitle, aboutTitle, date);
  }

  @Override
  public BaseDetailsListViewState<Wallpaper, WallpaperView> getViewState() {
    // The cast matches createViewState, which always returns a BaseDetailsListViewState.
    return (BaseDetailsListViewState<Wallpaper, WallpaperView>) super.getViewState();
  }

  @Override
  public ViewState createViewState() {
    return new BaseDetailsListViewState<>();
  }

  @Override
  public void onViewStateInstanceRestored(boolean fromSavedState) {
    super.onViewStateInstanceRestored(fromSavedState);

    // With accentColor at -1 nothing is recolored; any other value is applied directly, without
    // the color change that setPalette animates.
    if (accentColor == -1) {
      return;
    }

    Utils.setTextColor(accentColor, othersTitle, aboutTitle, date);
  }

  @Override
  public RecyclerView getRelatedRecyclerView() {
    // Returns null until the grid has its layout manager, which covers the time before the
    // grid setup in onViewCreated runs.
    if (recyclerView == null || recyclerView.getLayoutManager() == null) {
      return null;
    }
    return recyclerView;
  }

}
