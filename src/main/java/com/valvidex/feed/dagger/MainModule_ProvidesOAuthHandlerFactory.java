/*
 * Supplies the OAuthHandler from MainModule, the type LoginPresenter uses for password login,
 * registration and setting a username; get() asks the module each time and rejects null.
 */
package com.valvidex.feed.dagger;

import com.valvidex.feed.login.OAuthHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out {@link MainModule#providesOAuthHandler()}; the component decides whether it is cached.
 */
public final class MainModule_ProvidesOAuthHandlerFactory implements Factory<OAuthHandler> {
  private final MainModule module;

  public MainModule_ProvidesOAuthHandlerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public OAuthHandler get() {
    return Preconditions.checkNotNull(
        module.providesOAuthHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvidesOAuthHandlerFactory create(MainModule module) {
    return new MainModule_ProvidesOAuthHandlerFactory(module);
  }

  /**
   * Static path that takes the module directly, with the same null check as get().
   */
  public static OAuthHandler proxyProvidesOAuthHandler(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.providesOAuthHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
