/*
 * Creates AppPresenter instances as a Dagger Factory. get builds a presenter with the no-argument
 * constructor and then sets its detailsApi from the provider, so the field is filled only after
 * the constructor has run.
 */
package com.valvidex.feed.app;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPresenter_Factory implements Factory<AppPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public AppPresenter_Factory(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public AppPresenter get() {  
    AppPresenter instance = newAppPresenter();
    AppPresenter_MembersInjector.injectDetailsApi(instance, detailsApiProvider.get());
    return instance;
  }

  public static AppPresenter_Factory create(Provider<DetailsApi> detailsApiProvider) {
    return new AppPresenter_Factory(detailsApiProvider);
  }

  public static AppPresenter newAppPresenter() {
    return new AppPresenter();
  }
}
