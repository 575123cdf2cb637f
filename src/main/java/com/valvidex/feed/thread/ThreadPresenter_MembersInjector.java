/*
 * Dagger-generated injector that sets ThreadPresenter's package-visible detailsApi field.
 * injectMembers draws a DetailsApi from the provider on each call; the static injectDetailsApi is
 * what DaggerThreadComponent and the factory call directly.
 */
package com.valvidex.feed.thread;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreadPresenter_MembersInjector implements MembersInjector<ThreadPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public ThreadPresenter_MembersInjector(Provider<DetailsApi> detailsApiProvider) {  
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public void injectMembers(ThreadPresenter instance) {  
    injectDetailsApi(instance, detailsApiProvider.get());
  }

  public static MembersInjector<ThreadPresenter> create(Provider<DetailsApi> detailsApiProvider) {  
    return new ThreadPresenter_MembersInjector(detailsApiProvider);
  }

  public static void injectDetailsApi(ThreadPresenter instance, DetailsApi detailsApi) {  
    instance.detailsApi = detailsApi;
  }
}
