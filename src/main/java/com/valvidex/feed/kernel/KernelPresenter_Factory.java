/*
 * Creates KernelPresenter instances whose detailsApi comes from a Provider. get returns a filled
 * instance, while newKernelPresenter returns a bare one.
 */
package com.valvidex.feed.kernel;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KernelPresenter_Factory implements Factory<KernelPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public KernelPresenter_Factory(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public KernelPresenter get() {
    KernelPresenter instance = new KernelPresenter();
    // The provider is called again on every get.
    KernelPresenter_MembersInjector.injectDetailsApi(instance, detailsApiProvider.get());
    return instance;
  }

  public static KernelPresenter_Factory create(Provider<DetailsApi> detailsApiProvider) {
    return new KernelPresenter_Factory(detailsApiProvider);
  }

  /**
   * Returns a presenter whose detailsApi is unset; DaggerKernelComponent fills it through
   * KernelPresenter_MembersInjector right after.
   */
  public static KernelPresenter newKernelPresenter() {
    return new KernelPresenter();
  }
}
