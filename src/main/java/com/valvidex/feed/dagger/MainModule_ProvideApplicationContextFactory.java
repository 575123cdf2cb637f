/*
 * Supplies the application Context from MainModule for injection: get() asks the module on each
 * call and rejects a null result, and the static proxy method does the same for a module instance
 * passed in directly.
 */
package com.valvidex.feed.dagger;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out {@link MainModule#provideApplicationContext()}; the component decides whether it is cached.
 */
public final class MainModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final MainModule module;

  public MainModule_ProvideApplicationContextFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideApplicationContextFactory create(MainModule module) {
    return new MainModule_ProvideApplicationContextFactory(module);
  }

  public static Context proxyProvideApplicationContext(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
