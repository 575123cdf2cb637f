/*
 * Creates presenters in two ways. get is fully injected, taking a DetailsApi from the provider.
 * newRomPresenter is bare and leaves detailsApi unset, so the caller must inject it, as
 * DaggerRomComponent does.
 */
package com.valvidex.feed.rom;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RomPresenter_Factory implements Factory<RomPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public RomPresenter_Factory(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public RomPresenter get() {
    RomPresenter instance = new RomPresenter();
    RomPresenter_MembersInjector.injectDetailsApi(instance, detailsApiProvider.get());
    return instance;
  }

  public static RomPresenter_Factory create(Provider<DetailsApi> detailsApiProvider) {
    return new RomPresenter_Factory(detailsApiProvider);
  }

  public static RomPresenter newRomPresenter() {
    return new RomPresenter();
  }
}
