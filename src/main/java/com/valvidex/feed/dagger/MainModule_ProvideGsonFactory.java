/*
 * Supplies the Gson instance built by MainModule; get() calls the module afresh on every call, so
 * any reuse comes from the component, and a null result is refused.
 */
package com.valvidex.feed.dagger;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out {@link MainModule#provideGson()}; the component decides whether it is cached.
 */
public final class MainModule_ProvideGsonFactory implements Factory<Gson> {
  private final MainModule module;

  public MainModule_ProvideGsonFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideGsonFactory create(MainModule module) {
    return new MainModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(MainModule instance) {
    // Static path for callers that already hold a module, with the same null check as get().
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
