/*
 * Supplies the OkHttp Cache from MainModule, which both OkHttpClient factories take through a
 * Provider<Cache>; every get() calls the module again.
 */
package com.valvidex.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Cache;

/**
 * Hands out {@link MainModule#provideHttpCache()}; the component decides whether it is cached.
 */
public final class MainModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final MainModule module;

  public MainModule_ProvideHttpCacheFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    // A null Cache stops here with a NullPointerException, so no client factory is ever handed a
    // null cache through this factory.
    return Preconditions.checkNotNull(
        module.provideHttpCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideHttpCacheFactory create(MainModule module) {
    return new MainModule_ProvideHttpCacheFactory(module);
  }

  public static Cache proxyProvideHttpCache(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHttpCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
