/*
 * Adapts CommunityModule.providesRankingsAdapter into a Factory whose listener dependency arrives
 * as a Provider. The module is held by reference, so it returns the listener it was built with.
 * The static proxy skips the provider and takes the listener directly, for callers that have
 * already resolved it.
 */
package com.valvidex.feed.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunityModule_ProvidesRankingsAdapterFactory implements Factory<RankingsAdapter> {
  private final CommunityModule module;

  private final Provider<CommunityListener> communityListenerProvider;

  public CommunityModule_ProvidesRankingsAdapterFactory(
      CommunityModule module, Provider<CommunityListener> communityListenerProvider) {
    this.module = module;
    this.communityListenerProvider = communityListenerProvider;
  }

  /**
   * Each call resolves the listener first and then builds a new adapter through the module. A null
   * adapter makes checkNotNull throw a NullPointerException.
   */
  @Override
  public RankingsAdapter get() {
    return Preconditions.checkNotNull(
        module.providesRankingsAdapter(communityListenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommunityModule_ProvidesRankingsAdapterFactory create(
      CommunityModule module, Provider<CommunityListener> communityListenerProvider) {
    return new CommunityModule_ProvidesRankingsAdapterFactory(module, communityListenerProvider);
  }

  /**
   * Proxies {@link CommunityModule#providesRankingsAdapter(CommunityListener)}.
   */
  public static RankingsAdapter proxyProvidesRankingsAdapter(
      CommunityModule instance, CommunityListener communityListener) {
    return Preconditions.checkNotNull(
        instance.providesRankingsAdapter(communityListener),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
