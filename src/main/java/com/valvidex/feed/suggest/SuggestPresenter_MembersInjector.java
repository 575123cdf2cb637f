/*
 * Dagger members injector that writes a PendingApi taken from the provider into the presenter's
 * package-visible field. The static injectPendingApi is the shared path that
 * SuggestPresenter_Factory also calls.
 */
package com.valvidex.feed.suggest;

import com.valvidex.feed.retrofit.PendingApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestPresenter_MembersInjector implements MembersInjector<SuggestPresenter> {
  private final Provider<PendingApi> pendingApiProvider;

  public SuggestPresenter_MembersInjector(Provider<PendingApi> pendingApiProvider) {
    this.pendingApiProvider = pendingApiProvider;
  }

  public static MembersInjector<SuggestPresenter> create(Provider<PendingApi> pendingApiProvider) {
    return new SuggestPresenter_MembersInjector(pendingApiProvider);
  }

  @Override
  public void injectMembers(SuggestPresenter instance) {
    injectPendingApi(instance, pendingApiProvider.get());
  }

  /**
   * The instance is cast to SuggestPresenter, so any other object type throws ClassCastException.
   */
  public static void injectPendingApi(Object instance, PendingApi pendingApi) {
    ((SuggestPresenter) instance).pendingApi = pendingApi;
  }
}
