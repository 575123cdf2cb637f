/*
 * Builds a RankingsAdapter by calling its constructor directly with the listener from the held
 * provider, without going through CommunityModule. Each get returns a new adapter, and no null
 * check is applied to it.
 */
package com.valvidex.feed.community;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankingsAdapter_Factory implements Factory<RankingsAdapter> {
  private final Provider<CommunityListener> listenerProvider;

  public RankingsAdapter_Factory(Provider<CommunityListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public RankingsAdapter get() {
    return new RankingsAdapter(listenerProvider.get());
  }

  public static RankingsAdapter_Factory create(Provider<CommunityListener> listenerProvider) {
    return new RankingsAdapter_Factory(listenerProvider);
  }
}
