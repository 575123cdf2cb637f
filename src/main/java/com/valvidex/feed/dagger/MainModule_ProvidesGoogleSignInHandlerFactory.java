/*
 * Supplies the GoogleSignInHandler from MainModule, the type LoginPresenter receives for its
 * Google button; get() calls the module each time and throws a NullPointerException if it returns
 * null.
 */
package com.valvidex.feed.dagger;

import com.valvidex.feed.login.GoogleSignInHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out {@link MainModule#providesGoogleSignInHandler()}; the component decides whether it is cached.
 */
public final class MainModule_ProvidesGoogleSignInHandlerFactory implements Factory<GoogleSignInHandler> {
  private final MainModule module;

  public MainModule_ProvidesGoogleSignInHandlerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public GoogleSignInHandler get() {
    // GoogleSignInHandler.isAvailable() returns false, so the login presenter answers a Google tap
    // with server_error on the login page.
    return Preconditions.checkNotNull(
        module.providesGoogleSignInHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvidesGoogleSignInHandlerFactory create(MainModule module) {
    return new MainModule_ProvidesGoogleSignInHandlerFactory(module);
  }

  public static GoogleSignInHandler proxyProvidesGoogleSignInHandler(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.providesGoogleSignInHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
