/*
 * Creates HomescreenPresenter instances in one of two ways. get builds a fully injected instance
 * using a DetailsApi from the provider. newHomescreenPresenter returns a bare instance, whose
 * field the caller must then inject, as DaggerHomescreenComponent does.
 */
package com.valvidex.feed.homescreen;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomescreenPresenter_Factory implements Factory<HomescreenPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public HomescreenPresenter_Factory(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public HomescreenPresenter get() {
    HomescreenPresenter instance = new HomescreenPresenter();
    HomescreenPresenter_MembersInjector.injectDetailsApi(instance, detailsApiProvider.get());
    return instance;
  }

  public static HomescreenPresenter_Factory create(Provider<DetailsApi> detailsApiProvider) {
    return new HomescreenPresenter_Factory(detailsApiProvider);
  }

  public static HomescreenPresenter newHomescreenPresenter() {
    return new HomescreenPresenter();
  }
}
