/*
 * Supplies the ListApi from MainModule, built on a Retrofit taken from retrofitProvider at each
 * get(); a null API becomes a NullPointerException here instead of being passed on.
 */
package com.valvidex.feed.dagger;

import com.valvidex.feed.retrofit.ListApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Hands out {@link MainModule#providesListApi(Retrofit)}; the component decides whether it is cached.
 */
public final class MainModule_ProvidesListApiFactory implements Factory<ListApi> {
  private final MainModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MainModule_ProvidesListApiFactory(MainModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ListApi get() {
    // The Retrofit is requested first and providesListApi then runs with it; if the provider
    // throws, the module is never called.
    return Preconditions.checkNotNull(
        module.providesListApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvidesListApiFactory create(MainModule module, Provider<Retrofit> retrofitProvider) {
    return new MainModule_ProvidesListApiFactory(module, retrofitProvider);
  }

  /**
   * Direct route for a caller that holds both a module and a Retrofit.
   */
  public static ListApi proxyProvidesListApi(MainModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesListApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
