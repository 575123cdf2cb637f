/*
 * Creates WallpaperPresenter objects. get() constructs one and then sets its DetailsApi from the
 * provider, while newWallpaperPresenter only constructs it and leaves injection to the caller.
 * create() only wraps the provider.
 */
package com.valvidex.feed.wallpaper;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallpaperPresenter_Factory implements Factory<WallpaperPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public WallpaperPresenter_Factory(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public WallpaperPresenter get() {
    // The constructor runs before detailsApi is set, so it cannot rely on that field.
    WallpaperPresenter instance = new WallpaperPresenter();
    WallpaperPresenter_MembersInjector.injectDetailsApi(instance, detailsApiProvider.get());
    return instance;
  }

  public static WallpaperPresenter_Factory create(Provider<DetailsApi> detailsApiProvider) {
    return new WallpaperPresenter_Factory(detailsApiProvider);
  }

  /** Proxies {@link WallpaperPresenter#WallpaperPresenter()}. */
  public static WallpaperPresenter newWallpaperPresenter() {
    return new WallpaperPresenter();
  }
}
