/*
 * Wraps CommunityModule.providesCommunityPresenter as a Factory. Nothing is kept between calls, so
 * every get or proxy call runs the module method and returns a new CommunityPresenter; any reuse
 * of one presenter is up to whoever holds this factory. A null result is rejected by checkNotNull
 * with a NullPointerException.
 */
package com.valvidex.feed.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityModule_ProvidesCommunityPresenterFactory implements Factory<CommunityPresenter> {
  private final CommunityModule module;

  public CommunityModule_ProvidesCommunityPresenterFactory(CommunityModule module) {
    this.module = module;
  }

  @Override
  public CommunityPresenter get() {
    return Preconditions.checkNotNull(
        module.providesCommunityPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommunityModule_ProvidesCommunityPresenterFactory create(CommunityModule module) {
    return new CommunityModule_ProvidesCommunityPresenterFactory(module);
  }

  /** Proxies {@link CommunityModule#providesCommunityPresenter()}. */
  public static CommunityPresenter proxyProvidesCommunityPresenter(CommunityModule instance) {
    return Preconditions.checkNotNull(
        instance.providesCommunityPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
