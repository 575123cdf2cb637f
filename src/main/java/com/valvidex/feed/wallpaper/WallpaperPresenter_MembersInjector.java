/*
 * Assigns a DetailsApi to an existing WallpaperPresenter's package-visible detailsApi field.
 * injectMembers pulls a value from the stored provider on each call, while the static
 * injectDetailsApi assigns a given value directly and is what both the component and the factory
 * call.
 */
package com.valvidex.feed.wallpaper;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallpaperPresenter_MembersInjector
    implements MembersInjector<WallpaperPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public WallpaperPresenter_MembersInjector(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  public static MembersInjector<WallpaperPresenter> create(Provider<DetailsApi> detailsApiProvider) {
    return new WallpaperPresenter_MembersInjector(detailsApiProvider);
  }

  @Override
  public void injectMembers(WallpaperPresenter instance) {
    injectDetailsApi(instance, detailsApiProvider.get());
  }

  public static void injectDetailsApi(
      WallpaperPresenter instance, DetailsApi detailsApi) {
    instance.detailsApi = detailsApi;
  }
}
