/*
 * Builds an IconPackPresenter with its no-argument constructor, then assigns detailsApi from the
 * provider. These are the same two steps DaggerIconPackComponent performs, with MainComponent as
 * the source there; newIconPackPresenter performs only the first step.
 */
package com.valvidex.feed.icon_pack;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IconPackPresenter_Factory implements Factory<IconPackPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public IconPackPresenter_Factory(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public IconPackPresenter get() {
    IconPackPresenter instance = newIconPackPresenter();
    IconPackPresenter_MembersInjector.injectDetailsApi(instance, detailsApiProvider.get());
    return instance;
  }

  public static IconPackPresenter_Factory create(Provider<DetailsApi> detailsApiProvider) {
    return new IconPackPresenter_Factory(detailsApiProvider);
  }

  public static IconPackPresenter newIconPackPresenter() {
    return new IconPackPresenter();
  }
}
