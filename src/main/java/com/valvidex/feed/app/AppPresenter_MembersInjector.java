/*
 * Fills AppPresenter's detailsApi as a Dagger MembersInjector. It works on an existing instance
 * through injectMembers, or through the static injectDetailsApi, which AppPresenter_Factory calls
 * right after construction.
 */
package com.valvidex.feed.app;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppPresenter_MembersInjector implements MembersInjector<AppPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public AppPresenter_MembersInjector(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public void injectMembers(AppPresenter instance) {
    injectDetailsApi(instance, detailsApiProvider.get());
  }

  public static MembersInjector<AppPresenter> create(Provider<DetailsApi> detailsApiProvider) {
    return new AppPresenter_MembersInjector(detailsApiProvider);
  }

  /**
   * Takes Object and casts it, so passing anything other than an AppPresenter throws
   * ClassCastException.
   */
  public static void injectDetailsApi(Object instance, DetailsApi detailsApi) {
    ((AppPresenter) instance).detailsApi = detailsApi;
  }
}
