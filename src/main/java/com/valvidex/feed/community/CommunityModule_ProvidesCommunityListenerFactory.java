/*
 * Wraps CommunityModule.providesCommunityListener as a Factory so the graph can obtain the
 * listener through Provider.get. Both get and the static proxy return the listener the module was
 * constructed with. If that field is null, Preconditions.checkNotNull throws a
 * NullPointerException with the given message rather than passing null onward.
 */
package com.valvidex.feed.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityModule_ProvidesCommunityListenerFactory implements Factory<CommunityListener> {
  private final CommunityModule module;

  public CommunityModule_ProvidesCommunityListenerFactory(CommunityModule module) {
    this.module = module;
  }

  @Override
  public CommunityListener get() {
    return Preconditions.checkNotNull(
        module.providesCommunityListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommunityModule_ProvidesCommunityListenerFactory create(CommunityModule module) {
    return new CommunityModule_ProvidesCommunityListenerFactory(module);
  }

  /** Proxies {@link CommunityModule#providesCommunityListener()}. */
  public static CommunityListener proxyProvidesCommunityListener(CommunityModule instance) {
    return Preconditions.checkNotNull(
        instance.providesCommunityListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
