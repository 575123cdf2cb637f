/*
 * Fills the presenter's DetailsApi field, either from a provider through injectMembers or with a
 * given instance through the static injectDetailsApi. The direct field write works because the
 * field is package-private and this class shares the presenter's package.
 */
package com.valvidex.feed.homescreen;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomescreenPresenter_MembersInjector implements MembersInjector<HomescreenPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public HomescreenPresenter_MembersInjector(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  public static MembersInjector<HomescreenPresenter> create(Provider<DetailsApi> detailsApiProvider) {
    return new HomescreenPresenter_MembersInjector(detailsApiProvider);
  }

  @Override
  public void injectMembers(HomescreenPresenter instance) {
    injectDetailsApi(instance, detailsApiProvider.get());
  }

  public static void injectDetailsApi(HomescreenPresenter instance, DetailsApi detailsApi) {
    instance.detailsApi = detailsApi;
  }
}
