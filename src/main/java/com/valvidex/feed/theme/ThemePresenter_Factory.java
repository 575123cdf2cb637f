/*
 * Dagger-generated factory that builds a ThemePresenter and fills its detailsApi field from the
 * provider. get() calls the no-arg constructor and then injects, so each call returns a new
 * presenter and draws one DetailsApi from the provider. newThemePresenter builds one without any
 * injection.
 */
package com.valvidex.feed.theme;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemePresenter_Factory implements Factory<ThemePresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public ThemePresenter_Factory(Provider<DetailsApi> detailsApiProvider) {  
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public ThemePresenter get() {  
    ThemePresenter instance = new ThemePresenter();
    ThemePresenter_MembersInjector.injectDetailsApi(instance, detailsApiProvider.get());
    return instance;
  }

  public static ThemePresenter_Factory create(Provider<DetailsApi> detailsApiProvider) {  
    return new ThemePresenter_Factory(detailsApiProvider);
  }

  /** Proxies {@link ThemePresenter#ThemePresenter()}. */
  public static ThemePresenter newThemePresenter() {  
    return new ThemePresenter();
  }
}
