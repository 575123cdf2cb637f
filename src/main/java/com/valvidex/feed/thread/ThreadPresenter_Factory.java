/*
 * Dagger-generated factory that builds a ThreadPresenter and fills its detailsApi field from the
 * provider. get() calls the no-arg constructor and then injects, so each call returns a new
 * presenter. DaggerThreadComponent calls newThreadPresenter and does its own injection afterwards.
 */
package com.valvidex.feed.thread;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadPresenter_Factory implements Factory<ThreadPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public ThreadPresenter_Factory(Provider<DetailsApi> detailsApiProvider) {  
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public ThreadPresenter get() {  
    ThreadPresenter instance = new ThreadPresenter();
    ThreadPresenter_MembersInjector.injectDetailsApi(instance, detailsApiProvider.get());
    return instance;
  }

  public static ThreadPresenter_Factory create(Provider<DetailsApi> detailsApiProvider) {  
    return new ThreadPresenter_Factory(detailsApiProvider);
  }

  /** Proxies {@link ThreadPresenter#ThreadPresenter()}. */
  public static ThreadPresenter newThreadPresenter() {  
    return new ThreadPresenter();
  }
}
