/*
 * Sets a presenter's detailsApi field. injectMembers takes a fresh value from the stored provider
 * on each call, while the static injectDetailsApi writes a value it is given. The direct write
 * works because the field is not private in RomPresenter.
 */
package com.valvidex.feed.rom;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RomPresenter_MembersInjector implements MembersInjector<RomPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public RomPresenter_MembersInjector(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  public static MembersInjector<RomPresenter> create(Provider<DetailsApi> detailsApiProvider) {
    return new RomPresenter_MembersInjector(detailsApiProvider);
  }

  @Override
  public void injectMembers(RomPresenter instance) {
    injectDetailsApi(instance, detailsApiProvider.get());
  }

  public static void injectDetailsApi(RomPresenter instance, DetailsApi detailsApi) {
    instance.detailsApi = detailsApi;
  }
}
