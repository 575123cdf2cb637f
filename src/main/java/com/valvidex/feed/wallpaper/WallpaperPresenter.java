/*
 * Loads one wallpaper and its related wallpapers through DetailsApi, passing each request to the
 * base presenter's subscribe methods.
 */
package com.valvidex.feed.wallpaper;

import com.valvidex.feed.details.BaseDetailsRelatedPresenter;
import com.valvidex.feed.model.Wallpaper;
import com.valvidex.feed.retrofit.DetailsApi;
import com.valvidex.feed.utils.Utils;

@SuppressWarnings("WeakerAccess")
public class WallpaperPresenter extends
    BaseDetailsRelatedPresenter<WallpaperView, Wallpaper>  {

  DetailsApi detailsApi;

  WallpaperPresenter() {
    // Injecting here needs the view's component, so without an attached view detailsApi is left
    // for the factory or component to set.
    if (!isViewAttached()) {
      return;
    }

    getView().getWallpaperComponent().inject(this);
  }

  @Override
  protected void loadItem(boolean pullToRefresh) {
    // detailsApi must be injected before any load; it is null until then.
    subscribe(detailsApi.getWallpaper(detailId), pullToRefresh);
  }

  @Override
  protected void loadRelated(boolean pullToRefresh) {
    subscribeRelated(detailsApi.getRelatedWallpapers(detailId, 1,
                                                      Utils.getTotalGridItems()), pullToRefresh);
  }
}
