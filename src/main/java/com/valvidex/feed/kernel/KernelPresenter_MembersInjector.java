/*
 * Sets KernelPresenter's package-visible detailsApi field, either from a stored Provider via
 * injectMembers or from a value passed to the static injectDetailsApi.
 */
package com.valvidex.feed.kernel;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KernelPresenter_MembersInjector implements MembersInjector<KernelPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public KernelPresenter_MembersInjector(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  public static MembersInjector<KernelPresenter> create(Provider<DetailsApi> detailsApiProvider) {
    return new KernelPresenter_MembersInjector(detailsApiProvider);
  }

  @Override
  public void injectMembers(KernelPresenter instance) {
    injectDetailsApi(instance, detailsApiProvider.get());
  }

  /**
   * Assigns the value as given, including null; DaggerKernelComponent null-checks it before
   * calling this.
   */
  public static void injectDetailsApi(KernelPresenter instance, DetailsApi detailsApi) {
    instance.detailsApi = detailsApi;
  }
}
