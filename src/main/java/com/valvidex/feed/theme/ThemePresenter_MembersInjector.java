/*
 * Dagger-generated injector that sets ThemePresenter's package-visible detailsApi field, drawing a
 * DetailsApi from the provider on each injectMembers call.
 */
package com.valvidex.feed.theme;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemePresenter_MembersInjector implements MembersInjector<ThemePresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public ThemePresenter_MembersInjector(Provider<DetailsApi> detailsApiProvider) {  
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public void injectMembers(ThemePresenter instance) {  
    injectDetailsApi(instance, detailsApiProvider.get());
  }

  public static MembersInjector<ThemePresenter> create(Provider<DetailsApi> detailsApiProvider) {  
    return new ThemePresenter_MembersInjector(detailsApiProvider);
  }

  /**
   * Static so the factory can inject without an injector instance; it takes an Object and casts
   * it, so any argument other than a ThemePresenter throws ClassCastException.
   */
  public static void injectDetailsApi(Object instance, DetailsApi detailsApi) {  
    ((ThemePresenter) instance).detailsApi = detailsApi;
  }
}
