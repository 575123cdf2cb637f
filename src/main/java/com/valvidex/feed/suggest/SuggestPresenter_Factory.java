/*
 * Dagger factory whose get builds a presenter with the no-argument constructor and then sets
 * pendingApi through SuggestPresenter_MembersInjector. Each call yields a new presenter and a new
 * provider lookup.
 */
package com.valvidex.feed.suggest;

import com.valvidex.feed.retrofit.PendingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestPresenter_Factory implements Factory<SuggestPresenter> {
  private final Provider<PendingApi> pendingApiProvider;

  public SuggestPresenter_Factory(Provider<PendingApi> pendingApiProvider) {
    this.pendingApiProvider = pendingApiProvider;
  }

  @Override
  public SuggestPresenter get() {
    SuggestPresenter instance = newSuggestPresenter();
    // Injection happens after construction, so the constructor cannot rely on pendingApi.
    SuggestPresenter_MembersInjector.injectPendingApi(instance, pendingApiProvider.get());
    return instance;
  }

  public static SuggestPresenter_Factory create(Provider<PendingApi> pendingApiProvider) {
    return new SuggestPresenter_Factory(pendingApiProvider);
  }

  public static SuggestPresenter newSuggestPresenter() {
    return new SuggestPresenter();
  }
}
