/*
 * Assigns detailsApi on an IconPackPresenter that already exists, either through injectMembers
 * with the held provider or through the static injectDetailsApi.
 */
package com.valvidex.feed.icon_pack;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IconPackPresenter_MembersInjector
    implements MembersInjector<IconPackPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public IconPackPresenter_MembersInjector(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  public static MembersInjector<IconPackPresenter> create(
      Provider<DetailsApi> detailsApiProvider) {
    return new IconPackPresenter_MembersInjector(detailsApiProvider);
  }

  @Override
  public void injectMembers(IconPackPresenter instance) {
    injectDetailsApi(instance, detailsApiProvider.get());
  }

  /**
   * Takes an Object and casts it, so anything other than an IconPackPresenter throws
   * ClassCastException; the value is stored as given, including null.
   */
  public static void injectDetailsApi(Object instance, DetailsApi detailsApi) {
    ((IconPackPresenter) instance).detailsApi = detailsApi;
  }
}
