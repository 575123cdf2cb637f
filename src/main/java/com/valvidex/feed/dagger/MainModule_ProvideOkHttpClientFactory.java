/*
 * Supplies an OkHttpClient built by MainModule's provideOkHttpClient around a Cache; each get()
 * first pulls the Cache from cacheProvider, then calls the module, then rejects a null client.
 */
package com.valvidex.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Hands out {@link MainModule#provideOkHttpClient(Cache)}; the component decides whether it is cached.
 */
public final class MainModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final MainModule module;

  private final Provider<Cache> cacheProvider;

  public MainModule_ProvideOkHttpClientFactory(MainModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Cache is fetched before the module runs, so a failure while building the cache surfaces
    // here, ahead of any client construction.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideOkHttpClientFactory create(MainModule module, Provider<Cache> cacheProvider) {
    return new MainModule_ProvideOkHttpClientFactory(module, cacheProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(MainModule instance, Cache cache) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
